/*
 * Lists the photos in the app's folder on external storage as a two-column grid, newest first, and
 * loads an interstitial ad for the adapter to show. The folder path and the listing logic are
 * static, so the editor saves to the same place and ImageViewActivity pages through the same
 * ordered list.
 */
package space.effect.photo.editor.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import space.effect.photo.editor.R;
import space.effect.photo.editor.adapter.SavedPhotoesAdapter;

public class SavedActivity extends AppCompatActivity {

    /**
     * Static so that SavedPhotoesAdapter can reach it; each onCreate replaces it with a new ad
     * bound to the newest SavedActivity.
     */
    public static com.google.android.gms.ads.InterstitialAd mInterstitialAd;

    RecyclerView recyclerView;
    ArrayList<String> savedPhotos;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_saved);

        // Read once in onCreate; photos saved later appear only when the screen is created again.
        savedPhotos = savedPhotoPaths();
        recyclerView = (RecyclerView) findViewById(R.id.recyclerViewSaved);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerView.setAdapter(new SavedPhotoesAdapter(this, savedPhotos));

        preparedAds();
    }

    /**
     * The interstitial that SavedPhotoesAdapter may show on a thumbnail tap; closing it opens the
     * photo viewer, as the adapter's other branches do.
     */
    public void preparedAds() {
        mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
        mInterstitialAd.setAdUnitId("YOUR_ADMOB_INTERSTITIAL_AD_UNIT_ID");
        final AdRequest fullAdRqst = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(fullAdRqst);
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // The next ad is requested right away with the same request object, so a later tap
                // can show one again.
                mInterstitialAd.loadAd(fullAdRqst);
                startActivity(new Intent(SavedActivity.this, ImageViewActivity.class));
            }
        });
    }

    /**
     * The app's folder on external storage: the editor saves into it and this screen lists it.
     */
    public static File savedPhotosFolder() {
        return new File(Environment.getExternalStorageDirectory(), "Space Effect Photo Editor");
    }

    /**
     * Paths of the .jpg, .jpeg and .png files in savedPhotosFolder(), newest first; empty when the
     * folder is missing.
     */
    public static ArrayList<String> savedPhotoPaths() {
        ArrayList<File> photos = new ArrayList<File>();
        // listFiles returns null when the folder does not exist or cannot be read; that case gives
        // an empty list.
        File[] files = savedPhotosFolder().listFiles();
        if (files != null) {
            for (File file : files) {
                // Lower-cased so that endings such as .JPG or .PNG match too.
                String name = file.getName().toLowerCase();
                if (file.isFile() && (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png"))) {
                    photos.add(file);
                }
            }
        }
        Collections.sort(photos, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                // The sign of the long difference is mapped to -1, 0 or 1, because casting a long
                // to int could flip the sign for large gaps. Putting b first orders newer files
                // first: with a at 1000 and b at 2000, diff is 1000, so 1 is returned and the
                // older a sorts after b.
                long diff = b.lastModified() - a.lastModified();
                return diff > 0 ? 1 : (diff < 0 ? -1 : 0);
            }
        });
        ArrayList<String> paths = new ArrayList<String>();
        for (File photo : photos) {
            paths.add(photo.getAbsolutePath());
        }
        return paths;
    }
}
