package space.effect.photo.editor.activities;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import space.effect.photo.editor.R;
import space.effect.photo.editor.TestSupport;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void setUp() {
        TestSupport.freshServer();
        MainActivity.coins = 0;
    }

    @Test
    public void firstStartWithoutNetworkShowsFiveCoinsAndNoInternet() {
        TestSupport.networkOff();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        assertEquals("5", ((TextView) activity.findViewById(R.id.totalCoins)).getText().toString());
        Dialog popup = ShadowDialog.getLatestDialog();
        assertEquals("No Internet", ((TextView) popup.findViewById(android.support.v7.appcompat.R.id.alertTitle)).getText().toString());
    }
}
