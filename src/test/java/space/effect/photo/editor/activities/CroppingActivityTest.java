/*
 * Tests CroppingActivity's two outcomes by giving it a Uri string as the geturi extra. A readable
 * file ends in NewEditingActivityfinal being started with a croppedPath to a file on disk; an
 * unreadable one shows a toast and finishes during setup. NATIVE graphics mode gives real pixel
 * data, so the crop's colour can be read back.
 */
package space.effect.photo.editor.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import space.effect.photo.editor.R;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CroppingActivityTest {

    private CroppingActivity start(String uri) {
        Context app = RuntimeEnvironment.getApplication();
        return Robolectric.buildActivity(CroppingActivity.class,
                new Intent(app, CroppingActivity.class).putExtra("geturi", uri)).setup().get();
    }

    @Test
    public void cropHandsTheCroppedPhotoToTheEditorAsAFile() throws Exception {
        // A solid blue 200x100 image: whatever region the activity crops lies inside it, so the
        // result is at most 200x100 and blue at its centre.
        Bitmap photo = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.BLUE);
        // Written to the app's cache folder so the activity can open it.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        FileOutputStream out = new FileOutputStream(file);
        photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();

        CroppingActivity activity = start(Uri.fromFile(file).toString());
        // Lets work posted during setup, such as loading the image, finish before the crop click.
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.btnCrop).performClick();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewEditingActivityfinal.class.getName(), next.getComponent().getClassName());
        Bitmap cropped = BitmapFactory.decodeStream(new FileInputStream(next.getStringExtra("croppedPath")));
        assertTrue(cropped.getWidth() > 0 && cropped.getWidth() <= 200 && cropped.getHeight() <= 100);
        assertEquals(Color.BLUE, cropped.getPixel(cropped.getWidth() / 2, cropped.getHeight() / 2));
    }

    @Test
    public void unreadableUriSaysSoAndCloses() {
        CroppingActivity activity = start("file:///no/such/photo.png");

        // Checked with no idle step, so the toast and the finish both happen within setup itself.
        assertEquals("Something went wrong", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }
}
