/*
 * Robolectric tests of the editing screen. setUp writes a 120×120 grey PNG to the cache and passes
 * its path as "croppedPath". The tests then tap effect, frame and more-frame rows and compare the
 * shown bitmap pixel by pixel. They also check save, post and the videos button.
 */
package space.effect.photo.editor.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import space.effect.photo.editor.R;
import space.effect.photo.editor.TestSupport;
import space.effect.photo.editor.interfaces.RequestInterface;
import space.effect.photo.editor.model.Post_list;
import space.effect.photo.editor.utils.MyConstant;
import space.effect.photo.editor.utils.ServiceGenerator;
import space.effect.photo.editor.utils.UserSharePreferences;

/**
 * NATIVE graphics gives real pixel data, which sameAs and getPixel comparisons need; the fixed
 * screen size lets the lists lay out their rows.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class NewEditingActivityfinalTest {

    /**
     * A fresh editing activity, built by setUp for each test.
     */
    private NewEditingActivityfinal activity;

    @Before
    public void setUp() throws Exception {
        TestSupport.freshApp();
        Context app = RuntimeEnvironment.getApplication();
        Bitmap photo = Bitmap.createBitmap(120, 120, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.GRAY);
        // The cropped input is read from a file path, so the bitmap is written out and closed
        // before the activity starts.
        File file = new File(app.getCacheDir(), "cropped.png");
        FileOutputStream out = new FileOutputStream(file);
        photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        activity = Robolectric.buildActivity(NewEditingActivityfinal.class,
                new Intent(app, NewEditingActivityfinal.class).putExtra("croppedPath", file.getPath())).setup().get();
    }

    /**
     * Assumes the image view holds a BitmapDrawable; any other drawable throws ClassCastException.
     */
    private Bitmap shown() {
        return ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.imgEdit)).getDrawable()).getBitmap();
    }

    /**
     * Idles the main looper first, so posted layout work has run and the row's view holder exists
     * before it is looked up.
     */
    private void tap(int listId, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = (RecyclerView) activity.findViewById(listId);
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.imageview).performClick();
    }

    @Test
    public void effectAndFrameAreDrawnOverThePhotoAndAnotherChoiceReplacesThem() {
        Bitmap plain = shown();
        tap(R.id.recyclerEffects, 0);
        Bitmap firstEffect = shown();
        assertFalse(firstEffect.sameAs(plain));
        tap(R.id.recyclerEffects, 1);
        assertFalse(shown().sameAs(firstEffect));
        tap(R.id.recyclerEffects, 0);
        // Choosing effect 0 again gives pixels identical to the first time, so each choice redraws
        // from the plain photo rather than stacking on the previous effect.
        assertTrue(shown().sameAs(firstEffect));

        tap(R.id.recyclerFrames, 0);
        Bitmap firstFrame = shown();
        // The frame is drawn over the current effect, so the result differs from the effect alone.
        assertFalse(firstFrame.sameAs(firstEffect));
        tap(R.id.recyclerFrames, 2);
        assertFalse(shown().sameAs(firstFrame));
        tap(R.id.recyclerFrames, 0);
        assertTrue(shown().sameAs(firstFrame));
    }

    /**
     * Compares a single centre pixel; a cheap sign of which drawable a row holds.
     */
    private static int centre(Drawable drawable) {
        Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    @Test
    public void aRowBoundAgainShowsItsOwnEffect() throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        final RecyclerView list = (RecyclerView) activity.findViewById(R.id.recyclerEffects);
        final int[] effects = {R.drawable.effect_1, R.drawable.effect_2, R.drawable.effect_3};
        // Re-binding position 0 must not make any row show another row's effect.
        list.getAdapter().bindViewHolder(list.findViewHolderForAdapterPosition(0), 0);

        TestSupport.waitFor(() -> {
            // Child i is matched with effects[i], which assumes the first children are positions 0
            // to 2 in order.
            for (int i = 0; i < list.getChildCount(); i++) {
                ImageView row = (ImageView) list.getChildAt(i).findViewById(R.id.imageview);
                if (centre(row.getDrawable()) != centre(activity.getResources().getDrawable(effects[i]))) {
                    return false;
                }
            }
            return true;
        });
    }

    @Test
    public void moreFramesShowsThePickedAppsFramesAndATapDrawsOne() throws Exception {
        // A pick left from before does not count when MoreApplications closes without one.
        NewEditingActivityfinal.api_Key = "11";
        activity.findViewById(R.id.btnMoreFrames).performClick();
        ShadowActivity.IntentForResult opened = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(MoreApplications.class.getName(), opened.intent.getComponent().getClassName());
        shadowOf(activity).receiveResult(opened.intent, Activity.RESULT_CANCELED, null);
        final RecyclerView frames = (RecyclerView) activity.findViewById(R.id.recyclerMoreFrames);
        // No adapter means no frames were fetched.
        assertNull(frames.getAdapter());

        activity.findViewById(R.id.btnMoreFrames).performClick();
        opened = shadowOf(activity).getNextStartedActivityForResult();
        MoreApplications apps = Robolectric.buildActivity(MoreApplications.class, opened.intent).setup().get();
        final RecyclerView appList = (RecyclerView) apps.findViewById(R.id.recyclerViewApps);
        TestSupport.waitFor(() -> appList.getAdapter() != null);
        shadowOf(Looper.getMainLooper()).idle();
        // Tapping the second row sets the static pick, and the result then arrives as
        // RESULT_CANCELED; frames still load, so the pick is read from the static fields, not from
        // the result code.
        appList.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.fieldLinlay).performClick();
        shadowOf(activity).receiveResult(opened.intent, Activity.RESULT_CANCELED, null);

        TestSupport.waitFor(() -> frames.getAdapter() != null);
        assertEquals(3, frames.getAdapter().getItemCount());
        final Bitmap before = shown();
        tap(R.id.recyclerMoreFrames, 0);
        // Waits for a new bitmap object, then sameAs confirms that its pixels really changed.
        TestSupport.waitFor(() -> shown() != before);
        assertFalse(shown().sameAs(before));
    }

    @Test
    public void saveWritesAJpegIntoTheSavedPhotosFolder() throws Exception {
        activity.findViewById(R.id.btnSave).performClick();

        // Exactly one file is expected, because freshApp starts each test with an empty folder.
        File[] saved = SavedActivity.savedPhotosFolder().listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().endsWith(".jpg"));
        // decodeStream returns null for bytes that are not an image, so non-null shows the file is
        // a real JPEG.
        assertNotNull(BitmapFactory.decodeStream(new FileInputStream(saved[0])));
        assertEquals("Image saved", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void postWhenLoggedInAddsTheUsersPostToTheServersFeed() throws Exception {
        new UserSharePreferences().setIsLogin(activity, true);
        // The post is sent only when the login flag is set; user id "2" is attached to it.
        new UserSharePreferences().setUserId(activity, "2");
        activity.findViewById(R.id.btnPost).performClick();
        // The upload is asynchronous, so the test waits for the success toast before reading the
        // feed.
        TestSupport.waitFor(() -> "Post uploaded".equals(ShadowToast.getTextOfLatestToast()));

        Post_list newest = ServiceGenerator.createService(RequestInterface.class)
                .feedList(MyConstant.feedList, "YOUR_API_KEY", "android", "0", "2").execute().body().getPost_list()[0];
        // The feed is read back through the same Retrofit service; the new post gets id "13" and
        // is first in the list.
        assertEquals("13", newest.getPost_id());
        assertEquals("2", newest.getUser_id());
    }

    @Test
    public void postWhenNotLoggedInAsksToLogIn() {
        activity.findViewById(R.id.btnPost).performClick();

        // Without login no request is made, only the toast.
        assertEquals("Please Login First", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void videosOpensTheVideosScreen() {
        activity.findViewById(R.id.btnVideos).performClick();

        assertEquals(YoutubePlayerActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
