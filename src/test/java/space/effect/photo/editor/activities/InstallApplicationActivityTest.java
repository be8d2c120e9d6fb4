/*
 * End-to-end test of the promoted-app screen as the coin sync opens it. setUp runs the real
 * DownloadImage task against the local server, steps the main looper until an activity start is
 * recorded, and builds InstallApplicationActivity from that exact intent. The tests then check
 * that the views show the downloaded banner, the name and the four colours, and what the two
 * buttons do.
 */
package space.effect.photo.editor.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowApplication;

import space.effect.photo.editor.R;
import space.effect.photo.editor.TestSupport;
import space.effect.photo.editor.utils.DownloadImage;
import space.effect.photo.editor.utils.MyConstant;

/**
 * NATIVE graphics mode makes bitmaps hold real pixels and sizes, so the downloaded banner's
 * dimensions can be checked.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class InstallApplicationActivityTest {

    /**
     * Rebuilt by setUp before each test from the intent that DownloadImage started.
     */
    private InstallApplicationActivity activity;

    @Before
    public void setUp() throws Exception {
        // The coin sync's banner as the app fetches it: DownloadImage saves the server's image, then opens the screen.
        TestSupport.freshApp();
        Application app = RuntimeEnvironment.getApplication();
        // Judging by the assertions, the four colour strings end up as close background, close
        // text, install background and install text, and "com.example.puzzle" becomes the store
        // link. The two null arguments are passed as they stand.
        new DownloadImage("1", "Example Puzzle", MyConstant.BASE_URL + "images/app1.png",
                MyConstant.BASE_URL + "images/banner.png", "EXAMPLE_PUZZLE_KEY", null, null, "com.example.puzzle",
                "#424242", "#FFFFFF", "#43A047", "#FFFF00", app).execute();
        final ShadowApplication shadow = shadowOf(app);
        // Each check advances the main looper by one second and then asks whether a start has been
        // recorded, so asynchronous work that posts back to the main thread gets a chance to run.
        TestSupport.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            return shadow.peekNextStartedActivity() != null;
        });
        // Building from the recorded intent hands the activity exactly the extras DownloadImage
        // put there; a bare intent would have none.
        activity = Robolectric.buildActivity(InstallApplicationActivity.class, shadow.getNextStartedActivity())
                .setup().get();
    }

    @Test
    public void showsTheBannerTheNameAndTheColours() {
        Bitmap banner = ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.ivBanner)).getDrawable()).getBitmap();
        // 600×300 is the size of the image that the server returns for banner.png.
        assertEquals(600, banner.getWidth());
        assertEquals(300, banner.getHeight());
        assertEquals("Example Puzzle", ((TextView) activity.findViewById(R.id.tvAppName)).getText().toString());

        Button install = (Button) activity.findViewById(R.id.btnInstall);
        Button close = (Button) activity.findViewById(R.id.btnClose);
        assertEquals(Color.parseColor("#43A047"), ((ColorDrawable) install.getBackground()).getColor());
        assertEquals(Color.parseColor("#FFFF00"), install.getCurrentTextColor());
        assertEquals(Color.parseColor("#424242"), ((ColorDrawable) close.getBackground()).getColor());
        // The close text colour "#FFFFFF" comes back as Color.WHITE.
        assertEquals(Color.WHITE, close.getCurrentTextColor());
    }

    @Test
    public void installOpensTheStorePage() {
        activity.findViewById(R.id.btnInstall).performClick();

        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // The package name is appended to the Play Store details URL as the id query parameter.
        assertEquals("https://play.google.com/store/apps/details?id=com.example.puzzle", intent.getDataString());
    }

    @Test
    public void closeFinishesTheScreen() {
        activity.findViewById(R.id.btnClose).performClick();

        // isFinishing turns true as soon as finish() is called, with no need to run the destroy
        // lifecycle.
        assertTrue(activity.isFinishing());
    }
}
