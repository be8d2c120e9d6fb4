/*
 * Runs as a plain Java program: main hands the class to JUnit, prints any failure traces and exits
 * with 0 on success and 1 otherwise. The single test delivers a push token, launches MainActivity
 * twice, and pumps the main looper by hand, since server answers are posted there and nothing else
 * runs it. The fixed qualifiers give a 411 by 891 dp screen, and NATIVE graphics mode draws real
 * pixels for the saved image.
 */
package space.effect.photo.editor.start;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import replacementserver.ReplacementServer;
import space.effect.photo.editor.R;
import space.effect.photo.editor.activities.MainActivity;
import space.effect.photo.editor.service.PushMessagingService;

/**
 * Starts the app in Robolectric, its host here, against the replacement server: the push token
 * arrives, the app is started twice (the second start syncs the coins), and what the main screen
 * shows is printed and drawn to target/main-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w411dp-h891dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    public static void main(String[] args) {
        Result result = new JUnitCore().run(StartApp.class);
        result.getFailures().forEach(failure -> System.out.println(failure.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        ReplacementServer.start();
        // Delivers a token the way FCM would, so the device token is stored before MainActivity
        // first runs.
        Robolectric.setupService(PushMessagingService.class).onNewToken("start-device-token");

        ActivityController<MainActivity> first = Robolectric.buildActivity(MainActivity.class).setup();
        System.out.println("First start, coins: " + text(first.get(), R.id.totalCoins));
        // Torn down fully before the second launch, so only one MainActivity is alive while coins
        // are read.
        first.pause().stop().destroy();

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Polls for up to 15 seconds, 50 ms at a time: txt5, the fifth more-apps name, stays empty
        // until that answer has been shown. On timeout the loop ends quietly and the printout
        // shows whatever arrived.
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end && text(activity, R.id.txt5).isEmpty()) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // A further second and idle let answers still in flight land before reading.
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idle();

        System.out.println("Main screen, coins: " + text(activity, R.id.totalCoins));
        int[] names = {R.id.txt1, R.id.txt2, R.id.txt3, R.id.txt4, R.id.txt5};
        for (int id : names) {
            System.out.println("More apps: " + text(activity, id));
        }

        View root = activity.getWindow().getDecorView();
        // The decor view was laid out during setup, so its size sets the bitmap; a zero size would
        // make createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // Relative to the working directory; the target folder has to exist or FileOutputStream
        // throws.
        File png = new File("target/main-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen drawn to " + png.getAbsolutePath());
    }

    /**
     * The view must be a TextView, or the cast throws.
     */
    private static String text(MainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
