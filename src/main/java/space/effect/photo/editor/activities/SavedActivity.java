package space.effect.photo.editor.activities;

import android.support.v7.app.AppCompatActivity;

public class SavedActivity extends AppCompatActivity {

    public static com.google.android.gms.ads.InterstitialAd mInterstitialAd;
}
