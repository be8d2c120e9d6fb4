package space.effect.photo.editor;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.content.FileProvider;

import java.util.Map;
import java.util.concurrent.Callable;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import replacementserver.ReplacementServer;
import space.effect.photo.editor.utils.MyConstant;

/** Shared steps of the tests: the replacement server, the network switch and waiting for answers. */
public final class TestSupport {

    private TestSupport() {
    }

    /**
     * Starts the replacement server (once) with every endpoint up and puts its data back to the
     * seed, and clears what an earlier test left in the app's statics: FileProvider's cached roots
     * (each test has its own storage folder) and MyConstant's progress dialog.
     */
    public static void freshApp() {
        // server.down lists endpoints that should fail. It is cleared so no test inherits another
        // test's outage.
        System.clearProperty("server.down");
        ReplacementServer.start();
        ReplacementServer.reset();
        ((Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
        // Without this, the next showProgressDialog would try to dismiss a dialog belonging to an
        // earlier test's activity.
        ReflectionHelpers.setStaticField(MyConstant.class, "progressDialog", null);
    }

    public static void networkOff() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network is exactly what MyConstant.isNetworkAvailable reads as offline.
        shadowOf(manager).setActiveNetworkInfo(null);
    }

    /** Runs the main looper until the condition holds (server answers and Glide arrive there). */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        // The limit is 10 s overall. A condition that already holds returns at once, without
        // idling the looper.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            // The sleep gives background threads time to post their answers before the looper
            // runs.
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
