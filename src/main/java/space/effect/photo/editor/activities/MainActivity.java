/*
 * Runs the home screen of a photo editor that charges one coin for each camera or gallery pick and
 * lets the user earn coins by watching rewarded video ads. onCreate wires the views, prepares the
 * AdMob interstitial and rewarded ads, shows a StartApp splash, seeds the coin balance from shared
 * preferences or the server, and fills a five-slot strip of promoted apps fetched with Retrofit.
 * Much of the state sits in static fields (balance, views, ad objects, app list), so the static
 * network and ad helpers can update the screen and share the balance with other activities. A
 * tapped button records its name in clicked and may show an interstitial; its action then runs
 * either at once or from the ad's close callback. Camera and storage go through runtime permission
 * requests whose results resume the pending action, and a picked or captured image is handed to
 * the cropping screen.
 */
package space.effect.photo.editor.activities;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.crashlytics.android.Crashlytics;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSettings;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.startapp.android.publish.ads.splash.SplashConfig;
import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.VideoListener;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

import io.fabric.sdk.android.Fabric;

import java.io.File;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.TimeZone;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import space.effect.photo.editor.R;
import space.effect.photo.editor.adapter.AppsAdapter;
import space.effect.photo.editor.interfaces.RequestInterface;
import space.effect.photo.editor.model.CoinPojo;
import space.effect.photo.editor.model.MoreAppPojo;
import space.effect.photo.editor.model.More_app_list;
import space.effect.photo.editor.utils.DownloadImage;
import space.effect.photo.editor.utils.MyConstant;
import space.effect.photo.editor.utils.ServiceGenerator;
import space.effect.photo.editor.utils.ServiceGeneratorCoins;
import space.effect.photo.editor.utils.UserSharePreferences;

public class MainActivity extends AppCompatActivity implements RewardedVideoAdListener {

    /**
     * Static so the static helpers (userCoinJson, showStartAppRewardAd and the permission and
     * image callbacks) can reach the activity; set in onCreate before any of them is called from
     * here.
     */
    static Context context;
    /**
     * Shared preferences wrapper, created in onCreate; the static reward and coin code reads and
     * writes the balance through it, so it must exist before a reward callback fires.
     */
    static UserSharePreferences usp;
    LinearLayout btnCamera, btnGallery, btnSavedPhoto, btnFeeds;
    LinearLayout linlayapp1, btnMoreAppsHome, linMoreApps, linlayapp2, linlayapp3, linlayapp4, linlayapp5;
    /**
     * Spinners over the five promoted-app slots; static because the Glide listeners in getMoreApps
     * hide them once each logo loads or fails.
     */
    static ImageView progressImage1, progressImage2, progressImage3, progressImage4, progressImage5;
    /**
     * Request code for the camera capture started in openCamera, matched in onActivityResult to
     * pick up picUri.
     */
    private static final int REQUEST_CAMERA = 11;
    /**
     * Coin label; static so reward callbacks and the server reply in userCoinJson can refresh it
     * from outside an instance method.
     */
    static TextView totalCoins;
    /**
     * Public and static so showStartAppRewardAd can set it clickable again after its ad is
     * received or completed.
     */
    public static LinearLayout btnGetCoins;
    /**
     * AdMob rewarded video instance; public static so the get-coins button and loadRewardedVideoAd
     * reach it without a reference to the activity.
     */
    public static RewardedVideoAd rewardedVideoAd;
    /**
     * In-memory coin balance mirrored to preferences; btncamera and btngallery test it before
     * spending, and reward handlers recompute it as stored balance plus reward value.
     */
    static int coins;
    static String deviceId;
    /**
     * Set by btncamera before asking for camera permission, so the storage and camera permission
     * results know to open the camera rather than a storage screen.
     */
    private boolean isCamera = false;
    /**
     * AdMob interstitial created in preparedAds; its close listener runs whatever action clicked
     * names.
     */
    public static com.google.android.gms.ads.InterstitialAd mInterstitialAd;
    public static InterstitialAd facebookad;
    /**
     * Not used as a request code in this class, whose permission requests use the two constants
     * below.
     */
    public static final int MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE = 123;
    Uri imageUri;
    /**
     * Content URI of the photo file the camera writes to, set in openCamera and read back when the
     * capture result arrives.
     */
    private Uri picUri;
    private File output = null;
    /**
     * Promoted app list from the last successful server reply; index i feeds slot i+1 of the strip
     * and its click handler, and showDialog replaces it with its own fetch.
     */
    public static ArrayList<More_app_list> data;
    static String loaded = "";
    /**
     * Request code for the storage permission; its result opens the camera, the feeds screen or
     * the saved photos screen depending on isCamera and clicked.
     */
    private static final int EXTERNAL_STORAGE_PERMISSION_CONSTANT = 10001;
    /**
     * Request code for the camera permission; its result goes on to check storage before opening
     * the camera.
     */
    private static final int CAMERA_PERMISSION_CONSTANT = 10002;
    private static final int REQUEST_CAMERA_PERMISSION = 2;
    static ImageView app1, app2, app3, app4, app5;
    static TextView txt1, txt2, txt3, txt4, txt5;
    RecyclerView recyclerView;
    AppsAdapter appsAdapter;
    ImageView getmoreapps;
    String filePath = "";
    /**
     * Last path segment of the link returned by the coin server, set in userCoinJson; for a link
     * path of /v/abc123 the split gives "", "v", "abc123" and this holds "abc123".
     */
    static String videoCode = "";
    /**
     * Name of the last tapped action button; the interstitial close listeners and the storage
     * permission result use it to know which action to resume.
     */
    String clicked = "";

