/*
 * Robolectric test of the frame-app picker. It starts MoreApplications, waits for the server list
 * to fill the RecyclerView, and taps the third row. The tap is expected to copy that app's key,
 * package name and name into static fields of NewEditingActivityfinal and then close the picker.
 */
package space.effect.photo.editor.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import space.effect.photo.editor.R;
import space.effect.photo.editor.TestSupport;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class MoreApplicationsTest {

    @Test
    public void listsTheServersFrameAppsAndARowPicksOneAndCloses() throws Exception {
        TestSupport.freshApp();
        MoreApplications activity = Robolectric.buildActivity(MoreApplications.class).setup().get();
        final RecyclerView list = (RecyclerView) activity.findViewById(R.id.recyclerViewApps);
        // The adapter is set once the network reply arrives, and idling the looper then runs the
        // layout pass.
        TestSupport.waitFor(() -> list.getAdapter() != null);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(3, list.getAdapter().getItemCount());
        View row = list.findViewHolderForAdapterPosition(2).itemView;
        assertEquals("Example Party Frames", ((TextView) row.findViewById(R.id.appName)).getText().toString());

        // The picked app is handed back through static fields, not through a result intent.
        row.findViewById(R.id.fieldLinlay).performClick();
        assertEquals("13", NewEditingActivityfinal.api_Key);
        assertEquals("com.example.partyframes", NewEditingActivityfinal.applicationPackageName);
        assertEquals("Example Party Frames", NewEditingActivityfinal.applicationName);
        assertTrue(activity.isFinishing());
    }
}
