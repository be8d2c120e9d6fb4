package space.effect.photo.editor.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;

import space.effect.photo.editor.R;
import space.effect.photo.editor.adapter.ImageShowAdapter;

/**
 * The saved photos full size and zoomable, one per page, swiped sideways.
 */
public class ImageViewActivity extends AppCompatActivity {

    RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_view);

        recyclerView = (RecyclerView) findViewById(R.id.recyclerViewImages);
        // The list runs horizontally and is not reversed, so swiping left moves towards older
        // photos.
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // The paths are read afresh from the folder, in the same newest-first order the saved grid
        // uses.
        recyclerView.setAdapter(new ImageShowAdapter(this, SavedActivity.savedPhotoPaths()));
        // Each row fills the screen, and the snap helper stops a swipe on the next photo.
        new PagerSnapHelper().attachToRecyclerView(recyclerView);
    }
}