    /**
     * Selectors passed to checkAndRequestPermissions to choose which permission to check and
     * request.
     */
    private int type_storage = 111;
    private int type_camera = 222;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before preparedAds and the banner call, which look up views and
        // attach ads to it.
        setContentView(R.layout.activity_main);

        //=====ADMOB=====

        preparedAds();

        //=====BANNER=====

        MyConstant.showBannerAd(findViewById(R.id.linlayAdViewTop), this);

        //======CRASHLYTICS=========
        Fabric.with(this, new Crashlytics());
        //======STARTAPP=====
        StartAppAd.showSplash(this, savedInstanceState,
                new SplashConfig()
                        .setTheme(SplashConfig.Theme.SKY)
                        .setAppName("Space Effect Photo Editor")
                        .setLogo(R.mipmap.ic_launcher)
                        .setOrientation(SplashConfig.Orientation.PORTRAIT)
        );

        // Assigned before any static helper that reads usp runs, including reward callbacks
        // registered further down.
        usp = new UserSharePreferences();

        usp.setPlayUri(this, "");
        // Saved into the static field so static code and toasts can use this activity as their
        // context.
        context = this;

        btnCamera = (LinearLayout) findViewById(R.id.btnCamera);
        btnGallery = (LinearLayout) findViewById(R.id.btnGallery);
        btnSavedPhoto = (LinearLayout) findViewById(R.id.btnSavedPhoto);
        btnFeeds = (LinearLayout) findViewById(R.id.btnFeeds);
        linlayapp1 = (LinearLayout) findViewById(R.id.linlayapp1);
        linlayapp2 = (LinearLayout) findViewById(R.id.linlayapp2);
        linlayapp3 = (LinearLayout) findViewById(R.id.linlayapp3);
        linlayapp4 = (LinearLayout) findViewById(R.id.linlayapp4);
        linlayapp5 = (LinearLayout) findViewById(R.id.linlayapp5);
        linMoreApps = (LinearLayout) findViewById(R.id.linMoreApps);
        progressImage1 = (ImageView) findViewById(R.id.progressImage_app1);
        progressImage2 = (ImageView) findViewById(R.id.progressImage_app2);
        progressImage3 = (ImageView) findViewById(R.id.progressImage_app3);
        progressImage4 = (ImageView) findViewById(R.id.progressImage_app4);
        progressImage5 = (ImageView) findViewById(R.id.progressImage_app5);

        // Raises the camera button above overlapping siblings in the layout and redraws it.
        btnCamera.bringToFront();
        btnCamera.invalidate();

        // More apps strip at the bottom
        loadMoreAppsLinLay();

        // Looked up after loadMoreAppsLinLay has already queued getMoreApps, whose Glide callbacks
        // touch app1 to app5 and txt1 to txt5; those replies arrive asynchronously after onCreate
        // has finished assigning them.
        btnGetCoins = (LinearLayout) findViewById(R.id.btnGetCoins);
        totalCoins = (TextView) findViewById(R.id.totalCoins);

        app1 = (ImageView) findViewById(R.id.app1);
        app2 = (ImageView) findViewById(R.id.app2);
        app3 = (ImageView) findViewById(R.id.app3);
        app4 = (ImageView) findViewById(R.id.app4);
        app5 = (ImageView) findViewById(R.id.app5);

        txt1 = (TextView) findViewById(R.id.txt1);
        txt2 = (TextView) findViewById(R.id.txt2);
        txt3 = (TextView) findViewById(R.id.txt3);
        txt4 = (TextView) findViewById(R.id.txt4);
        txt5 = (TextView) findViewById(R.id.txt5);

        btnMoreAppsHome = (LinearLayout) findViewById(R.id.btnMoreAppsHome);
        getmoreapps = (ImageView) findViewById(R.id.getMoreApps);
        // Registers the strip click handlers; they read data at click time, so a tap before the
        // app list arrives hits a null list and is swallowed by the catch.
        moreAppsListener();

