/*
 * Robolectric tests for YoutubePlayerActivity's video list. setUp launches the activity and waits
 * until its RecyclerView has an adapter. It then measures and lays out the list at 480x2000 so
 * rows 0 to 2 have view holders for row to return. The tests expect three videos in a fixed order
 * with their titles and detail text, and check that each row's thumbnail, share and store controls
 * start the expected view or chooser intents.
 */
package space.effect.photo.editor.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import space.effect.photo.editor.R;
import space.effect.photo.editor.TestSupport;

@RunWith(RobolectricTestRunner.class)
public class YoutubePlayerActivityTest {

    private YoutubePlayerActivity activity;
    private RecyclerView recyclerView;

    @Before
    public void setUp() throws Exception {
        TestSupport.freshApp();
        activity = Robolectric.buildActivity(YoutubePlayerActivity.class).setup().get();
        recyclerView = (RecyclerView) activity.findViewById(R.id.recyclerViewVideos);
        // The adapter can appear after setup() returns, so the test polls for it; laying out
        // before then would bind no rows.
        TestSupport.waitFor(() -> recyclerView.getAdapter() != null);
        // Without this measure and layout pass RecyclerView binds no rows, and row would find no
        // view holder.
        recyclerView.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        recyclerView.layout(0, 0, 480, 2000);
    }

    private View row(int position) {
        // A position that was not laid out gives a null view holder and makes this throw, so the
        // tests use only positions 0 to 2.
        return recyclerView.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void listsTheServersVideos() {
        assertEquals(3, recyclerView.getAdapter().getItemCount());
        // Titles are expected in list order, matching adapter positions 0, 1 and 2.
        String[] names = {"Example Puzzle", "Example Notes", "Example Weather"};
        for (int i = 0; i < 3; i++) {
            assertEquals(names[i], ((TextView) row(i).findViewById(R.id.tv_titleName)).getText().toString());
        }
        assertEquals("2024-02-14 09:00:00", ((TextView) row(1).findViewById(R.id.tv_detail)).getText().toString());
    }

    @Test
    public void thumbnailTapPlaysTheVideoOnYoutube() {
        row(1).findViewById(R.id.ivThumb).performClick();

        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // Row 1 maps to VIDEO_ID_02, so the watch URL carries the second video's id.
        assertEquals("https://www.youtube.com/watch?v=VIDEO_ID_02", intent.getDataString());
    }

    @Test
    public void shareSendsTheStoreLinkAndStoreButtonOpensTheStorePage() {
        row(2).findViewById(R.id.linlay_share).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The share text for row 2 is its app's store link, the same address the store button is
        // expected to open below.
        assertEquals("https://play.google.com/store/apps/details?id=com.example.weather",
                share.getStringExtra(Intent.EXTRA_TEXT));

        row(2).findViewById(R.id.linlay_playStore).performClick();
        assertEquals("https://play.google.com/store/apps/details?id=com.example.weather",
                shadowOf(activity).getNextStartedActivity().getDataString());
    }
}
