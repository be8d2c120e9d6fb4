/*
 * Fetches a list of videos from the server and shows it as a vertical list. YoutubeVideosAdapter
 * calls onClickCalled with a video id, which is turned into a watch URL and handed to whichever
 * app handles it.
 */
package space.effect.photo.editor.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import space.effect.photo.editor.R;
import space.effect.photo.editor.adapter.YoutubeVideosAdapter;
import space.effect.photo.editor.interfaces.RequestInterface;
import space.effect.photo.editor.model.YoutubeModel;
import space.effect.photo.editor.model.Youtube_list;
import space.effect.photo.editor.utils.MyConstant;
import space.effect.photo.editor.utils.ServiceGenerator;

/**
 * The videos of the maker's other apps; a tap plays one in the device's YouTube app or browser.
 */
public class YoutubePlayerActivity extends AppCompatActivity {

    RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_youtube_player);

        recyclerView = (RecyclerView) findViewById(R.id.recyclerViewVideos);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        RequestInterface service = ServiceGenerator.createService(RequestInterface.class, "basic", "1234");
        Call<YoutubeModel> call = service.youtubeVideoList(MyConstant.youtubeVideoList, "YOUR_APP_KEY");
        call.enqueue(new Callback<YoutubeModel>() {
            @Override
            public void onResponse(Call<YoutubeModel> call, Response<YoutubeModel> response) {
                // The body is null when the server answers with an error code.
                YoutubeModel youtubeModel = response.body();
                // A null body and a status other than "1" both lead to the same dialog as a
                // network failure, so the user sees one message for any problem.
                if (youtubeModel != null && youtubeModel.getStatus().equals("1")) {
                    // Copied into a growable ArrayList because the adapter takes a list, and
                    // Arrays.asList alone would be fixed-size.
                    ArrayList<Youtube_list> videos = new ArrayList<Youtube_list>(Arrays.asList(youtubeModel.getYoutube_list()));
                    recyclerView.setAdapter(new YoutubeVideosAdapter(YoutubePlayerActivity.this, videos));
                } else {
                    MyConstant.popUpDialog(YoutubePlayerActivity.this, "No Internet", "Please turn on your data");
                }
            }

            @Override
            public void onFailure(Call<YoutubeModel> call, Throwable t) {
                MyConstant.popUpDialog(YoutubePlayerActivity.this, "No Internet", "Please turn on your data");
            }
        });
    }

    /**
     * Called by YoutubeVideosAdapter with the tapped row's video id.
     */
    public void onClickCalled(String link) {
        // The id is appended as is; for example, an id of abc123 ends the URL with v=abc123.
        // ACTION_VIEW lets the system choose the YouTube app or a browser, and startActivity
        // throws ActivityNotFoundException if nothing handles it.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com/watch?v=" + link)));
    }
}
