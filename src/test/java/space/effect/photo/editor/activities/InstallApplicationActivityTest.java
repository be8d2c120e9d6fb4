package space.effect.photo.editor.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import space.effect.photo.editor.R;

@RunWith(RobolectricTestRunner.class)
public class InstallApplicationActivityTest {

    private InstallApplicationActivity activity;

    @Before
    public void setUp() throws Exception {
        // The banner as DownloadImage saves it.
        Context context = RuntimeEnvironment.getApplication();
        FileOutputStream out = context.openFileOutput("banner.jpg", Context.MODE_PRIVATE);
        Bitmap.createBitmap(64, 32, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 100, out);
        out.close();

        Intent intent = new Intent(context, InstallApplicationActivity.class)
                .putExtra("app_name", "Example Puzzle")
                .putExtra("logo", "http://127.0.0.1:18080/images/app1.png")
                .putExtra("banner", "banner.jpg")
                .putExtra("package_name", "com.example.puzzle")
                .putExtra("close_btn_background_clr", "#424242")
                .putExtra("close_text_clr", "#FFFFFF")
                .putExtra("install_btn_background_clr", "#43A047")
                .putExtra("install_text_clr", "#FFFF00");
        activity = Robolectric.buildActivity(InstallApplicationActivity.class, intent).setup().get();
    }

    @Test
    public void showsTheBannerTheNameAndTheColours() {
        Bitmap banner = ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.ivBanner)).getDrawable()).getBitmap();
        assertEquals(64, banner.getWidth());
        assertEquals(32, banner.getHeight());
        assertEquals("Example Puzzle", ((TextView) activity.findViewById(R.id.tvAppName)).getText().toString());

        Button install = (Button) activity.findViewById(R.id.btnInstall);
        Button close = (Button) activity.findViewById(R.id.btnClose);
        assertEquals(Color.parseColor("#43A047"), ((ColorDrawable) install.getBackground()).getColor());
        assertEquals(Color.parseColor("#FFFF00"), install.getCurrentTextColor());
        assertEquals(Color.parseColor("#424242"), ((ColorDrawable) close.getBackground()).getColor());
        assertEquals(Color.WHITE, close.getCurrentTextColor());
    }

    @Test
    public void installOpensTheStorePage() {
        activity.findViewById(R.id.btnInstall).performClick();

        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.example.puzzle", intent.getDataString());
    }

    @Test
    public void closeFinishesTheScreen() {
        activity.findViewById(R.id.btnClose).performClick();

        assertTrue(activity.isFinishing());
    }
}
