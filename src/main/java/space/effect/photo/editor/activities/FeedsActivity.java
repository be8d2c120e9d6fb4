/*
 * Shows a paged feed of posts fetched from the backend, plus a menu that leads to the camera, the
 * gallery, saved photos or a share popup, and hands a picked or captured image to
 * CroppingActivity. Camera and gallery each spend one stored coin. An interstitial ad may be shown
 * first; when it is, the field clicked records the tapped action and the ad's close callback runs
 * it. Facebook login goes from the LoginManager callback to a Graph request, then to
 * FbLoginAsyncTask, which downloads the profile picture and calls sendRequestfbLogin to post
 * everything as a multipart form. Permission answers and activity results come back through
 * onRequestPermissionsResult and onActivityResult, with isCamera and picUri carrying state between
 * a request and its answer.
 */
package space.effect.photo.editor.activities;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSettings;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import space.effect.photo.editor.R;
import space.effect.photo.editor.adapter.AppsAdapter;
import space.effect.photo.editor.adapter.DataAdapter;
import space.effect.photo.editor.interfaces.RequestInterface;
import space.effect.photo.editor.model.FbPojo;
import space.effect.photo.editor.model.FeedPojo;
import space.effect.photo.editor.model.More_app_list;
import space.effect.photo.editor.model.Post_list;
import space.effect.photo.editor.utils.MyConstant;
import space.effect.photo.editor.utils.ServiceGenerator;
import space.effect.photo.editor.utils.UserSharePreferences;

public class FeedsActivity extends AppCompatActivity {

    /**
     * Selectors passed to checkAndRequestPermissions to choose which permission to check; they are
     * not request codes and are only compared against each other there.
     */
    private int type_storage = 111;
    private int type_camera = 222;

    /**
     * Request codes handed to ActivityCompat.requestPermissions and matched in
     * onRequestPermissionsResult to tell a camera answer from a storage answer.
     */
    private static final int CAMERA_PERMISSION_CONSTANT = 10002;
    private static final int EXTERNAL_STORAGE_PERMISSION_CONSTANT = 10001;
    /**
     * Set while a camera launch waits on a permission answer. The permission callbacks open the
     * camera only while it is true and clear it first. btnsavephotoes clears it so that a storage
     * grant opens SavedActivity instead.
     */
    private boolean isCamera = false;

    /**
     * Activity request code for the camera capture, matched in onActivityResult; the gallery pick
     * uses code 0.
     */
    private static final int REQUEST_CAMERA = 11;
    private static final int REQUEST_CAMERA_PERMISSION = 2;
    int checkMoreBtn = 1;
    UserSharePreferences userSharePreferences = new UserSharePreferences();
    public static InterstitialAd facebookad;
    ImageView addMenu, moreApps, homeMenu;
    LinearLayout addItems, linMenuHome, linFB, loginButton;
    static LinearLayout linMenuGallery;
    ProgressBar progressImg1;
    TextView noPost;
    String profilePicUrl;
    /**
     * Shared AdMob interstitial built in preparedAds; the click handlers show it and its close
     * callback resumes the action named by clicked.
     */
    public static com.google.android.gms.ads.InterstitialAd mInterstitialAd;
    boolean isLoading = false;
    int mPageSize = 10;
    /**
     * Name of the last tapped menu action, written before any ad is shown so that onAdClosed or
     * onInterstitialDismissed can run that action once the ad goes away; an empty string runs
     * nothing.
     */
    String clicked = "";
    static TextView feedCoins;
    int coins;
    /**
     * Item count at which the last page request was made; the scroll listener skips a request
     * while the list still holds that many items, so one scroll to the end asks for one page only.
     */
    private int prevLastItem = 0;
    /**
     * True while a follow-up page request is in flight; loadJSON's response then appends to the
     * existing adapter instead of replacing it, and resets the flag.
     */
    private boolean loadMore = false;
    LoginButton loginButton_fb;
    LinearLayoutManager layoutManager;
    /**
     * Content URI the camera writes to, set in openCamera and read back in onActivityResult.
     */
    private Uri picUri;

    ArrayList<More_app_list> moreAppsdata;
    private ProgressDialog fbProcessDialog;
    FeedPojo jsonResponses;
    private RecyclerView recyclerView;
    private DataAdapter adapter;
    private ArrayList<Post_list> data;
    AppsAdapter appsAdapter;
    CallbackManager callbackManager;
    LinearLayout btnCamera, btnGallery, btnSavedPhotoes, btnShareApp;

