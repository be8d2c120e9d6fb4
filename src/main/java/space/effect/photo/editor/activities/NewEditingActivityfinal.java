package space.effect.photo.editor.activities;

import android.support.v7.app.AppCompatActivity;

public class NewEditingActivityfinal extends AppCompatActivity {

    public static String api_Key = "";
    public static String applicationPackageName = "";
    public static String applicationName = "";
}
