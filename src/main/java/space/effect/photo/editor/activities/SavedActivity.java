package space.effect.photo.editor.activities;

import android.os.Environment;
import android.support.v7.app.AppCompatActivity;

import java.io.File;

public class SavedActivity extends AppCompatActivity {

    public static com.google.android.gms.ads.InterstitialAd mInterstitialAd;

    /**
     * The app's folder on external storage: the editor saves into it and this screen lists it.
     */
    public static File savedPhotosFolder() {
        return new File(Environment.getExternalStorageDirectory(), "Space Effect Photo Editor");
    }
}
