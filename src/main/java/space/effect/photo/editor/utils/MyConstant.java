/*
 * Static values and helpers shared by the screens: server addresses and the endpoint names passed
 * to RequestInterface, a network check, a single progress dialog, a banner ad, the more-apps
 * dialog, and Play Store links and share sheets. The one private state is the progress dialog:
 * showProgressDialog replaces it, pdDismiss closes and clears it, and share_POPUP_with_image calls
 * pdDismiss before opening its chooser, so a screen that showed the dialog while saving is freed.
 */
package space.effect.photo.editor.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Random;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import space.effect.photo.editor.R;
import space.effect.photo.editor.adapter.AppsAdapter;
import space.effect.photo.editor.interfaces.RequestInterface;
import space.effect.photo.editor.model.MoreAppPojo;
import space.effect.photo.editor.model.More_app_list;

/**
 * Server addresses, endpoint names and the small helpers that every screen shares.
 */
public class MyConstant {

    // The app's backend: the replacement server of stubs/server on this machine.
    public static final String BASE_URL = "http://127.0.0.1:18080/";
    /**
     * Same address as BASE_URL but a separate constant, so changing one does not move the calls
     * built on the other.
     */
    public static final String COIN_BASE_URL = "http://127.0.0.1:18080/";

    /**
     * Endpoint names passed as the first argument of RequestInterface calls, as showDialog passes
     * moreApps to getApps; the replacement server's server.down property lists the same names.
     */
    public static final String userCoin = "user_coin";
    public static final String updateCoin = "update_coin";
    public static final String moreApps = "more_apps";
    public static final String feedList = "feed_list";
    public static final String facebookLogin = "facebook_login";
    public static final String feed_like = "feed_like";
    public static final String feed_unlike = "feed_unlike";
    public static final String postFeed = "post_feed";
    public static final String framesList = "frames_list";
    public static final String appsFramesList = "apps_frames_list";
    public static final String youtubeVideoList = "youtube_video_list";

    public static String ANDROID_ID = "";
    public static String REWARD_AD_UNIT_ID = "YOUR_REWARD_AD_UNIT_ID";

    // An interstitial is tried when random() is a multiple of ADS_PAGE.
    public static final int ADS_PAGE = 3;

    /**
     * The single dialog every screen shares; showProgressDialog replaces it and pdDismiss clears
     * it, so a later screen can close what an earlier one showed.
     */
    private static ProgressDialog progressDialog;

    /**
     * Gives 0 to 99 from a new Random each call. Under the ADS_PAGE rule the multiples of 3 among
     * them are 0, 3, ..., 99, that is 34 of the 100 values, so about one try in three.
     */
    public static int random() {
        return new Random().nextInt(100);
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo is null when no network is active, as TestSupport.networkOff
        // arranges, and that gives false without a connection check.
        NetworkInfo networkInfo = manager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    public static void popUpDialog(Context context, String title, String message) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton("OK", null)
                .show();
    }

    public static void showProgressDialog(Context context) {
        // Closes any dialog still up first, so a second call never leaves an earlier dialog
        // showing with no reference to it.
        pdDismiss();
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("Please wait...");
        // Not cancelable: back cannot close it, so each path that shows it has to reach pdDismiss.
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    public static void pdDismiss() {
        // Dismisses only a showing dialog; the field is cleared either way.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        progressDialog = null;
    }

    public static void showBannerAd(LinearLayout layout, Activity activity) {
        String bannerId = new UserSharePreferences().getBannerId(activity);
        AdView adView = new AdView(activity);
        adView.setAdSize(AdSize.BANNER);
        // An empty stored id falls back to the placeholder unit; equals is called on the stored
        // id, so getBannerId has to return a string.
        adView.setAdUnitId(bannerId.equals("") ? "YOUR_BANNER_AD_UNIT_ID" : bannerId);
        // Cleared first so repeated calls leave one banner in the layout.
        layout.removeAllViews();
        layout.addView(adView);
        adView.loadAd(new AdRequest.Builder().build());
    }

    /**
     * The more-apps grid in a dialog; a tap on an app opens its store page.
     */
    public static void showDialog(final Activity activity) {
        View view = LayoutInflater.from(activity).inflate(R.layout.grid_dialog, null);

        final ImageView progressImage = (ImageView) view.findViewById(R.id.progressImg1);
        final RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerViewApps);
        Glide.with(activity)
                .load(R.raw.rolling)
                .into(progressImage);

        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.FullHeightDialog);
        builder.setView(view);
        // The dialog is shown before the request starts, so the rolling spinner is visible while
        // it runs; both callbacks hide it.
        builder.show();

        RequestInterface service = ServiceGeneratorCoins.createService(RequestInterface.class, "basic", "1234");
        Call<MoreAppPojo> call = service.getApps(moreApps, "YOUR_APP_KEY");
        // Retrofit delivers these callbacks on the main thread, where the captured views can be
        // changed.
        call.enqueue(new Callback<MoreAppPojo>() {
            @Override
            public void onResponse(Call<MoreAppPojo> call, Response<MoreAppPojo> response) {
                progressImage.setVisibility(View.GONE);
                MoreAppPojo moreAppPojo = response.body();
                // A null body, as an error answer gives, or any status other than "1" leaves the
                // grid without an adapter; the feed test with more_apps down sees only the spinner
                // hidden.
                if (moreAppPojo != null && moreAppPojo.getStatus().equals("1")) {
                    ArrayList<More_app_list> data = new ArrayList<More_app_list>(Arrays.asList(moreAppPojo.getApp_list().getMore_app_list()));
                    // Three columns: the five seeded apps fill one row of three and one of two.
                    recyclerView.setLayoutManager(new GridLayoutManager(activity, 3));
                    recyclerView.setAdapter(new AppsAdapter(data, activity));
                }
            }

            @Override
            public void onFailure(Call<MoreAppPojo> call, Throwable t) {
                // A failed call only hides the spinner; no message is shown.
                progressImage.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Opens the web store page for the package, for example details?id=space.effect.photo.editor.
     */
    public static void redirectToPlayStore(Context context, String packageName) {
        context.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
    }

    /**
     * Same text as the image share, with the app name as subject.
     */
    public static void share_POPUP_text(Context context, String packageName, String appName) {
        shareOtherApplicationtext(context, appName, "Hey, Download " + appName
                + " from here : https://play.google.com/store/apps/details?id=" + packageName);
    }

    /**
     * Shares the image with the app's store link. A file: Uri is handed on through the app's
     * FileProvider, as other apps may not read file: Uris.
     */
    public static void share_POPUP_with_image(Context context, Uri imageUri, String packageName, String appName) {
        pdDismiss();
        if ("file".equals(imageUri.getScheme())) {
            // The authority is the package name plus a fixed suffix and must match the
            // FileProvider declared for the app; content: Uris pass through unchanged.
            imageUri = FileProvider.getUriForFile(context,
                    context.getPackageName() + ".space.effect.photo.editor.provider", new File(imageUri.getPath()));
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, imageUri);
        intent.putExtra(Intent.EXTRA_TEXT, "Hey, Download " + appName
                + " from here : https://play.google.com/store/apps/details?id=" + packageName);
        // Lets the app picked in the chooser read the content Uri.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // Wrapped in a chooser, so the started intent carries the send intent as EXTRA_INTENT,
        // which the feed tests unwrap.
        context.startActivity(Intent.createChooser(intent, "Share via"));
    }

    public static void shareOtherApplicationtext(Context context, String title, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        context.startActivity(Intent.createChooser(intent, "Share via"));
    }
}