    private File output=null;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feeds);

        // The interstitial is built and starts loading before any click handler can reach it,
        // since those handlers read mInterstitialAd.
        preparedAds();
        MyConstant.pdDismiss();

        // When the activity starts with extras, a package id saved in preferences is opened as its
        // Play Store page. The id is cleared only after startActivity returns, so it opens once.
        // If no app can handle the link, the id stays stored for a later start.
        if (getIntent().getExtras() != null) {
            Log.d("Notification Data", "data: " + getIntent().getExtras().toString());
            if (!userSharePreferences.getPlayUri(FeedsActivity.this).equals("")) {
                String appLink = userSharePreferences.getPlayUri(FeedsActivity.this);
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appLink)));
                    userSharePreferences.setPlayUri(FeedsActivity.this, "");
                } catch (ActivityNotFoundException ant) {
                    //can't start activity
                }
            }
        }

        homeMenu = (ImageView) findViewById(R.id.homeMenu);
        progressImg1 = (ProgressBar) findViewById(R.id.progressImg1);
        addMenu = (ImageView) findViewById(R.id.addMenu);
        moreApps = (ImageView) findViewById(R.id.moreApps);
        addItems = (LinearLayout) findViewById(R.id.addItems);
        btnCamera = (LinearLayout) findViewById(R.id.linMenuHome);
        noPost = (TextView) findViewById(R.id.noPost);
        btnGallery = (LinearLayout) findViewById(R.id.linMenuGallery);
        btnSavedPhotoes = (LinearLayout) findViewById(R.id.linMenuSavedPhotoes);
        btnShareApp = (LinearLayout) findViewById(R.id.linMenuShare);
        linFB = (LinearLayout) findViewById(R.id.linFb);
        linMenuGallery = (LinearLayout) findViewById(R.id.linMenuGallery);
        feedCoins = (TextView) findViewById(R.id.feedCoins);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_top);
        setSupportActionBar(toolbar);
        // Raised above the list so the spinner stays visible while the first page loads; loadJSON
        // hides it when a response arrives.
        progressImg1.bringToFront();
        progressImg1.invalidate();
        initViews();

        // The Facebook login area is shown only to users not yet marked logged in;
        // sendRequestfbLogin sets that flag after a successful server login.
        if (userSharePreferences.getIsLogin(FeedsActivity.this)) {
            linFB.setVisibility(View.GONE);
        } else {
            linFB.setVisibility(View.VISIBLE);
        }

        // The coin label mirrors the stored count; btncamera and btngallery refresh it after
        // spending.
        feedCoins.setText("" + userSharePreferences.getUserCoins(FeedsActivity.this));


        linMenuGallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int coins = userSharePreferences.getUserCoins(FeedsActivity.this);
                if (coins > 0) {
                    coins = coins - 1;
                }
                userSharePreferences.setUserCoins(FeedsActivity.this, coins);
                feedCoins.setText(String.valueOf(userSharePreferences.getUserCoins(FeedsActivity.this)));
                MainActivity.totalCoins.setText(String.valueOf(userSharePreferences.getUserCoins(FeedsActivity.this)));

                if (userSharePreferences.getUserCoins(FeedsActivity.this) == 0)
                    linMenuGallery.setEnabled(false);

                Intent galleryIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(galleryIntent, 0);
            }

        });

        // addMenu and moreApps share checkBtn, where 1 means idle and 0 means one of them is
        // active. A tap here at 1 opens the menu panel and sets 0; a tap at 0 closes it and sets
        // 1. Because the flag is shared, after a moreApps tap has set 0 the next addMenu tap takes
        // the closing branch.
        addMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (checkBtn == 1) {
                    checkBtn = 0;
                    addItems.setVisibility(View.VISIBLE);
                    addMenu.setImageResource(R.drawable.ic_menufill);
                    moreApps.setImageResource(R.drawable.ic_more);
                } else {
                    if (checkBtn == 0) {
                        checkBtn = 1;
                        addItems.setVisibility(View.GONE);
                        addMenu.setImageResource(R.drawable.ic_menu);
                    }
                }
            }
        });
        // At 1 this hides the menu panel, highlights the more-apps icon and opens the dialog from
        // MyConstant.showDialog; at 0 it only restores the plain icon and sets 1.
        moreApps.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (checkBtn == 1) {
                    checkBtn = 0;
                    addItems.setVisibility(View.GONE);
                    addMenu.setImageResource(R.drawable.ic_menu);
                    moreApps.setImageResource(R.drawable.ic_morefill);
                    MyConstant.showDialog(FeedsActivity.this);

                } else {
                    if (checkBtn == 0) {
                        checkBtn = 1;
                        moreApps.setImageResource(R.drawable.ic_more);
                    }
                }
            }
        });

        // A rewarded video is preloaded only when a network is available, ready for the homeMenu
        // tap below.
        if (MyConstant.isNetworkAvailable(FeedsActivity.this)) {
            MainActivity.loadRewardedVideoAd();
        }

        // Shows MainActivity's rewarded video when it has loaded, or else falls back to
        // MainActivity.showStartAppRewardAd. This relies on MainActivity's static rewardedVideoAd
        // having been created already.
        homeMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addItems.setVisibility(View.GONE);
                if (MainActivity.rewardedVideoAd.isLoaded()) {
                    MainActivity.rewardedVideoAd.show();
                } else {
                    MainActivity.showStartAppRewardAd(FeedsActivity.this);
                }
            }
        });
        // The SDK is initialized and the CallbackManager created before the callback is
        // registered. onActivityResult passes every result to callbackManager, which is how login
        // results reach this callback.
        FacebookSdk.sdkInitialize(this);
        loginButton = (LinearLayout) findViewById(R.id.loginButton);
        callbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {

                // A login result carries only the token; the Graph me request below fetches the
                // profile fields, and its callback drives the server login.
                GraphRequest request = GraphRequest.newMeRequest(AccessToken.getCurrentAccessToken(), new GraphRequest.GraphJSONObjectCallback() {
                    @Override
                    public void onCompleted(JSONObject object, GraphResponse response) {

                        Log.d("fbresult", object.toString());
                        Log.d("fbresult", response.toString());
                        String accessToken = String.valueOf(AccessToken.getCurrentAccessToken());
                        Log.d("fbresuly", "onCompleted: " + accessToken);

                        // The dialog is created here and reaches FbLoginAsyncTask and
                        // sendRequestfbLogin through the fbProcessDialog field, where it is
                        // dismissed; the user cannot cancel it.
                        fbProcessDialog = new ProgressDialog(FeedsActivity.this);
                        fbProcessDialog.setIndeterminate(true);
                        fbProcessDialog.setCancelable(false);
                        fbProcessDialog.setMessage("Loading...");
                        fbProcessDialog.show();

                        // id and picture.data.url are required, and a missing one throws
                        // JSONException. first_name, last_name and email default to an empty
                        // string, so with no names fullname is a single space.
                        try {
                            String fbId = object.getString("id");
                            String firstName = "";
                            String lastName = "";
                            if (object.has("first_name"))
                                firstName = object.getString("first_name");
                            if (object.has("last_name"))
                                lastName = object.getString("last_name");
                            String fullname = firstName + " " + lastName;
                            String email = "";
                            if (object.has("email"))
                                email = object.getString("email");
                            JSONObject picture = object.getJSONObject("picture");
                            JSONObject picObject = picture.getJSONObject("data");
                            profilePicUrl = picObject.getString("url");
                            // The picture URL is stored in preferences and also passed to the
                            // task, which downloads the image before the server call. The phone
                            // number is sent empty and the device type is fixed to android.
                            userSharePreferences.setFbImage(FeedsActivity.this, profilePicUrl);

                            Log.i("fbresultfinal", "onCompleted: " + fbId + fullname + " " + email + " " + profilePicUrl + " " + accessToken);

                            FbLoginAsyncTask fbLoginAsyncTask = new FbLoginAsyncTask(FeedsActivity.this, fbId, email, fullname, "", userSharePreferences.getDeviceToken(FeedsActivity.this), "android", profilePicUrl);
                            fbLoginAsyncTask.execute();

                            Toast.makeText(getApplicationContext(), "Success facebook login.", Toast.LENGTH_SHORT).show();


                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });

                // These fields decide what onCompleted receives; picture.type(large) returns a
                // picture object whose data.url points to a large image.
                Bundle parameters = new Bundle();
                parameters.putString("fields", "id, first_name, last_name, email, picture.type(large)");
                request.setParameters(parameters);
                request.executeAsync();
                // Both login views are hidden as soon as login succeeds, before the Graph response
                // or the server login has finished.
                loginButton.setVisibility(View.GONE);
                linFB.setVisibility(View.GONE);

                Log.d("facebookresult", loginResult.toString());

            }

            @Override
            public void onCancel() {
                Log.d("facebookresult", "cancelled");
            }

            @Override
            public void onError(FacebookException exception) {
                Log.d("facebookresult", "error");
            }
        });

        // All four menu buttons follow the same pattern. The action is recorded in clicked. Then,
        // when online and the number from MyConstant.random is a multiple of MyConstant.ADS_PAGE,
        // the interstitial is shown if it has loaded, and its close callback runs the action. In
        // every other case the action runs at once. For example, a draw of 6 with an ADS_PAGE of 3
        // leaves remainder 0 and tries the ad, while 7 leaves 1 and opens the camera directly.
        btnCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clicked = "btnCamera";
                int ads_check_random = MyConstant.random();
                if (MyConstant.isNetworkAvailable(FeedsActivity.this)) {
                    if (ads_check_random % MyConstant.ADS_PAGE == 0) {
                        if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
                            mInterstitialAd.show();
                        }
                        else {
                            if (!mInterstitialAd.isLoaded()) {
                                btncamera();
                            } else {
                                btncamera();
                            }
                        }
                    } else {
                        btncamera();
                    }

                } else {
                    btncamera();
                }

            }
        });
        // Same ad gate as the camera button, ending in btngallery.
        btnGallery.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(final View view) {
                clicked = "btnGallery";

                int ads_check_random = MyConstant.random();
                if (MyConstant.isNetworkAvailable(FeedsActivity.this)) {
                    if (ads_check_random % MyConstant.ADS_PAGE == 0) {
                        if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
                            mInterstitialAd.show();
                        }
                        else {
                            if (!mInterstitialAd.isLoaded()) {
                                btngallery();
                            } else {
                                btngallery();
                            }
                        }
                    } else {
                        btngallery();
                    }

                } else {
                    btngallery();
                }
            }
        });
        // Same ad gate, ending in btnsavephotoes, which needs storage permission.
        btnSavedPhotoes.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(final View view) {
                clicked = "btnSavedPhotoes";
                int ads_check_random = MyConstant.random();

                if (MyConstant.isNetworkAvailable(FeedsActivity.this)) {
                    if (ads_check_random % MyConstant.ADS_PAGE == 0) {
                        if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
                            mInterstitialAd.show();
                        }
                        else {
                            if (!mInterstitialAd.isLoaded()) {
                                btnsavephotoes();
                            } else {
                                btnsavephotoes();
                            }
                        }
                    } else {
                        btnsavephotoes();
                    }

                } else {
                    btnsavephotoes();
                }
            }
        });


        // Same ad gate for the share popup; when offline this button also shows a no-connection
        // toast before sharing.
        btnShareApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                clicked = "btnShareApp";

                int ads_check_random = MyConstant.random();
                if (MyConstant.isNetworkAvailable(FeedsActivity.this)) {

                    if (ads_check_random % MyConstant.ADS_PAGE == 0) {
                        if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
                            mInterstitialAd.show();
                        } else {
                            if (!mInterstitialAd.isLoaded()) {
                                MyConstant.share_POPUP_text(FeedsActivity.this, "space.effect.photo.editor", "Space Effect Photo Editor");
                            } else {
                                MyConstant.share_POPUP_text(FeedsActivity.this, "space.effect.photo.editor", "Space Effect Photo Editor");
                            }
                        }
                    } else {
                        MyConstant.share_POPUP_text(FeedsActivity.this, "space.effect.photo.editor", "Space Effect Photo Editor");
                    }

                } else {
                    Toast.makeText(FeedsActivity.this, "Internet connection is not available ", Toast.LENGTH_SHORT).show();
                    MyConstant.share_POPUP_text(FeedsActivity.this, "space.effect.photo.editor", "Space Effect Photo Editor");
                }

            }
        });

        // Asks only for public_profile; the result arrives through callbackManager in
        // onActivityResult and is then handled by the callback registered above.
        loginButton.setOnClickListener(new View.OnClickListener() {
                                           @Override
                                           public void onClick(View v) {
                                               LoginManager.getInstance().logInWithReadPermissions(FeedsActivity.this, Arrays.asList("public_profile"));
                                           }
                                       }

        );

    }

    /**
     * Shared toggle for addMenu and moreApps; it starts at 1, the idle state.
     */
    int checkBtn = 1;


    /**
     * The layout manager is kept in a field because the scroll listener reads its counts to detect
     * the end of the list. The first page is requested from offset 0.
     */
    private void initViews() {
        recyclerView = (RecyclerView) findViewById(R.id.recyclerViewFeed);
        recyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        loadJSON("0");
        assignListeners();
    }

    /**
     * currentSize is the item offset the server pages from: 0 for the first page, then the list's
     * item count. A dialog that cannot be cancelled covers each request. Retrofit delivers the
     * callback on the main thread, so it can touch the views directly.
     */
    private void loadJSON(String currentSize) {

        final ProgressDialog loading = ProgressDialog.show(this, "Loading", "Please wait...", false, false);
        RequestInterface requestInterface = ServiceGenerator.createService(RequestInterface.class, "basic", "1234");
        Call<FeedPojo> call = requestInterface.feedList(MyConstant.feedList, "YOUR_API_TOKEN", "android", currentSize, userSharePreferences.getUserId(FeedsActivity.this));
        call.enqueue(new Callback<FeedPojo>() {
            @Override
            public void onResponse(Call<FeedPojo> call, Response<FeedPojo> response) {
                loading.dismiss();
                MyConstant.pdDismiss();
                progressImg1.setVisibility(View.GONE);
                jsonResponses = response.body();
                // A response with no parsed body leaves the screen as it is, without showing the
                // no-post message.
                if (jsonResponses == null) {
                    return;
                }
                // Status 1 means posts came back. The first load installs a new DataAdapter. A
                // follow-up load appends through addMore and clears loadMore so that the next
                // end-of-list scroll can ask again.
                if (jsonResponses.getStatus().equals("1")) {
                    data = new ArrayList<>(Arrays.asList(jsonResponses.getPost_list()));
                    if (!loadMore) {
                        adapter = new DataAdapter(FeedsActivity.this, data);
                        recyclerView.setAdapter(adapter);
                    } else {
                        loadMore = false;
                        adapter.addMore(data);
                    }

                } else {
                    // Any other status during a follow-up load is treated as the end of the feed
                    // and only clears loadMore; on the first load the server message is shown in
                    // noPost instead.
                    if (loadMore) {
                        loadMore = false;
                    } else {
                        noPost.setVisibility(View.VISIBLE);
                        noPost.setText(jsonResponses.getMessage());
                    }
                }

            }

            @Override
            public void onFailure(Call<FeedPojo> call, Throwable t) {
                // Any transport or parsing failure is reported to the user as a missing
                // connection.
                loading.dismiss();
                MyConstant.popUpDialog(FeedsActivity.this, "No Internet", "Please turn on your data");
            }
        });
    }

    /**
     * Loads the next page when a downward scroll brings the last item into view. For example, with
     * 10 items, the first visible at position 6 and 4 on screen, 6 + 4 >= 10 and prevLastItem is
     * 0, so offset 10 is requested and prevLastItem becomes 10. Further scrolls ask for nothing
     * until appended posts raise the count to 20.
     */
    private void assignListeners() {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Only downward movement counts, so scrolling back up never triggers a request.
                if (dy > 0) {
                    int visibleItemCount = layoutManager.getChildCount();
                    int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
                    int totalItemCount = layoutManager.getItemCount();

                    if ((visibleItemCount + firstVisibleItem >= totalItemCount) && prevLastItem != totalItemCount) {
                        prevLastItem = totalItemCount;
                        loadMore = true;
                        Log.i(">>>>>", "onScrolled: Api called..");
                        loadJSON(String.valueOf(totalItemCount));
                    }
                }
            }
        });
    }


    /**
     * Runs the picture download off the main thread, where network access is not allowed, and then
     * calls sendRequestfbLogin from the same background thread. It uses the raw AsyncTask type, so
     * params and result are plain Objects and execute() takes no arguments.
     */
    public class FbLoginAsyncTask extends AsyncTask {
        private final Context context;
        private final String fbId;
        private final String email;
        private final String fullname;
        private final String phone_number;
        private final String device_token;
        private final String device_type;
        private final String profilePicUrl;

        public FbLoginAsyncTask(Context context, String fbId, String email, String fullname, String phone_number, String device_token, String device_type, String profilePicUrl) {
            this.context = context;
            this.fbId = fbId;
            this.email = email;
            this.fullname = fullname;
            this.phone_number = phone_number;
            this.device_token = device_token;
            this.device_type = device_type;
            this.profilePicUrl = profilePicUrl;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }



        @Override
        protected Object doInBackground(Object[] params) {
            try {
                URL url = new URL(profilePicUrl);
                HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                connection.setDoInput(true);
                connection.connect();
                // Logs the size in kilobytes; getContentLength gives -1 when the length is
                // unknown, which logs as 0 after integer division.
                Log.i("FbLogin", "onBitmapLoaded: " + connection.getContentLength() / 1024);
                InputStream input = connection.getInputStream();
                Bitmap localBitmap = BitmapFactory.decodeStream(input);
                input.close();
                connection.disconnect();
                if (localBitmap == null) {
                    throw new IOException("The picture could not be decoded");
                }
                sendRequestfbLogin(fbProcessDialog, fbId, email, fullname, phone_number, device_token, device_type, localBitmap);
                return localBitmap;

            } catch (IOException exception) {
                exception.printStackTrace();
                fbProcessDialog.dismiss();
                return null;
            }

        }
    }

    /**
     * Logs a Base64 SHA digest of each signing certificate of the given package; a failed lookup
     * or a missing digest algorithm is only printed.
     */
    private void calculateHashKey(String packageName) {
        try {
            PackageInfo info = getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                Log.d("KeyHash:", Base64.encodeToString(md.digest(), Base64.DEFAULT));
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a multipart login request from the profile and the picture, then enqueues it. The
     * device_token and device_type arguments are only logged; the parts use the token read again
     * from preferences and the fixed value android.
     */
    private void sendRequestfbLogin(
            final ProgressDialog pd, String fbID,
            String EMail,
            String fullname,
            String phone_number, String device_token, String device_type, Bitmap localBitmap) {
        Log.d("FbLogin", "fbID: " + fbID + "\n" +
                "EMail: " + EMail + "\n" +
                "fullname: " + fullname + "\n" +
                "phone_number: " + phone_number + "\n" +
                "device_token: " + device_token + "\n" +
                "device_type: " + device_type + "\n" +
                "localBitmap: " + localBitmap + "\n" + "_____________________");
        // Compression happens before the dialog is dismissed, so the dialog stays up while the
        // JPEG is encoded and then goes away before the request is sent.
        byte[] imageBytes = getImageBytes(localBitmap);
        pd.dismiss();
        RequestInterface requestInterface = ServiceGenerator.createService(RequestInterface.class, "basic", "1234");
        // Each text field goes as its own text/plain part, and MyConstant.ANDROID_ID is sent as
        // the device id.
        RequestBody _fbId = RequestBody.create(MediaType.parse("text/plain"), fbID);
        RequestBody _api_token = RequestBody.create(MediaType.parse("text/plain"), "YOUR_API_TOKEN");
        RequestBody _email = RequestBody.create(MediaType.parse("text/plain"), EMail);
        RequestBody _fullname = RequestBody.create(MediaType.parse("text/plain"), fullname);
        RequestBody _phone = RequestBody.create(MediaType.parse("text/plain"), phone_number);
        RequestBody _device_token = RequestBody.create(MediaType.parse("text/plain"), userSharePreferences.getDeviceToken(this));
        RequestBody _device_type = RequestBody.create(MediaType.parse("text/plain"), "android");
        RequestBody device_id = RequestBody.create(MediaType.parse("text/plain"), MyConstant.ANDROID_ID);
        // If building the photo part throws, it stays null and is passed to facebookLogin as it
        // is.
        MultipartBody.Part _bodyPart = null;
        try {
                    _bodyPart = MultipartBody.Part.createFormData("user_photo",
                                            "file_cover.jpg", RequestBody.create(MediaType.parse("image/*"), imageBytes));
            } catch (Exception e) {
            e.printStackTrace();
        }


        Call<FbPojo> call = requestInterface.facebookLogin(MyConstant.facebookLogin, _fbId, _api_token, _email, _fullname, _phone, _device_token, _device_type, device_id, _bodyPart);
        call.enqueue(new Callback<FbPojo>() {
            @Override
            public void onResponse(Call<FbPojo> call, Response<FbPojo> response) {
                FbPojo jsonresponse = response.body();
                if (jsonresponse == null) {
                    return;
                }
                // Status 1 marks the user logged in and stores the returned user id both in the
                // user details and as the user id. Any other status shows the server message, and
                // an empty body is ignored.
                if (jsonresponse.getStatus().equals("1")){
                    userSharePreferences.setIsLogin(getApplicationContext(), true);
                    String id = jsonresponse.getUser_detail().getUser_id();
                    userSharePreferences.setUserDetails(FeedsActivity.this, id, "Blend Color Photoes", userSharePreferences.getDeviceToken(FeedsActivity.this));
                    userSharePreferences.setUserId(FeedsActivity.this, id);
                } else
                    Toast.makeText(FeedsActivity.this, jsonresponse.getMessage(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailure(Call<FbPojo> call, Throwable t) {
                pd.dismiss();
                Toast.makeText(FeedsActivity.this, "Check Network Connection", Toast.LENGTH_SHORT).show();
                Log.d("Error", t.getMessage());
            }
        });
    }

    /**
     * Encodes the bitmap as JPEG at quality 100 and returns the bytes that are uploaded as the
     * user photo.
     */
    public byte[] getImageBytes(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        return baos.toByteArray();
    }

    /**
     * Every result goes to callbackManager first so that Facebook login can finish. The branches
     * below handle only the gallery pick (code 0) and the camera capture (REQUEST_CAMERA). In
     * each, the chosen URI is saved in preferences and passed to CroppingActivity under the geturi
     * extra. Any exception shows a generic toast.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        callbackManager.onActivityResult(requestCode, resultCode, data);
        try {
            if (requestCode == 0 && resultCode == RESULT_OK && null != data) {
                Uri selectedImage = data.getData();
                userSharePreferences.setImageUri(FeedsActivity.this, selectedImage.toString());
                startActivity(new Intent(FeedsActivity.this, CroppingActivity.class).putExtra("geturi", selectedImage.toString()));
                String[] filePathColumn = {MediaStore.Images.Media.DATA};

                Cursor cursor = getContentResolver().query(selectedImage,
                        filePathColumn, null, null, null);
                cursor.moveToFirst();

                cursor.getColumnIndex(filePathColumn[0]);
                cursor.close();
            } else if (requestCode == REQUEST_CAMERA && resultCode == RESULT_OK && picUri != null) {
                userSharePreferences.setImageUri(FeedsActivity.this, String.valueOf(picUri));

                startActivity(new Intent(FeedsActivity.this, CroppingActivity.class).putExtra("geturi", String.valueOf(picUri)));

            }
        } catch (Exception ex) {
            Toast.makeText(FeedsActivity.this, "Something went wrong", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == EXTERNAL_STORAGE_PERMISSION_CONSTANT) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                if (isCamera) {
                    isCamera = false;
                    openCamera();
                } else {
                    Intent i = new Intent(FeedsActivity.this, SavedActivity.class);
                    startActivity(i);
                    finish();
                }

            }
        } else if (requestCode == CAMERA_PERMISSION_CONSTANT) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // storage already granted: no further callback will come, so open the camera here
                if (checkAndRequestPermissions(type_storage) && isCamera) {
                    isCamera = false;
                    openCamera();
                }
            }
        }
    }

    /**
     * Inserts the bitmap into MediaStore images under the title Title and parses the URI string
     * that the insert returns.
     */
    public Uri getImageUri(Context inContext, Bitmap inImage) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        String path = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, "Title", null);
        return Uri.parse(path);
    }

    /**
     * Returns true when the permission selected by type is already held, or when type matches
     * neither selector. Otherwise it starts a request and returns false, and the answer arrives in
     * onRequestPermissionsResult. The storage check tests only the read permission, although read
     * and write are both requested.
     */
    private boolean checkAndRequestPermissions(int type) {
        int externalReadPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
        ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int cameraPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);

        if (type == type_storage && externalReadPermission != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, EXTERNAL_STORAGE_PERMISSION_CONSTANT);
            return false;
        }
        if (type == type_camera && cameraPermission != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, CAMERA_PERMISSION_CONSTANT);
            return false;
        }
        return true;
    }

    /**
     * The camera writes to picture.jpg at the root of external storage, so each capture replaces
     * the last one. FileProvider needs a provider with this authority whose configured paths cover
     * that file; otherwise getUriForFile throws IllegalArgumentException.
     */
    private void openCamera() {
        Intent i = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        String filePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/picture.jpg";
        File newfile = new File(filePath);
        picUri = FileProvider.getUriForFile(FeedsActivity.this, getPackageName() + ".space.effect.photo.editor.provider", newfile);
        i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        i.putExtra(MediaStore.EXTRA_OUTPUT, picUri);
        startActivityForResult(i, REQUEST_CAMERA);
    }


    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Re-enables the two buttons that btngallery disables, once the user returns from the picker
     * or from anywhere else.
     */
    @Override
    protected void onResume() {
        super.onResume();
        btnCamera.setEnabled(true);
        btnGallery.setEnabled(true);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * Creates the AdMob interstitial and loads it once. After each close it loads a fresh ad with
     * the same request and then runs the action recorded in clicked. The listed test devices
     * receive test ads.
     */
    public void preparedAds() {
        mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(FeedsActivity.this);
        mInterstitialAd.setAdUnitId("YOUR_ADMOB_INTERSTITIAL_ID");
        final AdRequest fullAdRqst = new AdRequest.Builder().addTestDevice("57E8CFC78AC3F3385D2BE824387EC7EA").addTestDevice("1D415CA15E78FFDC51E1BB5D2C57CADD").build();
        mInterstitialAd.loadAd(fullAdRqst);
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {

            }


            @Override
            public void onAdClosed() {

                // Reloading first means the next gated tap can find a loaded ad.
                mInterstitialAd.loadAd(fullAdRqst);
                if (clicked.equals("btnCamera")) {
                    btncamera();
                } else if (clicked.equals("btnGallery")) {
                    btngallery();
                } else if (clicked.equals("btnSavedPhotoes")) {
                    btnsavephotoes();
                } else if (clicked.equals("btnShareApp")) {
                    MyConstant.share_POPUP_text(FeedsActivity.this, "space.effect.photo.editor", "Space Effect Photo Editor");
                }


            }

            @Override
            public void onAdOpened() {

            }
        });

    }

    /**
     * Builds an Audience Network interstitial with the same close-then-resume pattern as
     * preparedAds, using facebookad and the clicked field; load errors are only logged.
     */
    public void facebookads() {
        facebookad = new InterstitialAd(this, "YOUR_FB_PLACEMENT_ID");
        AdSettings.addTestDevice("da09622a-58eb-4c8e-b61b-577a9bd84873");
        AdSettings.addTestDevice("0e6dc5ed-e4ac-491d-963d-12b89a7a0609");
        AdSettings.addTestDevice("84c279db-5089-425a-8578-b88b863919b6");
        facebookad.loadAd();
        facebookad.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback
                facebookad.loadAd();
                if (clicked.equals("btnCamera")) {
                    btncamera();
                } else if (clicked.equals("btnGallery")) {
                    btngallery();
                } else if (clicked.equals("btnSavedPhotoes")) {
                    btnsavephotoes();
                } else if (clicked.equals("btnShareApp")) {
                    MyConstant.share_POPUP_text(FeedsActivity.this, "space.effect.photo.editor", "Space Effect Photo Editor");
                }
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback

                Log.i("ads", "Interstitial ad failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                Log.d("ads", "Interstitial ad is loaded and ready to be displayed!");
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
            }
        });
    }

    /**
     * Spends one coin and starts the camera, asking for camera permission first when needed; the
     * coin is spent before any permission answer. The warning check reads the label before it is
     * refreshed. With 0 coins nothing is spent and the label, still 0, triggers the warning. With
     * 1 coin the coin is spent, the label still reads 1 so no warning appears, and the label then
     * updates to 0.
     */
    public void btncamera() {

        coins = userSharePreferences.getUserCoins(FeedsActivity.this);
        if (coins > 0) {
            coins = coins - 1;
            userSharePreferences.setUserCoins(FeedsActivity.this, coins);
            isCamera = true;
            if (checkAndRequestPermissions(type_camera)) {
                isCamera = false;
                openCamera();
            }
        }
        if (feedCoins.getText().equals("0"))
            MyConstant.popUpDialog(FeedsActivity.this, "You don't have sufficient coin", "Please earn coins by watching video");

        feedCoins.setText("" + userSharePreferences.getUserCoins(FeedsActivity.this));

    }

    /**
     * Spends one coin and opens the gallery picker with request code 0. The camera and gallery
     * buttons stay disabled until onResume, so a second tap cannot launch another picker. The
     * label check and refresh work as in btncamera. When no coin was spent, coins still holds the
     * stored value, so the later write stores the same count.
     */
    public void btngallery() {


        coins = userSharePreferences.getUserCoins(FeedsActivity.this);
        if (coins > 0) {
            coins = coins - 1;
            btnCamera.setEnabled(false);
            btnGallery.setEnabled(false);

            userSharePreferences.setUserCoins(FeedsActivity.this, coins);
            Intent galleryIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            startActivityForResult(galleryIntent, 0);
        }
        if (feedCoins.getText().equals("0"))
            MyConstant.popUpDialog(FeedsActivity.this, "You don't have sufficient coin", "Please earn coins by watching video");

        userSharePreferences.setUserCoins(FeedsActivity.this, coins);
        feedCoins.setText("" + userSharePreferences.getUserCoins(FeedsActivity.this));


    }

    /**
     * Opens SavedActivity and finishes this activity when storage read permission is held.
     * Otherwise, with isCamera cleared, the storage grant in onRequestPermissionsResult opens
     * SavedActivity instead of the camera.
     */
    public void btnsavephotoes() {
        isCamera = false;
        if (checkAndRequestPermissions(type_storage)) {

            Intent i = new Intent(FeedsActivity.this, SavedActivity.class);
            startActivity(i);
            finish();

        }
    }
}