        // Stored before any coin call because userCoinJson and updateCoinJson both send this
        // device id to the server.
        MyConstant.ANDROID_ID = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);

        // When the stored balance is zero or less, the label shows "0" and the static coins keeps
        // whatever value it had, which is 0 on a fresh process.
        if (usp.getUserCoins(this) > 0) {
            coins = usp.getUserCoins(this);
            totalCoins.setText("" + coins);
        } else {
            totalCoins.setText("0");
        }

        usp.setUserName(this, "Space Effect Photo Editor");

        // When the stored flag is false, an offline start grants 5 coins and an online one grants
        // nothing locally; in both cases the flag is then set true, so later launches take the
        // first branch and, when online with a device token, ask the server for the balance by
        // sending "0".
        if (usp.getIsFirstTime(this)) {
            if (MyConstant.isNetworkAvailable(this)) {
                // The server call needs the device token, so the request is skipped until a token
                // has been stored.
                if (!usp.getDeviceToken(this).equals("")) {
                    userCoinJson("0", this);
                }
            } else {
                coins = usp.getUserCoins(this);
                totalCoins.setText(String.valueOf(coins));
                usp.setUserCoins(this, coins);
            }
        } else {
            if (!MyConstant.isNetworkAvailable(this)) {
                coins = 5;
                totalCoins.setText("5");
                usp.setUserCoins(this, 5);
                usp.setIsFirstTime(this, true);
            } else {
                usp.setIsFirstTime(this, true);
            }
        }

        // Takes the id saved by an earlier userCoinJson reply; that call is asynchronous, so a
        // reply from this launch only affects the next launch.
        if (!usp.getNativeId(this).equals("")) {
            MyConstant.REWARD_AD_UNIT_ID = usp.getNativeId(this);
        }

        // Initialised with the unit id chosen just above, before the rewarded instance is fetched
        // and loaded.
        MobileAds.initialize(this, MyConstant.REWARD_AD_UNIT_ID);

        // Use an activity context to get the rewarded video instance.
        rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        // Routes load, open, close and reward events to this activity; only onRewarded acts,
        // adding the reward value to the balance.
        rewardedVideoAd.setRewardedVideoAdListener(this);

        if (MyConstant.isNetworkAvailable(this)) {
            loadRewardedVideoAd();
        } else {
            // No rewarded ad is requested offline; the get-coins button then falls back to the
            // StartApp rewarded video.
            MyConstant.popUpDialog(this, "No Internet", "Please turn on your data");
        }

        btnGetCoins.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // AdMob rewarded video is preferred when it has finished loading; otherwise a
                // StartApp rewarded video is fetched and shown instead.
                if (MainActivity.rewardedVideoAd.isLoaded()) {
                    MainActivity.rewardedVideoAd.show();
                } else {
                    showStartAppRewardAd(MainActivity.this);
                }
            }
        });

        btnCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clicked = "btnCamera";
                // A random draw decides whether to try an interstitial: if ADS_PAGE were 3, a draw
                // of 9 leaves remainder 0 and takes the ad path, while 10 goes straight to the
                // action.
                int rand = MyConstant.random();
                if (MyConstant.isNetworkAvailable(MainActivity.this)) {
                    if (rand % MyConstant.ADS_PAGE == 0) {
                        if (MainActivity.mInterstitialAd == null || !MainActivity.mInterstitialAd.isLoaded()) {
                            if (!MainActivity.mInterstitialAd.isLoaded()) {
                                btncamera();
                            } else {
                                btncamera();
                            }
                        } else {
                            // Showing the ad defers the camera action; the interstitial close
                            // listener in preparedAds reads clicked and calls btncamera then.
                            MainActivity.mInterstitialAd.show();
                        }
                    } else {
                        btncamera();
                    }
                } else {
                    // Offline, no ad is attempted and the action runs immediately.
                    btncamera();
                }
            }
        });

        //=====BTN GALLERY======

        btnGallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Same ad gating as the camera button, resuming btngallery from the ad close
                // listener when an interstitial is shown.
                clicked = "btnGallery";

                int rand = MyConstant.random();
                if (MyConstant.isNetworkAvailable(MainActivity.this)) {
                    if (rand % MyConstant.ADS_PAGE == 0) {
                        if (MainActivity.mInterstitialAd == null || !MainActivity.mInterstitialAd.isLoaded()) {
                            if (!MainActivity.mInterstitialAd.isLoaded()) {
                                btngallery();
                            } else {
                                btngallery();
                            }
                        } else {
                            MainActivity.mInterstitialAd.show();
                        }
                    } else {
                        btngallery();
                    }

                } else {
                    btngallery();
                }

            }
        });

        //======BTN SAVED PHOTO=====

        btnSavedPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Same ad gating; after an interstitial closes, btnsavedphoto runs from the
                // listener.
                clicked = "btnSavedPhoto";

                int rand = MyConstant.random();
                if (MyConstant.isNetworkAvailable(MainActivity.this)) {
                    if (rand % MyConstant.ADS_PAGE == 0) {
                        if (MainActivity.mInterstitialAd == null || !MainActivity.mInterstitialAd.isLoaded()) {
                            if (!MainActivity.mInterstitialAd.isLoaded()) {
                                btnsavedphoto();
                            } else {
                                btnsavedphoto();
                            }
                        } else {
                            MainActivity.mInterstitialAd.show();
                        }
                    } else {
                        btnsavedphoto();
                    }
                } else {
                    btnsavedphoto();
                }
            }


        });

        //=====BTN FEEDS=====

        btnFeeds.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Also read by the storage permission result, which opens the feeds screen when
                // this value is set.
                clicked = "btnFeeds";

                int rand = MyConstant.random();
                if (MyConstant.isNetworkAvailable(MainActivity.this)) {
                    if (rand % MyConstant.ADS_PAGE == 0) {
                        if (MainActivity.mInterstitialAd == null || !MainActivity.mInterstitialAd.isLoaded()) {
                            if (!MainActivity.mInterstitialAd.isLoaded()) {
                                btnfeed();
                            } else {
                                btnfeed();
                            }
                        } else {
                            MainActivity.mInterstitialAd.show();
                        }
                    } else {
                        btnfeed();
                    }
                } else {
                    btnfeed();
                }
            }

        });

        //======BTN MOREAPPS======

        btnMoreAppsHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the full promoted-app grid, which performs its own server fetch.
                showDialog();
            }
        });


    }

    //===========UPDATE COINS SHARED PREF=========

    public static void userCoinJson(final String coins, Context context) {

        // A local wrapper is used so this static method works from any context passed in,
        // independent of the activity's field.
        UserSharePreferences usp = new UserSharePreferences();
        // The coin service returns the balance together with ad unit ids, the ad loading time and
        // an optional promotional banner for this app.
        RequestInterface coinService = ServiceGeneratorCoins.createService(RequestInterface.class, "basic", "1234");
        // Integer.parseInt(coins) runs while the call is built, so a non-numeric string throws
        // here before any request is enqueued.
        Call<CoinPojo> call = coinService.userCoins(MyConstant.userCoin
                , "YOUR_APP_KEY"
                , "Space Effect Photo Editor"
                , "android"
                , usp.getDeviceToken(context)
                , Integer.parseInt(coins)
                , MyConstant.ANDROID_ID
                , TimeZone.getDefault().getID().trim());

        Log.d("parameters", "YOUR_APP_KEY" + "Space Effect Photo Editor" + "android" + Integer.parseInt(coins) + MyConstant.ANDROID_ID);

        // Retrofit on Android delivers these callbacks on the main thread, which allows setText on
        // the label inside onResponse.
        call.enqueue(new Callback<CoinPojo>() {
            @Override
            public void onResponse(Call<CoinPojo> call, Response<CoinPojo> response) {
                // A failed HTTP response gives a null body; the getStatus call then throws and the
                // surrounding catch swallows it, leaving stored values unchanged.
                CoinPojo coinPojo = response.body();
                try {
                    if (coinPojo.getStatus().equals("1")) {
                        coinPojo.getAndroid_ad_loading_time();
                        coinPojo.getAndroid_ads_show_image_page();
                        coinPojo.getAndroid_ads_show_video_page();
                        coinPojo.getAndroid_is_banner_ads_show();
                        coinPojo.getAndroid_is_compulsory();
                        coinPojo.getAndroid_is_interstitial_ads_show();
                        coinPojo.getAndroid_is_large_native_ads_show();
                        coinPojo.getAndroid_large_native_ads_id();
                        coinPojo.getAndroid_nativead_id();
                        coinPojo.getAndroid_bannerad_id();
                        coinPojo.getAndroid_intrestialad_id();
                        coinPojo.getCoin();

                        //YouTube id
                        if (!coinPojo.getYoutube_link().equals("")) {
                            try {
                                URI uri = new URI(coinPojo.getYoutube_link());
                                String[] segments = uri.getPath().split("/");
                                videoCode = segments[segments.length - 1];
                            } catch (URISyntaxException e) {
                                e.printStackTrace();
                            }
                        }

                        // The server balance replaces the local one outright, then the ad ids,
                        // load time, reward value and StartApp id are saved for later launches and
                        // ad requests.
                        usp.setUserCoins(context, Integer.parseInt(coinPojo.getCoin()));

                        usp.setNativeId(context, coinPojo.getAndroid_nativead_id());
                        usp.setBannerId(context, coinPojo.getAndroid_bannerad_id());
                        usp.setInterstitalId(context, coinPojo.getAndroid_intrestialad_id());
                        // Each of these parses throws NumberFormatException on a non-numeric
                        // field; the outer catch stops the remaining saves, so fields after the
                        // failing one keep their old values.
                        usp.setAdsLoadTime(context, Integer.parseInt(coinPojo.getAndroid_ad_loading_time()));
                        usp.setRewardValueAfterAd(context, Integer.parseInt(coinPojo.getAndroid_lnative_no_object_image_page()));
                        usp.setStartAppId(context, coinPojo.getStartup_ads_id());

                        // Reloaded from preferences so the static balance and the label both match
                        // what was just saved.
                        MainActivity.coins = usp.getUserCoins(context);
                        totalCoins.setText("" + MainActivity.coins);

                        // A non-empty banner image in the reply starts an asynchronous
                        // DownloadImage task carrying the promoted app's details and its button
                        // colours.
                        if (!coinPojo.getBanner_details().getBanner().equals("")) {

                            DownloadImage downloadImage = new DownloadImage(coinPojo.getBanner_details().getApplication_id()
                                    , coinPojo.getBanner_details().getApp_name()
                                    , coinPojo.getBanner_details().getLogo()
                                    , coinPojo.getBanner_details().getBanner()
                                    , coinPojo.getBanner_details().getApp_key()
                                    , coinPojo.getBanner_details().getPlaystore_link()
                                    , coinPojo.getBanner_details().getAppstore_link()
                                    , coinPojo.getBanner_details().getPackage_name()
                                    , coinPojo.getBanner_details().getClose_btn_background_clr()
                                    , coinPojo.getBanner_details().getClose_text_clr()
                                    , coinPojo.getBanner_details().getInstall_btn_background_clr()
                                    , coinPojo.getBanner_details().getInstall_text_clr()
                                    , context);

                            downloadImage.execute();
                        }

                    } else if (coinPojo.getStatus().equals("0")) {

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<CoinPojo> call, Throwable t) {

            }
        });
    }

    //======== UPDATE COIN FROM MAIN ACTIVITY=========

    public static void updateCoinJson(String coins) {

        // Sends the current balance to the server after a spend or a reward; the reply is only
        // checked for a null body and otherwise ignored.
        RequestInterface coinService = ServiceGenerator.createService(RequestInterface.class, "basic", "1234");
        // As in userCoinJson, Integer.parseInt runs while building the call, so callers pass
        // String.valueOf of an int.
        Call<CoinPojo> call1 = coinService.updateCoin(MyConstant.updateCoin
                , Integer.parseInt(coins)
                , MyConstant.ANDROID_ID
                , "YOUR_APP_KEY");
        call1.enqueue(new Callback<CoinPojo>() {
            @Override
            public void onResponse(Call<CoinPojo> call, Response<CoinPojo> response) {
                CoinPojo coinPojo = response.body();
                if (coinPojo == null) {
                    return;
                }
                if (coinPojo.getStatus().equals("1")) {
                } else if (coinPojo.getStatus().equals("0")) {
                }
            }

            @Override
            public void onFailure(Call<CoinPojo> call, Throwable t) {
                // The message of the throwable may be null, so logging is wrapped in its own
                // catch.
                try {
                    Log.d("Error", t.getMessage());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Fetches the promoted app list and fills the five fixed slots of the home strip, indices 0 to
     * 4 in order.
     */
    public static void getMoreApps(final Context context) {
        RequestInterface service = ServiceGeneratorCoins.createService(RequestInterface.class, "basic", "1234");
        Call<MoreAppPojo> call = service.getApps(MyConstant.moreApps, "YOUR_APP_KEY");
        call.enqueue(new Callback<MoreAppPojo>() {
            @Override
            public void onResponse(Call<MoreAppPojo> call, Response<MoreAppPojo> response) {
                MoreAppPojo moreAppPojo = response.body();
                if (moreAppPojo == null) {
                    return;
                }
                // Only status "1" carries a list; any other status leaves the slots and their
                // spinners as they were.
                if (moreAppPojo.getStatus().equals("1")) {
                    // Copies the server array into a mutable list in the shared static field,
                    // which the strip click handlers read.
                    data = new ArrayList<More_app_list>(Arrays.asList(moreAppPojo.getApp_list().getMore_app_list()));
                    // If fewer than five apps come back, the first missing index throws
                    // IndexOutOfBoundsException, the catch stops the loop, and the later slots
                    // keep their spinners and text.
                    try {
                        Glide.with(context)
                                .load(data.get(0).getLogo())
                                .listener(new RequestListener<Drawable>() {
                                    // Both outcomes hide the slot spinner; returning false leaves
                                    // Glide to put the image or error into the target as usual.
                                    @Override
                                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                        progressImage1.setVisibility(View.GONE);
                                        return false;
                                    }

                                    @Override
                                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                        progressImage1.setVisibility(View.GONE);
                                        return false;
                                    }
                                })
                                .into(app1);
                        // Name is set right after its logo request is queued, without waiting for
                        // the image.
                        txt1.setText(data.get(0).getApp_name());

                        Glide.with(context)
                                .load(data.get(1).getLogo())
                                .listener(new RequestListener<Drawable>() {
                                    @Override
                                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                        progressImage2.setVisibility(View.GONE);
                                        return false;
                                    }

                                    @Override
                                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                        progressImage2.setVisibility(View.GONE);
                                        return false;
                                    }
                                })
                                .into(app2);
                        txt2.setText(data.get(1).getApp_name());

                        Glide.with(context)
                                .load(data.get(2).getLogo())
                                .listener(new RequestListener<Drawable>() {
                                    @Override
                                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                        progressImage3.setVisibility(View.GONE);
                                        return false;
                                    }

                                    @Override
                                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                        progressImage3.setVisibility(View.GONE);
                                        return false;
                                    }
                                })
                                .into(app3);
                        txt3.setText(data.get(2).getApp_name());

                        Glide.with(context)
                                .load(data.get(3).getLogo())
                                .listener(new RequestListener<Drawable>() {
                                    @Override
                                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                        progressImage4.setVisibility(View.GONE);
                                        return false;
                                    }

                                    @Override
                                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                        progressImage4.setVisibility(View.GONE);
                                        return false;
                                    }
                                })
                                .into(app4);
                        txt4.setText(data.get(3).getApp_name());

                        Glide.with(context)
                                .load(data.get(4).getLogo())
                                .listener(new RequestListener<Drawable>() {
                                    @Override
                                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                        progressImage5.setVisibility(View.GONE);
                                        return false;
                                    }

                                    @Override
                                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                        progressImage5.setVisibility(View.GONE);
                                        return false;
                                    }
                                })
                                .into(app5);
                        txt5.setText(data.get(4).getApp_name());

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (moreAppPojo.getStatus().equals("0")) {

                }
            }

            @Override
            public void onFailure(Call<MoreAppPojo> call, Throwable t) {

            }
        });
    }

    @Override
    public void onRewardedVideoAdLoaded() {
    }

    @Override
    public void onRewardedVideoAdOpened() {
    }

    @Override
    public void onRewardedVideoStarted() {

    }

    @Override
    public void onRewardedVideoAdClosed() {
    }

    @Override
    public void onRewarded(RewardItem rewardItem) {
        // Reward example: with 3 coins stored and a reward value of 2 saved from the server, the
        // balance becomes 5, is saved, shown on both screens and sent to the server.
        coins = usp.getUserCoins(this) + usp.getRewardValueAfterAd(this);
        usp.setUserCoins(this, coins);
        if (totalCoins != null) {
            totalCoins.setText(String.valueOf(coins));
        }

        // The feeds screen label is static and may be null when that screen was never opened,
        // hence the check.
        if (FeedsActivity.feedCoins != null) {
            FeedsActivity.feedCoins.setText(String.valueOf(coins));
        }
        // The server copy is overwritten with the new local total.
        updateCoinJson(String.valueOf(coins));


    }

    @Override
    public void onRewardedVideoAdLeftApplication() {
    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int i) {
    }

    @Override
    public void onRewardedVideoCompleted() {
    }

    /**
     * Skips the request while an ad is already loaded, so onResume and onCreate can call it freely
     * without replacing a ready ad.
     */
    public static void loadRewardedVideoAd() {
        if (MainActivity.rewardedVideoAd != null) {
            if (!MainActivity.rewardedVideoAd.isLoaded()) {
                // The builder registers specific devices as test devices, which receive test ads
                // from this unit.
                MainActivity.rewardedVideoAd.loadAd(MyConstant.REWARD_AD_UNIT_ID,
                        new AdRequest.Builder().addTestDevice("62BD71BC3191EC5C626C63D188D54964").addTestDevice("F6CEABCC8718D4B5288581AA18513B86").addTestDevice("43BEABC456B5E57025C3C741E41C51EE").addTestDevice("62BD71BC3191EC5C626C63D188D54964").
                                addTestDevice("FBE1170012FF99763B1135357BA32785").addTestDevice("62B3C820F843CD7A3864F763C70E3082").addTestDevice("F642938B2505611A1EBE7D180D8E29A3").
                                addTestDevice("57E8CFC78AC3F3385D2BE824387EC7EA").addTestDevice("1D415CA15E78FFDC51E1BB5D2C57CADD").build());
            }
        }
    }

    //========SHOW FULL REWARD============

    public static void showStartAppRewardAd(final Context mContext) {
        // A new StartApp ad object is made on each call, with a video listener for the reward and
        // an event listener that shows the ad as soon as it arrives.
        final StartAppAd rewardedVideo = new StartAppAd(mContext);
        rewardedVideo.setVideoListener(new VideoListener() {
            // Runs when the video finishes and grants the same reward as onRewarded: stored
            // balance plus saved reward value, saved locally, shown on both screens and sent to
            // the server.
            @Override
            public void onVideoCompleted() {
                btnGetCoins.setClickable(true);

                coins = usp.getUserCoins(mContext) + usp.getRewardValueAfterAd(mContext);
                usp.setUserCoins(mContext, coins);
                if (totalCoins != null) {
                    totalCoins.setText(String.valueOf(coins));
                }

                if (FeedsActivity.feedCoins != null) {
                    FeedsActivity.feedCoins.setText(String.valueOf(coins));
                }
                updateCoinJson(String.valueOf(coins));

            }
        });
        // loadAd is asynchronous; showAd is only called once onReceiveAd confirms an ad is
        // available.
        rewardedVideo.loadAd(StartAppAd.AdMode.REWARDED_VIDEO, new AdEventListener() {
            @Override
            public void onReceiveAd(Ad ad) {
                rewardedVideo.showAd();
                btnGetCoins.setClickable(true);
            }

            @Override
            public void onFailedToReceiveAd(Ad ad) {
                // On failure the user gets a dialog and no coins change.
                MyConstant.popUpDialog(mContext, "Please wait", "Your ad will loaded in few minutes");
                Log.e("MainActivity", "Failed to load rewarded video with reason: " + ad.getErrorMessage());
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            // Request code 0 is the gallery pick started by btngallery; the chosen image's URI is
            // saved and passed to the cropping screen under the "geturi" extra.
            if (requestCode == 0 && resultCode == RESULT_OK && data != null) {
                Uri imageUri = data.getData();
                usp.setImageUri(this, imageUri.toString());
                startActivity(new Intent(this, CroppingActivity.class).putExtra("geturi", imageUri.toString()));
                String[] filePathColumn = {MediaStore.Images.Media.DATA};

                // Queries the media store for the file path column of the picked image, then
                // closes the cursor.
                Cursor cursor = getContentResolver().query(imageUri,
                        filePathColumn, null, null, null);
                cursor.moveToFirst();

                cursor.getColumnIndex(filePathColumn[0]);
                cursor.close();
            } else if (requestCode == REQUEST_CAMERA) {

                // The camera returns no data intent when EXTRA_OUTPUT is set, so the URI prepared
                // in openCamera is used instead, but only when the capture succeeded.
                if (picUri != null && resultCode == RESULT_OK) {
                    usp.setImageUri(this, String.valueOf(picUri));
                    startActivity(new Intent(this, CroppingActivity.class).putExtra("geturi", String.valueOf(picUri)));
                }

            } else {
                super.onActivityResult(requestCode, resultCode, data);
            }
        } catch (Exception e) {
            // Any exception in handling the result, such as a null cursor or null URI, is reduced
            // to a toast.
            Toast.makeText(this, "Something went wrong", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Each strip slot opens the store page of the app at the matching list index; a tap before the
     * list loads, or on a slot beyond the list's length, throws and is swallowed.
     */
    private void moreAppsListener() {
        linlayapp1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    MyConstant.redirectToPlayStore(MainActivity.this, data.get(0).getPackage_name());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        linlayapp2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    MyConstant.redirectToPlayStore(MainActivity.this, data.get(1).getPackage_name());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        linlayapp3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    MyConstant.redirectToPlayStore(MainActivity.this, data.get(2).getPackage_name());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        linlayapp4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    MyConstant.redirectToPlayStore(MainActivity.this, data.get(3).getPackage_name());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        linlayapp5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    MyConstant.redirectToPlayStore(MainActivity.this, data.get(4).getPackage_name());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Shows a dialog with a spinner, fetches the promoted list again and lays it out as a
     * three-column grid once the reply arrives.
     */
    private void showDialog() {
        View view = LayoutInflater.from(context).inflate(R.layout.grid_dialog, null);

        final ImageView progressImage = (ImageView) view.findViewById(R.id.progressImg1);
        progressImage.bringToFront();
        progressImage.invalidate();
        Glide.with(this)
                .load(R.raw.rolling)
                .into(progressImage);

        AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this,R.style.FullHeightDialog);

        builder.setView(view);
        // The dialog is shown before the fetch starts, so the spinner stays visible until
        // onResponse hides it.
        builder.show();

        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerViewApps);

        RequestInterface service = ServiceGeneratorCoins.createService(RequestInterface.class, "basic", "1234");

        Call<MoreAppPojo> call = service.getApps(MyConstant.moreApps, "YOUR_APP_KEY");
        call.enqueue(new Callback<MoreAppPojo>() {
            @Override
            public void onResponse(Call<MoreAppPojo> call, Response<MoreAppPojo> response) {
                // Hidden as soon as any response arrives, even one with a null body or a non-"1"
                // status, in which case the grid stays empty.
                progressImage.setVisibility(View.GONE);
                MoreAppPojo moreAppPojo = response.body();
                if (moreAppPojo == null) {
                    return;
                }
                if (moreAppPojo.getStatus().equals("1")) {
                    // Replaces the shared list used by the home strip's click handlers with this
                    // fetch's result.
                    data = new ArrayList<More_app_list>(Arrays.asList(moreAppPojo.getApp_list().getMore_app_list()));

                    appsAdapter = new AppsAdapter(data, MainActivity.this);
                    RecyclerView.LayoutManager layoutManager = new GridLayoutManager(MainActivity.this, 3);
                    recyclerView.setLayoutManager(layoutManager);
                    recyclerView.setAdapter(appsAdapter);

                } else if (moreAppPojo.getStatus().equals("0")) {

                }
            }

            @Override
            public void onFailure(Call<MoreAppPojo> call, Throwable t) {

            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        // Storage result: after a grant, a pending camera action opens the camera, otherwise the
        // feeds or saved photos screen opens depending on clicked. A denial does nothing, so the
        // user must tap again.
        if (requestCode == EXTERNAL_STORAGE_PERMISSION_CONSTANT) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (isCamera) {
                    isCamera = false;
                    // isCamera is cleared first so a later storage grant for another button does
                    // not open the camera.
                    openCamera();
                } else {
                    if (clicked.equals("btnFeeds")) {
                        // The feeds path shows the progress dialog again because btnfeed dismissed
                        // it when the request was issued.
                        MyConstant.showProgressDialog(this);
                        startActivity(new Intent(this, FeedsActivity.class));
                    } else {
                        startActivity(new Intent(this, SavedActivity.class));
                    }
                }
            }
        }else if(requestCode==CAMERA_PERMISSION_CONSTANT){
            // When storage is not yet granted, checkAndRequestPermissions issues that request and
            // returns false; the camera is then opened from the storage branch above, since
            // isCamera is still true.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // storage already granted: no further callback will come, so open the camera here
                if (checkAndRequestPermissions(type_storage) && isCamera) {
                    isCamera = false;
                    openCamera();
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-enables the buttons that btngallery disables while the picker is open.
        btnCamera.setEnabled(true);
        btnGallery.setEnabled(true);
        // The label is refreshed from preferences because a reward or the feeds screen may have
        // changed the stored balance while this screen was in the background.
        if (usp.getUserCoins(this) > 0) {
            if (totalCoins != null) {
                totalCoins.setText("" + usp.getUserCoins(this));
            }
        } else {
            if (totalCoins != null) {
                totalCoins.setText("0");
            }
        }

        if (MyConstant.isNetworkAvailable(this)) {
            // Loads a new rewarded ad after one has been shown; loadRewardedVideoAd does nothing
            // if one is already loaded.
            loadRewardedVideoAd();
        }
    }

    /**
     * Makes the strip visible, starts an animated spinner in each of the five slots, then fetches
     * the list that replaces them.
     */
    public void loadMoreAppsLinLay() {
        if (MyConstant.isNetworkAvailable(this)) {
            if (linMoreApps.getVisibility() != View.VISIBLE) {
                linMoreApps.setVisibility(View.VISIBLE);
            }

            Glide.with(this)
                    .load(R.raw.rolling)
                    .into(progressImage1);
            Glide.with(this)
                    .load(R.raw.rolling)
                    .into(progressImage2);
            Glide.with(this)
                    .load(R.raw.rolling)
                    .into(progressImage3);
            Glide.with(this)
                    .load(R.raw.rolling)
                    .into(progressImage4);
            Glide.with(this)
                    .load(R.raw.rolling)
                    .into(progressImage5);
            getMoreApps(this);
        } else {
            // Offline, the strip and its spinners are left as they are and only a toast is shown.
            Toast.makeText(context, "Please check your internet", Toast.LENGTH_SHORT).show();
        }
    }

    //========PERMISSIONS========
    private boolean checkAndRequestPermissions(int type) {

        // The storage branch checks only the read permission but requests both read and write
        // together.
        int readExternalPermission = ContextCompat.checkSelfPermission(MainActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE);
        int writeExternalPermission = ContextCompat.checkSelfPermission(MainActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int permissionCamera = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);

        // Returns true when the selected permission is already granted; false means a request was
        // just made and the caller's action must resume in onRequestPermissionsResult. Any other
        // type value returns true.
        if (type == type_storage && readExternalPermission != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(MainActivity.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, EXTERNAL_STORAGE_PERMISSION_CONSTANT);
            return false;
        }else if (type == type_camera && permissionCamera != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, CAMERA_PERMISSION_CONSTANT);
            return false;
        }
        return true;
    }

    /**
     * Writes the capture to a fixed picture.jpg at the external storage root, so each new capture
     * overwrites the previous file.
     */
    private void openCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        // Construct temporary image path and name to save the taken photo
        String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/picture.jpg";

        File output = new File(path);
        // The authority string must match a FileProvider declared in the manifest, or
        // getUriForFile throws IllegalArgumentException.
        picUri = FileProvider.getUriForFile(
                MainActivity.this,
                getPackageName() + ".space.effect.photo.editor.provider",
                output);

        // Lets the camera app open the content URI it has been given.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        intent.putExtra(MediaStore.EXTRA_OUTPUT, picUri);
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    @Override
    public void onBackPressed() {
        // Back never closes the screen directly; the confirmation dialog's yes button calls
        // finish.
        showAlertDialog();
    }

    public void showAlertDialog() {
        // A title-less dialog with a transparent window background, so only the custom layout is
        // visible.
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.alert_dialog);
        LinearLayout btnYes = (LinearLayout) dialog.findViewById(R.id.btnYes);
        LinearLayout btnNo = (LinearLayout) dialog.findViewById(R.id.btnNo);
        LinearLayout btnRateApp=(LinearLayout)dialog.findViewById(R.id.btnRateApp);
        btnYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        btnNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        btnRateApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The rate button opens this app's own store page by its package name.
                MyConstant.redirectToPlayStore(MainActivity.this,getPackageName());
            }
        });
        dialog.show();
    }

    //========= PreparedAds AdMob1 ========

    public void preparedAds() {

        // Builds and loads the interstitial that the four action buttons may show; it is created
        // once per onCreate.
        mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
        mInterstitialAd.setAdUnitId("YOUR_ADMOB_INTERSTITIAL_AD_UNIT_ID");

        // The same request object is kept final so onAdClosed can load the next ad with it.
        final AdRequest fullAdRqst = new AdRequest.Builder()
                .addTestDevice("57E8CFC78AC3F3385D2BE824387EC7EA")
                .addTestDevice("1D415CA15E78FFDC51E1BB5D2C57CADD")
                .build();
        mInterstitialAd.loadAd(fullAdRqst);
        mInterstitialAd.setAdListener(new AdListener() {

            @Override
            public void onAdLoaded() {

            }

            @Override
            public void onAdClosed() {
                // Loads the next interstitial before resuming, so the following ad-gated tap may
                // find one ready.
                mInterstitialAd.loadAd(fullAdRqst);
                // Runs the action that was deferred when the ad was shown, chosen by the name
                // stored in clicked.
                if (clicked.equals("btnGallery")) {
                    btngallery();
                }
                if (clicked.equals("btnCamera")) {
                    btncamera();
                }
                if (clicked.equals("btnSavedPhoto")) {
                    btnsavedphoto();
                }
                if (clicked.equals("btnFeeds")) {
                    btnfeed();
                }
            }

            @Override
            public void onAdOpened() {
            }
        });
    }

    /**
     * Same deferral pattern with a Facebook Audience Network interstitial: load now, and on
     * dismissal load again and resume the action named in clicked.
     */
    public void facebookads() {
        facebookad = new InterstitialAd(this, "YOUR_FACEBOOK_PLACEMENT_ID");
        // These calls mark specific devices to receive test ads.
        AdSettings.addTestDevice("da09622a-58eb-4c8e-b61b-577a9bd84873");
        AdSettings.addTestDevice("0e6dc5ed-e4ac-491d-963d-12b89a7a0609");
        AdSettings.addTestDevice("84c279db-5089-425a-8578-b88b863919b6");

        facebookad.loadAd();
        facebookad.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(com.facebook.ads.Ad ad) {
            }

            @Override
            public void onInterstitialDismissed(com.facebook.ads.Ad ad) {
                facebookad.loadAd();

                if (clicked.equals("btnGallery")) {
                    btngallery();
                }
                if (clicked.equals("btnCamera")) {
                    btncamera();
                }
                if (clicked.equals("btnSavedPhoto")) {
                    btnsavedphoto();
                }
                if (clicked.equals("btnFeeds")) {
                    btnfeed();
                }
            }

            @Override
            public void onError(com.facebook.ads.Ad ad, AdError adError) {
                Log.i("ads", "Interstitial ad failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(com.facebook.ads.Ad ad) {
                Log.d("ads", "Interstitial ad is loaded and ready to be displayed!");
            }

            @Override
            public void onAdClicked(com.facebook.ads.Ad ad) {
            }

            @Override
            public void onLoggingImpression(com.facebook.ads.Ad ad) {
            }
        });

    }

    //=====================ON BUTTON CLICK============

    public void btngallery() {

        // A coin is spent only while the balance is positive; the two image buttons stay disabled
        // until onResume so a second tap cannot spend again while the picker is open.
        if (coins > 0) {
            --coins;
            btnCamera.setEnabled(false);
            btnGallery.setEnabled(false);
            usp.setUserCoins(this, coins);
            coins = usp.getUserCoins(context);
            // Request code 0 ties the picker's result to the gallery branch of onActivityResult.
            startActivityForResult(
                    new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 0);
        }
        // This reads the label before it is refreshed below, so it reflects the count shown before
        // this tap. Example: with 1 coin the picker opens and the label changes to 0 only
        // afterwards; a later tap with 0 coins finds "0", shows the dialog and sends the balance
        // to the server.
        if (totalCoins.getText().equals("0")) {
            MyConstant.popUpDialog(this, "You don't have sufficient coin", "Please earn coins by watching video");
            updateCoinJson(String.valueOf(usp.getUserCoins(this)));
        }
        totalCoins.setText(String.valueOf(usp.getUserCoins(this)));
    }

    /**
     * isCamera is cleared so the storage permission result opens the saved photos screen rather
     * than the camera.
     */
    public void btnsavedphoto() {
        isCamera = false;
        if (checkAndRequestPermissions(type_storage)) {
            startActivity(new Intent(this, SavedActivity.class));
        }
    }

    public void btnfeed() {
        if (MyConstant.isNetworkAvailable(this)) {
            // The progress dialog is shown before the permission check and dismissed if a request
            // has to be made, since the feeds screen will not open until the permission result
            // arrives.
            MyConstant.showProgressDialog(this);
            isCamera = false;
            if (checkAndRequestPermissions(type_storage)) {
                startActivity(new Intent(this, FeedsActivity.class));
            } else {
                MyConstant.pdDismiss();
            }
        } else {
            MyConstant.popUpDialog(this, "Internet", "Check Your Internet Connection");
        }

    }

    /**
     * The coin is spent before camera permission is known, and isCamera is left true while a
     * request is pending so either permission result can open the camera later.
     */
    public void btncamera() {
        if (coins > 0) {
            --coins;
            usp.setUserCoins(this, coins);
            coins = usp.getUserCoins(context);
            isCamera = true;
            if (checkAndRequestPermissions(type_camera)) {
                // Cleared when permission is already granted so no later storage result opens the
                // camera a second time.
                isCamera = false;
                openCamera();
            }
        }
        // As in btngallery, the check reads the label before the refresh below and syncs the
        // stored balance to the server when it shows "0".
        if (totalCoins.getText().equals("0")) {
            MyConstant.popUpDialog(this, "You don't have sufficient coin", "Please earn coins by watching video");
            updateCoinJson(String.valueOf(usp.getUserCoins(this)));
        }
        totalCoins.setText(String.valueOf(usp.getUserCoins(this)));
    }
}
