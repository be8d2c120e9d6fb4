/*
 * Runs FeedsActivity against the replacement server, which freshApp puts back to its seed before
 * each test: paging, an empty feed, likes kept per user, sharing one's own post, Facebook login,
 * the menus and server errors. The helpers reach into rows by their place among the list's
 * children, and every asynchronous step is awaited with waitFor, which idles the main looper where
 * Retrofit and Glide answers arrive. Logins are made by writing preferences directly, with no
 * server call.
 */
package space.effect.photo.editor.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static space.effect.photo.editor.TestSupport.freshApp;
import static space.effect.photo.editor.TestSupport.waitFor;

import android.app.Activity;
import android.app.Application;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import space.effect.photo.editor.R;
import space.effect.photo.editor.utils.MyConstant;
import space.effect.photo.editor.utils.UserSharePreferences;

@RunWith(RobolectricTestRunner.class)
public class FeedsActivityTest {

    /**
     * The same preferences the activity reads, so login() and the coin setters change what it
     * sees.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private final UserSharePreferences usp = new UserSharePreferences();

    @Before
    public void setUp() throws Exception {
        freshApp();
        MyConstant.ANDROID_ID = ""; // null once MainActivity has run here
    }

    private void login(String userId) {
        usp.setIsLogin(app, true);
        usp.setUserId(app, userId);
    }

    private static FeedsActivity start() throws Exception {
        FeedsActivity a = Robolectric.buildActivity(FeedsActivity.class).setup().get();
        // Waits for an adapter and more than one laid-out row, so the helpers can reach rows 0 and
        // 1.
        waitFor(() -> feed(a).getAdapter() != null && feed(a).getChildCount() > 1);
        return a;
    }

    private static RecyclerView feed(Activity a) {
        return (RecyclerView) a.findViewById(R.id.recyclerViewFeed);
    }

    /**
     * i counts children on screen, not adapter positions, so after a scroll the same index can be
     * a different post.
     */
    private static View row(Activity a, int i, int id) {
        return feed(a).getChildAt(i).findViewById(id);
    }

    /**
     * The heart's tag holds the drawable resource id it shows, filled or not.
     */
    private static Object heart(Activity a, int i) {
        return row(a, i, R.id.likeFeed).getTag();
    }

    private static void like(Activity a, int i) {
        row(a, i, R.id.likeFeed).performClick();
    }

    private static String text(View v) {
        return ((TextView) v).getText().toString();
    }

    /**
     * Each call takes the next started intent off the queue and gives null once none is left.
     */
    private static Intent started(Activity a) {
        return shadowOf(a).getNextStartedActivity();
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
    }

    @Test
    public void pagesOfTenByOffset() throws Exception {
        login("2");
        FeedsActivity a = start();
        RecyclerView list = feed(a);
        // The first request, offset 0, brings ten posts.
        assertEquals(10, list.getAdapter().getItemCount());
        ViewGroup.LayoutParams image = row(a, 0, R.id.feedImage).getLayoutParams();
        assertEquals(a.getResources().getDisplayMetrics().widthPixels, image.width);
        // Height follows the image's aspect ratio: on a 720-pixel-wide screen, 720 * 270 / 480 =
        // 405; the delta of 1 allows for rounding.
        assertEquals(image.width * 270 / 480, image.height, 1); // post 12: a 480x270 image
        assertEquals("3", text(row(a, 0, R.id.totalLikes)));
        assertEquals(R.drawable.ic_heartfill, heart(a, 0)); // user 2 likes post 12

        list.scrollBy(0, 100000);
        // Scrolling to the end asks for offset 10; the seed has 12 posts, so two more arrive.
        waitFor(() -> list.getAdapter().getItemCount() == 12);
        list.scrollBy(0, 100000);
        // At offset 12 the loading dialog shows, then closes with the list unchanged; noPost stays
        // hidden because posts are already on screen.
        assertTrue(ShadowDialog.getLatestDialog().isShowing()); // offset 12: no post there
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(12, list.getAdapter().getItemCount());
        assertEquals(View.GONE, a.findViewById(R.id.noPost).getVisibility());
    }

    @Test
    public void emptyFeedShowsTheServersMessage() throws Exception {
        File data = Files.createTempDirectory("empty-seed").toFile();
        // A seed with no users and no posts, read by the server through the server.data property.
        Files.write(new File(data, "seed.json").toPath(), "{\"users\": [], \"posts\": []}".getBytes("UTF-8"));
        System.setProperty("server.data", data.getPath());
        try {
            freshApp();
            FeedsActivity a = Robolectric.buildActivity(FeedsActivity.class).setup().get();
            waitFor(() -> a.findViewById(R.id.noPost).getVisibility() == View.VISIBLE);
            assertEquals("No post found", text(a.findViewById(R.id.noPost)));
        } finally {
            System.clearProperty("server.data");
            // Clears the property and reseeds, so later tests see the normal data.
            freshApp();
        }
    }

