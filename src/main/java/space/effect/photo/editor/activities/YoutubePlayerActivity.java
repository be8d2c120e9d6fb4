package space.effect.photo.editor.activities;

import android.support.v7.app.AppCompatActivity;

public class YoutubePlayerActivity extends AppCompatActivity {

    public void onClickCalled(String link) {
    }
}
