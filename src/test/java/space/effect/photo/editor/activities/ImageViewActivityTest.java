/*
 * Robolectric test of the photo pager. It stores two photos, lays the RecyclerView out at 720×1280
 * and checks that each photo gets one full-width horizontal page that snaps into place. It then
 * checks that the first page's share button starts a chooser for the newer photo.
 */
package space.effect.photo.editor.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import space.effect.photo.editor.R;
import space.effect.photo.editor.TestSupport;

@RunWith(RobolectricTestRunner.class)
public class ImageViewActivityTest {

    @Before
    public void setUp() {
        TestSupport.freshApp();
    }

    @Test
    public void onePagePerPhotoAndShareOpensChooser() throws Exception {
        // The second argument orders the photos: the one given 2000000L is the one the first page
        // is expected to show and share.
        SavedActivityTest.photo("old.jpg", 1000000L);
        SavedActivityTest.photo("new.jpg", 2000000L);
        // setup() runs create, start and resume, so the adapter and the snap helper exist before
        // the assertions.
        ImageViewActivity activity = Robolectric.buildActivity(ImageViewActivity.class).setup().get();

        RecyclerView pages = (RecyclerView) activity.findViewById(R.id.recyclerViewImages);
        assertEquals(2, pages.getAdapter().getItemCount());
        assertEquals(LinearLayoutManager.HORIZONTAL, ((LinearLayoutManager) pages.getLayoutManager()).getOrientation());
        // A PagerSnapHelper attached to the list registers itself as the fling listener, which is
        // how the test detects it.
        assertTrue(pages.getOnFlingListener() instanceof PagerSnapHelper);
        // Robolectric does no real layout, so the list is measured and laid out by hand; without
        // this, findViewHolderForAdapterPosition would find no holder.
        pages.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        pages.layout(0, 0, 720, 1280);
        View first = pages.findViewHolderForAdapterPosition(0).itemView;
        // A page must fill the list's whole 720 px width to act as one page.
        assertEquals(720, first.getWidth());

        first.findViewById(R.id.appLinkbtnShare).performClick();

        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real share intent, so the stream URI is read from the inner
        // EXTRA_INTENT.
        Uri stream = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        // The photo is shared through a content URI, not a file path, and position 0 holds
        // new.jpg.
        assertTrue(stream.getPath().endsWith("/new.jpg"));
    }
}
