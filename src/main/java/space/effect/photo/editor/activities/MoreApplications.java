/*
 * Fetches the list of apps that offer frames from the server and shows them in a vertical list.
 * The progress bar is hidden once the request ends either way. The request is asynchronous through
 * Retrofit's enqueue, so both callbacks run on the main thread after onCreate has returned.
 * Handling a tapped row is left to MoreAppFramesAdapter.
 */
package space.effect.photo.editor.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import java.util.ArrayList;
import java.util.Arrays;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import space.effect.photo.editor.R;
import space.effect.photo.editor.adapter.MoreAppFramesAdapter;
import space.effect.photo.editor.interfaces.RequestInterface;
import space.effect.photo.editor.model.Application_list;
import space.effect.photo.editor.model.FrameListingAppsPojo;
import space.effect.photo.editor.utils.MyConstant;
import space.effect.photo.editor.utils.ServiceGenerator;

/**
 * Apps that offer frames. A row picks that app for the editor and closes this screen (the adapter
 * does it, through NewEditingActivityfinal's statics).
 */
public class MoreApplications extends AppCompatActivity {

    RecyclerView recyclerViewApps;
    ProgressBar progressApps;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_applications);

        recyclerViewApps = (RecyclerView) findViewById(R.id.recyclerViewApps);
        progressApps = (ProgressBar) findViewById(R.id.progressApps);
        recyclerViewApps.setLayoutManager(new LinearLayoutManager(this));

        RequestInterface service = ServiceGenerator.createService(RequestInterface.class, "basic", "1234");
        // The first string is the endpoint path from MyConstant and the last is the app key sent
        // with it; the server answers with a status and an array of apps.
        Call<FrameListingAppsPojo> call = service.appsFramesList(MyConstant.appsFramesList, "1", "YOUR_APP_KEY");
        call.enqueue(new Callback<FrameListingAppsPojo>() {
            @Override
            public void onResponse(Call<FrameListingAppsPojo> call, Response<FrameListingAppsPojo> response) {
                // Hidden first, so the spinner goes away even when the body turns out to be
                // unusable below.
                progressApps.setVisibility(View.GONE);
                FrameListingAppsPojo appsPojo = response.body();
                // A null body (Retrofit gives one for an HTTP error code) or a status other than
                // "1" leaves the list empty with no message; only onFailure tells the user.
                if (appsPojo != null && appsPojo.getStatus().equals("1")) {
                    // The reply's array is copied into a growable ArrayList because the adapter
                    // takes a list, and Arrays.asList alone would be fixed-size.
                    ArrayList<Application_list> apps = new ArrayList<Application_list>(Arrays.asList(appsPojo.getApplication_list()));
                    recyclerViewApps.setAdapter(new MoreAppFramesAdapter(MoreApplications.this, apps));
                }
            }

            @Override
            public void onFailure(Call<FrameListingAppsPojo> call, Throwable t) {
                progressApps.setVisibility(View.GONE);
                // onFailure covers transport errors such as no connection or a timeout, not server
                // error codes.
                MyConstant.popUpDialog(MoreApplications.this, "No Internet", "Please turn on your data");
            }
        });
    }
}
