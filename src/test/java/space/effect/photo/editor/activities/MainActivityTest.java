package space.effect.photo.editor.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.google.firebase.messaging.RemoteMessage;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import space.effect.photo.editor.R;
import space.effect.photo.editor.TestSupport;
import space.effect.photo.editor.service.PushMessagingService;
import space.effect.photo.editor.utils.UserSharePreferences;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * The application context; the preferences are read and written through it.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Used to seed the stored coins and reward value before an activity starts, and to read them
     * back afterwards.
     */
    private final UserSharePreferences usp = new UserSharePreferences();

    @Before
    public void setUp() {
        TestSupport.freshApp();
        // coins is static and outlives each test, so it is reset here or one test's balance would
        // leak into the next.
        MainActivity.coins = 0;
        // "test-device" must match the device_unique_id that serverCoins sends, or the lookup
        // would read another device's balance.
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "test-device");
    }

    /**
     * Returns the text of a TextView by id; it throws ClassCastException if the id belongs to
     * another kind of view.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Reads the title of the most recent dialog through the appcompat alertTitle id, so it only
     * works for AlertDialog-style popups.
     */
    private static String dialogTitle() {
        Dialog popup = ShadowDialog.getLatestDialog();
        return ((TextView) popup.findViewById(android.support.v7.appcompat.R.id.alertTitle)).getText().toString();
    }

    /** A later start with network once the push service has stored a token: the coin sync. */
    private MainActivity syncedStart() throws Exception {
        // Saves a push token first, because the coin sync is expected to run only once a token
        // exists.
        Robolectric.setupService(PushMessagingService.class).onNewToken("token-1");
        usp.setIsFirstTime(context, true);
        final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The sync is done when the balance reads the server's 10 and the fifth strip slot has a
        // name; waiting on the balance alone could return before the strip is filled.
        TestSupport.waitFor(() -> text(activity, R.id.totalCoins).equals("10") && !text(activity, R.id.txt5).isEmpty());
        return activity;
    }

    private static String serverCoins() throws Exception {
        // Posts coins=0 for "test-device" and then reads the whole response; the "\\A" delimiter
        // makes Scanner return the full body as one token.
        HttpURLConnection connection = (HttpURLConnection) new URL("http://127.0.0.1:18080/user_coin").openConnection();
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            out.write("coins=0&device_unique_id=test-device".getBytes("UTF-8"));
        }
        String body = new Scanner(connection.getInputStream(), "UTF-8").useDelimiter("\\A").next();
        // Keeps only the digits of "coin"; for example a body containing "coin":"13" gives "13".
        // If nothing matches, the body comes back unchanged.
        return body.replaceAll(".*\"coin\":\"(\\d+)\".*", "$1");
    }

    @Test
    public void firstStartWithoutNetworkShowsFiveCoinsBannerAndNoInternet() {
        // With the network off, the expected balance of 5 comes from the local starting value, not
        // from the server.
        TestSupport.networkOff();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        assertEquals("5", text(activity, R.id.totalCoins));
        assertEquals("No Internet", dialogTitle());
        LinearLayout banner = (LinearLayout) activity.findViewById(R.id.linlayAdViewTop);
        // The banner container's first child is expected to be the AdView added at start, even
        // without network.
        assertTrue(banner.getChildAt(0) instanceof AdView);
    }

    @Test
    public void coinSyncStoresServerBalanceAndOpensPromotedAppAfterEightSeconds() throws Exception {
        // After the sync the server's values are saved: 10 coins, a reward of 3 per ad and the
        // banner ad unit id.
        MainActivity activity = syncedStart();
        assertEquals(10, usp.getUserCoins(activity));
        assertEquals(3, usp.getRewardValueAfterAd(activity));
        assertEquals("YOUR_BANNER_AD_UNIT_ID", usp.getBannerId(activity));

        final ShadowActivity shadow = shadowOf(activity);
        // The promoted app opens after a delay, so the looper is advanced one second per check
        // until the start appears.
        TestSupport.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            return shadow.peekNextStartedActivity() != null;
        });
        Intent install = shadow.getNextStartedActivity();
        assertEquals(InstallApplicationActivity.class.getName(), install.getComponent().getClassName());
        assertEquals("com.example.puzzle", install.getStringExtra("package_name"));
        // Only the banner's file name, "banner.jpg", travels in the extra, not the image itself.
        assertEquals("banner.jpg", install.getStringExtra("banner"));
    }

    @Test
    public void moreAppsStripAndDialogOpenStorePages() throws Exception {
        MainActivity activity = syncedStart();
        // The strip slots are filled in server order: slot 1 is the puzzle app and slot 5 is the
        // camera app.
        assertEquals("Example Puzzle", text(activity, R.id.txt1));
        assertEquals("Example Camera", text(activity, R.id.txt5));
        // The second slot maps to com.example.notes, so a click opens that app's store page.
        activity.findViewById(R.id.linlayapp2).performClick();
        assertEquals(Uri.parse("https://play.google.com/store/apps/details?id=com.example.notes"),
                shadowOf(activity).getNextStartedActivity().getData());

        activity.findViewById(R.id.btnMoreAppsHome).performClick();
        final RecyclerView grid = (RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.recyclerViewApps);
        // The dialog fills its grid after a network call, so the test waits until the adapter is
        // set.
        TestSupport.waitFor(() -> grid.getAdapter() != null);
        assertEquals(5, grid.getAdapter().getItemCount());
        // Raw 1000 values act as MeasureSpecs in UNSPECIFIED mode; layout is still needed before
        // getChildAt can return rows.
        grid.measure(1000, 1000);
        grid.layout(0, 0, 1000, 1000);
        // The third row is com.example.weather; its link button opens that app's store page.
        grid.getChildAt(2).findViewById(R.id.btnAppLink).performClick();
        assertEquals(Uri.parse("https://play.google.com/store/apps/details?id=com.example.weather"),
                shadowOf(activity).getNextStartedActivity().getData());
    }

    @Test
    public void getCoinsRewardsTheStoredValueAndSendsTheBalance() throws Exception {
        final MainActivity activity = syncedStart();
        activity.findViewById(R.id.btnGetCoins).performClick();

        // The synced balance of 10 plus the stored reward of 3 gives 13, shown on screen and
        // saved.
        assertEquals("13", text(activity, R.id.totalCoins));
        assertEquals(13, usp.getUserCoins(activity));
        // The new balance is sent to the server in the background, so the server is polled until
        // it reports 13.
        TestSupport.waitFor(() -> serverCoins().equals("13"));
    }

    @Test
    public void getCoinsWithoutLoadedVideoUsesStartAppReward() throws Exception {
        TestSupport.networkOff();
        // A reward of 2 is seeded so that this path can be told apart from the server's reward of
        // 3.
        usp.setRewardValueAfterAd(context, 2);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertFalse(MainActivity.rewardedVideoAd.isLoaded());

        activity.findViewById(R.id.btnGetCoins).performClick();
        // No video is loaded, yet the click still adds the stored reward: 5 + 2 = 7.
        assertEquals("7", text(activity, R.id.totalCoins));
    }

    @Test
    public void galleryTakesACoinAndOpensCropWithThePickedPhoto() {
        TestSupport.networkOff();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.btnGallery).performClick();

        // Opening the gallery costs one coin: 5 → 4, charged before any photo is picked.
        assertEquals("4", text(activity, R.id.totalCoins));
        Intent pick = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The picked URI is passed to the crop screen as a string extra, unchanged.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        Intent crop = shadowOf(activity).getNextStartedActivity();
        assertEquals(CroppingActivity.class.getName(), crop.getComponent().getClassName());
        assertEquals("content://media/external/images/media/7", crop.getStringExtra("geturi"));
    }

    @Test
    public void cameraAfterItsPermissionOpensCropWithTheCameraFile() {
        // Storage permission is granted beforehand, so the camera click asks only for CAMERA.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        TestSupport.networkOff();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.btnCamera).performClick();
        assertEquals(Manifest.permission.CAMERA, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        // Takes the start recorded by the first click off the queue, so the next read sees only
        // the start made after the grant.
        shadowOf(activity).getNextStartedActivity();

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // 10002 is the request code the camera permission uses; the storage request below uses
        // 10001.
        activity.onRequestPermissionsResult(10002, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_GRANTED});
        Intent camera = shadowOf(activity).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The output URI comes from the app's FileProvider authority, exactly as the string here
        // spells it.
        assertEquals("space.effect.photo.editor.space.effect.photo.editor.provider", output.getAuthority());

        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, null);
        // On RESULT_OK the crop screen receives that same output URI, and one coin is charged: 5 →
        // 4.
        assertEquals(output.toString(), shadowOf(activity).getNextStartedActivity().getStringExtra("geturi"));
        assertEquals("4", text(activity, R.id.totalCoins));

        // no photo taken: no crop
        activity.findViewById(R.id.btnCamera).performClick();
        // A cancelled capture must start nothing, so the next started activity is null.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void serverErrorsLeaveTheMainScreenWorking() throws Exception {
        // The seeded balance of 5 and reward of 3 give the balance expected after a failed update:
        // 8.
        usp.setUserCoins(context, 5);
        usp.setRewardValueAfterAd(context, 3);
        // Marks the update_coin and more_apps requests as down; the property stays set for the
        // rest of the JVM.
        System.setProperty("server.down", "update_coin,more_apps");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.btnGetCoins).performClick();
        activity.findViewById(R.id.btnMoreAppsHome).performClick();
        final View progress = ShadowDialog.getLatestDialog().findViewById(R.id.progressImg1);
        // The dialog hides its progress image once the more_apps call has ended, here with an
        // error.
        TestSupport.waitFor(() -> progress.getVisibility() == View.GONE);
        Thread.sleep(200); // the strip's and the coin update's answers, asked for earlier
        shadowOf(Looper.getMainLooper()).idle();

        // Even though update_coin failed, the reward is still shown locally: 5 + 3 = 8.
        assertEquals("8", text(activity, R.id.totalCoins));
    }

    @Test
    public void withNoCoinsGalleryShowsInsufficientCoinPopup() {
        // With a balance of zero, clicking the gallery must show the popup and start nothing.
        usp.setIsFirstTime(context, true);
        usp.setUserCoins(context, 0);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.btnGallery).performClick();

        assertEquals("You don't have sufficient coin", dialogTitle());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void savedPhotosAndFeedsOpenAfterStoragePermissionAndAfterTheInterstitial() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.btnSavedPhoto).performClick();
        // Saved photos need READ_EXTERNAL_STORAGE; it is asked for first and the screen opens only
        // after the grant with code 10001.
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        activity.onRequestPermissionsResult(10001, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(SavedActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // The interstitial's close replays the clicked action.
        activity.clicked = "btnFeeds";
        assertTrue(MainActivity.mInterstitialAd.isLoaded());
        MainActivity.mInterstitialAd.show();
        assertEquals(FeedsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backShowsExitDialog() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Back shows the exit dialog instead of finishing. "No" closes the dialog, "rate" opens
        // the app's own store page, and "yes" finishes the activity.
        activity.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btnNo).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnRateApp).performClick();
        assertEquals(Uri.parse("https://play.google.com/store/apps/details?id=space.effect.photo.editor"),
                shadowOf(activity).getNextStartedActivity().getData());

        activity.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnYes).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void pushMessageNotificationOpensFeedWhichOpensTheStorePageOnce() {
        Map<String, String> data = new HashMap<>();
        data.put("package_name", "com.example.music");
        data.put("message", "New app");
        // A data-only push message saves its package_name as the stored store link and posts a
        // notification.
        Robolectric.setupService(PushMessagingService.class).onMessageReceived(new RemoteMessage(data));
        assertEquals("com.example.music", usp.getPlayUri(context));

        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        // The notification's PendingIntent is unwrapped to get the intent it would open.
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(FeedsActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("New app", open.getStringExtra("message"));

        FeedsActivity feeds = Robolectric.buildActivity(FeedsActivity.class, open).setup().get();
        assertEquals(Uri.parse("https://play.google.com/store/apps/details?id=com.example.music"),
                shadowOf(feeds).getNextStartedActivity().getData());
        // After opening the store page, FeedsActivity clears the stored link to "", so a later
        // start won't open it again.
        assertEquals("", usp.getPlayUri(context));
    }
}
