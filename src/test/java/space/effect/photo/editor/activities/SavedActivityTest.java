/*
 * Robolectric tests for SavedActivity's grid of saved photos. Each test writes tiny image files
 * into SavedActivity.savedPhotosFolder() with chosen modification times and launches the activity.
 * Through row, it forces a measure and layout so RecyclerView rows exist, then clicks a control in
 * one of them. The assertions read what the activity left behind: its savedPhotos list, the next
 * started intent, the latest dialog or toast, whether the file still exists, and the interstitial
 * ad's loaded flag.
 */
package space.effect.photo.editor.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Arrays;

import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import space.effect.photo.editor.R;
import space.effect.photo.editor.TestSupport;

@RunWith(RobolectricTestRunner.class)
public class SavedActivityTest {

    @Before
    public void setUp() {
        TestSupport.freshApp();
    }

    /** Writes a small JPEG under the given name into the saved-photos folder. */
    static File photo(String name, long modified) throws Exception {
        File folder = SavedActivity.savedPhotosFolder();
        // Creates the folder when it is missing; mkdirs just returns false without failing when it
        // already exists.
        folder.mkdirs();
        File file = new File(folder, name);
        // The bytes are always a 4x4 JPEG whatever the extension, so files such as "newest.png" or
        // "notes.txt" differ from one another only by name.
        ImageIO.write(new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "jpg", file);
        // Modification time in milliseconds since the epoch; the tests use it to fix the grid's
        // newest-first order.
        file.setLastModified(modified);
        return file;
    }

    private static View row(SavedActivity activity, int position, int id) {
        RecyclerView grid = (RecyclerView) activity.findViewById(R.id.recyclerViewSaved);
        // RecyclerView creates no view holders until it is measured and laid out. An exact
        // 720x2000 pass gives room for row 0, the only position any caller asks for.
        grid.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 720, 2000);
        // findViewHolderForAdapterPosition returns null for a row that was not laid out, so a
        // position beyond what fits would throw NullPointerException here.
        return grid.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    @Test
    public void gridListsImagesNewestFirst() throws Exception {
        File old = photo("old.jpg", 1000000L);
        File newest = photo("newest.png", 3000000L);
        File middle = photo("middle.jpeg", 2000000L);
        // notes.txt gets the latest time, 4000000, so it would head the list unless the activity
        // filtered it out. The three kept names show that .jpg, .png and .jpeg all count as
        // photos.
        photo("notes.txt", 4000000L);
        SavedActivity activity = Robolectric.buildActivity(SavedActivity.class).setup().get();

        // Expected order by time: newest 3000000, then middle 2000000, then old 1000000, each as
        // an absolute path.
        assertEquals(Arrays.asList(newest.getAbsolutePath(), middle.getAbsolutePath(), old.getAbsolutePath()),
                activity.savedPhotos);
        assertEquals(3, ((RecyclerView) activity.findViewById(R.id.recyclerViewSaved)).getAdapter().getItemCount());
    }

    @Test
    public void missingFolderGivesEmptyGrid() {
        // No photo is written in this test, so it never creates the saved-photos folder.
        SavedActivity activity = Robolectric.buildActivity(SavedActivity.class).setup().get();

        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.recyclerViewSaved)).getAdapter().getItemCount());
    }

    @Test
    public void shareOpensChooserWithContentUri() throws Exception {
        photo("a.jpg", 1000000L);
        SavedActivity activity = Robolectric.buildActivity(SavedActivity.class).setup().get();

        row(activity, 0, R.id.appLinkbtnShare).performClick();

        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The test requires a content URI rather than a file one, whose path still ends with the
        // photo's name.
        assertEquals("content", stream.getScheme());
        assertTrue(stream.getPath().endsWith("/a.jpg"));
    }

    @Test
    public void deleteNoKeepsPhotoAndYesDeletesItAndRestarts() throws Exception {
        File file = photo("a.jpg", 1000000L);
        SavedActivity activity = Robolectric.buildActivity(SavedActivity.class).setup().get();

        row(activity, 0, R.id.dlt_button).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Choosing No must dismiss the dialog and leave the file on disk.
        dialog.findViewById(R.id.btnNo).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(file.exists());

        // A second tap on the same row is needed because the first dialog was dismissed.
        row(activity, 0, R.id.dlt_button).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnYes).performClick();
        assertFalse(file.exists());
        assertEquals("Image Deleted Successfully", ShadowToast.getTextOfLatestToast());
        // After Yes, the activity must have deleted the file, shown the toast, finished itself and
        // started SavedActivity again.
        assertTrue(activity.isFinishing());
        assertEquals(SavedActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void thumbnailOpensImageViewDirectlyOrAfterInterstitial() throws Exception {
        photo("a.jpg", 1000000L);
        // Applied before launch; with it, the first thumbnail tap is expected to start
        // ImageViewActivity at once.
        TestSupport.networkOff();
        SavedActivity activity = Robolectric.buildActivity(SavedActivity.class).setup().get();

        row(activity, 0, R.id.thumbImage).performClick();
        assertEquals(ImageViewActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // The adapter's ad branch: closing the interstitial opens the viewer and loads a new ad.
        SavedActivity.mInterstitialAd.show();
        // show in the interstitial stub calls onAdOpened and then onAdClosed synchronously, so the
        // adapter's close handler has already started the viewer by this line.
        assertEquals(ImageViewActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // show cleared the loaded flag before calling onAdClosed, so the flag is true again only
        // because the close handler called loadAd.
        assertTrue(SavedActivity.mInterstitialAd.isLoaded());
    }
}