    @Test
    public void likeAndUnlikeAreKeptPerUser() throws Exception {
        FeedsActivity a = start();
        like(a, 1);
        // Without a login the tap only shows a toast.
        assertEquals("Please Login First", ShadowToast.getTextOfLatestToast());

        login("3"); // row 1: post 11, by user 2, liked by user 1
        like(a, 1);
        // The count goes from 1 to 2 at once, before the server answers.
        assertEquals("2", text(row(a, 1, R.id.totalLikes)));
        // The activity logs each answer under the tag response; waiting for it makes sure the
        // server has stored the like before the restart.
        waitFor(() -> ShadowLog.getLogsForTag("response").size() == 1);

        // A fresh activity reloads from the server, so the filled heart shows the like was kept.
        a = start();
        assertEquals(R.drawable.ic_heartfill, heart(a, 1));
        like(a, 1);
        assertEquals(R.drawable.ic_heart, heart(a, 1));
        waitFor(() -> ShadowLog.getLogsForTag("response").size() == 2);

        a = start();
        // After the unlike and a reload the count is back to 1.
        assertEquals(R.drawable.ic_heart, heart(a, 1));
        assertEquals("1", text(row(a, 1, R.id.totalLikes)));
    }

    @Test
    public void ownPostIsSavedAndShared() throws Exception {
        login("3");
        FeedsActivity a = start();
        assertEquals(View.VISIBLE, row(a, 0, R.id.shareFeed).getVisibility()); // post 12 is user 3's
        assertEquals(View.GONE, row(a, 1, R.id.shareFeed).getVisibility());
        ImageView image = (ImageView) row(a, 0, R.id.feedImage);
        // Waits until Glide has put the post image in place of the loading drawable, since sharing
        // saves that image.
        waitFor(() -> shadowOf(image.getDrawable()).getCreatedFromResId() != R.drawable.loading);
        // Robolectric's MediaStore keeps no files: insert 1 cannot be written, insert 2's JPEG comes here
        Uri first = Uri.parse(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/1");
        // The first MediaStore write throws, so sharing must fail with a toast, start no chooser
        // and still close the progress dialog.
        shadowOf(a.getContentResolver()).registerOutputStreamSupplier(first, () -> {
            throw new SecurityException("Permission denial");
        });
        row(a, 0, R.id.shareFeed).performClick();
        assertNull(started(a));
        assertEquals("Something went wrong", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // The next insert gets id 2; its JPEG lands in the byte stream and its Uri is the one
        // handed to the chooser.
        Uri saved = Uri.parse(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/2");
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        shadowOf(a.getContentResolver()).registerOutputStream(saved, jpeg);

        row(a, 0, R.id.shareFeed).performClick();
        Intent send = started(a).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(saved, send.getParcelableExtra(Intent.EXTRA_STREAM));
        assertTrue(jpeg.size() > 0);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void facebookLoginEndsWithServerUser() throws Exception {
        FeedsActivity a = start();
        click(a, R.id.loginButton);
        assertEquals("com.facebook.FacebookActivity", started(a).getComponent().getClassName());

        // What the Graph callback starts; Facebook is out of reach here
        ProgressDialog dialog = ProgressDialog.show(a, "", "Loading...");
        // The task dismisses the dialog kept in fbProcessDialog, so one is placed there by
        // reflection before it runs.
        ReflectionHelpers.setField(a, "fbProcessDialog", dialog);
        a.new FbLoginAsyncTask(a, "100000000000009", "new@example.com", "New User", "", "", "android",
                "http://127.0.0.1:18080/images/user1.png").execute();
        waitFor(() -> usp.getIsLogin(a));
        // The server gives the new account id 4, and liking row 0 right after shows that id is
        // used.
        assertEquals("4", usp.getUserId(a)); // new on the server
        assertFalse(dialog.isShowing());
        like(a, 0);
        assertEquals(R.drawable.ic_heartfill, heart(a, 0));
        waitFor(() -> ShadowLog.getLogsForTag("response").size() == 1);
    }

    @Test
    public void menusAndButtons() throws Exception {
        // Five coins and a reward of three make each coin change below traceable.
        usp.setUserCoins(app, 5);
        usp.setRewardValueAfterAd(app, 3);
        shadowOf(app).grantPermissions("android.permission.CAMERA");
        Robolectric.buildActivity(MainActivity.class).setup(); // makes the rewarded video
        FeedsActivity a = start();
        assertEquals("5", text(FeedsActivity.feedCoins));
        ImageView addMenu = (ImageView) a.findViewById(R.id.addMenu);
        View items = a.findViewById(R.id.addItems);
        addMenu.performClick();
        assertEquals(View.VISIBLE, items.getVisibility());
        assertEquals(R.drawable.ic_menufill, shadowOf(addMenu.getDrawable()).getCreatedFromResId());

        click(a, R.id.linMenuHome);
        // The camera costs one coin: 5 - 1 = 4.
        assertEquals("4", text(FeedsActivity.feedCoins));
        Intent camera = started(a);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        shadowOf(a).receiveResult(camera, Activity.RESULT_OK, null);
        Intent crop = started(a);
        assertEquals(CroppingActivity.class.getName(), crop.getComponent().getClassName());
        // The crop screen gets the same Uri the camera was told to write to.
        assertEquals(camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT).toString(), crop.getStringExtra("geturi"));
        click(a, R.id.linMenuHome); // no photo taken: no crop
        shadowOf(a).receiveResult(started(a), Activity.RESULT_CANCELED, null);
        assertNull(started(a));

        click(a, R.id.linMenuGallery);
        // The gallery costs two: 4 - 2 = 2.
        assertEquals("2", text(FeedsActivity.feedCoins));
        Intent gallery = started(a);
        assertEquals(Intent.ACTION_PICK, gallery.getAction());
        Uri picked = Uri.parse("content://media/external/images/media/7");
        shadowOf(a).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(picked));
        // The picked image's Uri is passed on as geturi.
        assertEquals(picked.toString(), started(a).getStringExtra("geturi"));

        click(a, R.id.linMenuShare);
        Intent share = started(a).getParcelableExtra(Intent.EXTRA_INTENT);
        // The shared text ends with the app's own store link.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("id=space.effect.photo.editor"));

        addMenu.performClick();
        assertEquals(View.GONE, items.getVisibility());
        assertEquals(R.drawable.ic_menu, shadowOf(addMenu.getDrawable()).getCreatedFromResId());
        click(a, R.id.moreApps);
        RecyclerView apps = (RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.recyclerViewApps);
        // The seed's five apps arrive in the dialog's grid.
        waitFor(() -> apps.getAdapter() != null && apps.getAdapter().getItemCount() == 5);

        click(a, R.id.homeMenu);
        // homeMenu adds the reward value: 2 + 3 = 5.
        assertEquals("5", text(FeedsActivity.feedCoins));

        click(a, R.id.linMenuSavedPhotoes);
        // Without read permission the tap asks for it with request code 10001; a granted result
        // (0) then opens SavedActivity.
        assertEquals(10001, shadowOf(a).getLastRequestedPermission().requestCode);
        a.onRequestPermissionsResult(10001, new String[] {"android.permission.READ_EXTERNAL_STORAGE"}, new int[] {0});
        assertEquals(SavedActivity.class.getName(), started(a).getComponent().getClassName());

        // the interstitial shows on about one click in three, and its close replays this click
        shadowOf(app).grantPermissions("android.permission.READ_EXTERNAL_STORAGE");
        // Twenty clicks: the chance that none meets the one-in-three test is about 0.66^20,
        // roughly 0.00025, and each click must still open SavedActivity exactly once.
        for (int i = 0; i < 20; i++) {
            click(a, R.id.linMenuSavedPhotoes);
            assertEquals(SavedActivity.class.getName(), started(a).getComponent().getClassName());
        }
    }

    @Test
    public void serverErrorsLeaveTheFeedWorking() throws Exception {
        login("3");
        FeedsActivity a = start();
        // Set after the feed has loaded, so only the calls made from here on fail.
        System.setProperty("server.down", "feed_list,feed_like,feed_unlike,more_apps");
        like(a, 1);
        like(a, 1);
        click(a, R.id.moreApps);
        View progress = ShadowDialog.getLatestDialog().findViewById(R.id.progressImg1);
        waitFor(() -> progress.getVisibility() == View.GONE);
        // Like then unlike both fail on the server, yet the heart toggles back to empty and the
        // screen stays usable.
        assertEquals(R.drawable.ic_heart, heart(a, 1));

        FeedsActivity b = Robolectric.buildActivity(FeedsActivity.class).setup().get();
        waitFor(() -> b.findViewById(R.id.progressImg1).getVisibility() == View.GONE);
        // With feed_list down the spinner is hidden, no adapter is set and no "no post" message is
        // shown.
        assertNull(feed(b).getAdapter());
        assertEquals(View.GONE, b.findViewById(R.id.noPost).getVisibility());
    }
}
