package space.effect.photo.editor.activities;

import android.support.v7.app.AppCompatActivity;

public class ImageViewActivity extends AppCompatActivity {
}
