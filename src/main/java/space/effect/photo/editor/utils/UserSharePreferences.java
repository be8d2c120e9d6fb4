/*
 * Reads and writes app settings plus user, driver, ad and notification values in the app's default
 * SharedPreferences, each under a key made by adding "space_effects_" to the front of a name.
 * Every method first loads the default preferences from the Context it is given into the static sp
 * field, so no method depends on an earlier call having set sp. Writers use apply(), which updates
 * memory at once and saves to disk in the background; clearData alone uses commit(). Getters
 * return a fixed value when a key is absent: "" for strings, false for booleans, and -1 or 0 for
 * ints depending on the getter.
 */
package space.effect.photo.editor.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class UserSharePreferences {
    /**
     * Prefix for every named key below; keys passed to setIntPreference and getIntPreference do
     * not get it.
     */
    private static final String PF = "space_effects_";
    /**
     * Resolves to "space_effects_language", the key setLastUri and getLastUri use.
     */
    private static final String LAST_URI = PF + "language";
    private static final String PLAY_URI = PF + "play_uri";
    private static final String IMAGE_URI = PF + "image_uri";
    private static final String USER_DATA = PF + "user_login";
    private static final String USER_ID = PF + "id";
    private static final String USER_NAME = PF + "name";
    private static final String USER_EMAIL = PF + "email";
    private static final String USER_MOBILE = PF + "mobile";
    private static final String USER_PASSWORD = PF + "password";
    private static final String USER_ADDRESS = PF + "address";
    private static final String IS_LOGIN = PF + "is_login";
    private static final String IS_SOCIAL_MEDIA = PF + "is_social_media";

    private static final String USER_COINS = PF + "coins";
    private static final String TOKEN_ID = PF + "token";
    private static final String FIRST_TIME = PF + "firsttime";
    private static final String IS_LANGUAGE_SET = PF + "is_language_set";
    private static final String STARTAPP_ID = PF + "space_effect_startup_ads_id";
    private static final String BANNER_ID = PF + "banner_id";
    private static final String INTERSTITAL_ID = PF + "interstital_id";
    private static final String NATIVE_ID = PF + "native_id";
    private static final String DRIVER_NAME = PF + "driver_name";
    private static final String DRIVER_NUMBER = PF + "driver_number";
    private static final String DRIVER_PROFILE_IMAGE = PF + "driver_image";
    private static final String DRIVER_ADDRESS = PF + "driver_address";
    private static final String DRIVER_TRUCK_NUMBER = PF + "truck_number";
    private static final String DRIVER_LATITUDE = PF + "driver_latitude";
    private static final String DRIVER_LONGITUDE = PF + "driver_longitude";
    private static final String DRIVER_ID = PF + "driver_id";

    private static final String BTN_NOTIFICATION = PF + "notification";
    private static final String BTN_VIBRATE = PF + "vibrate";
    private static final String NOTIFICATION_SOUND = PF + "notification_sound";
    private static final String NOTIFICATION_SOUND_NAME = PF + "notification_sound_name";
    private static final String NOTIFICATION_ID = PF + "notification_id";
    private static final String DEVICE_TOKEN = PF + "devicetoken";
    private static final String FB_IMAGE = PF + "fbimage";
    private static final String FB_TOKEN = PF + "fbToken";
    private static final String USER_PROFILE_IMAGE = PF + "image";
    private static final String ADS_LOADING_TIME = PF + "ads_loading_time";
    private static final String EDIT_ADS_LOADING_TIME = PF + "android_no_object_video_page";
    private static final String REWARD_VALUE_AFTER_AD = PF + "android_lnative_no_object_image_page";
    /**
     * Static, so it is shared by all instances and overwritten by every call; it only caches the
     * last lookup and carries nothing between calls.
     */
    private static SharedPreferences sp;


    /**
     * Removes every entry in the default preferences file, including unprefixed keys such as those
     * written through setIntPreference.
     */
    public void clearData(Context context) {
        sp = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sp.edit();
        editor.clear();
        // commit() saves synchronously, so the cleared state is on disk when this returns.
        editor.commit();
    }

    /**
     * Stores a String rather than a boolean; getIsLanguageSet returns "" when it was never
     * written.
     */
    public void setIsLanguageSet(Context context, String lang) {
        sp = PreferenceManager.getDefaultSharedPreferences(context);
        sp.edit().putString(IS_LANGUAGE_SET, lang).apply();
    }

    public void setLastUri(Context context, String uri) {
        sp = PreferenceManager.getDefaultSharedPreferences(context);
        sp.edit().putString(LAST_URI, uri).apply();
    }

    public String getLastUri(Context context) {
        sp = PreferenceManager.getDefaultSharedPreferences(context);
        return sp.getString(LAST_URI, "");
    }

    public String getIsLanguageSet(Context context) {
        sp = PreferenceManager.getDefaultSharedPreferences(context);
        return sp.getString(IS_LANGUAGE_SET, "");
    }

    public void setIsFirstTime(Context context, boolean isFirstTime) {
        sp = PreferenceManager.getDefaultSharedPreferences(context);
        sp.edit().putBoolean(FIRST_TIME, isFirstTime).apply();
    }

    public boolean getIsFirstTime(Context context) {
        sp = PreferenceManager.getDefaultSharedPreferences(context);
        // Returns false when the key was never written, the same as a stored false.
        return sp.getBoolean(FIRST_TIME, false);
    }

    /**
     * Stores a fixed name rather than userName.
     */
    public void setUserDetails(Context context, String userId, String userName, String token) {
        SharedPreferences.Editor editor;
        sp = PreferenceManager.getDefaultSharedPreferences(context);
        editor = sp.edit();
        // Each apply() saves the edits made on this editor so far, so all three keys are stored
        // once the last apply runs.
        editor.putString(USER_ID, userId).apply();
        editor.putString(USER_NAME, "Blend Color Effects").apply();
        // TOKEN_ID is a different key from DEVICE_TOKEN, which getDeviceToken and getUserDetails
        // read.
        editor.putString(TOKEN_ID, token).apply();
    }

    public void setUserId(Context context, String userId) {

        sp = PreferenceManager.getDefaultSharedPreferences(context);
        sp.edit().putString(USER_ID, userId).apply();
    }

    public void setUserName(Context context, String userName) {
        sp = PreferenceManager.getDefaultSharedPreferences(context);
        sp.edit().putString(USER_NAME, userName).apply();
    }

    public void setImageUri(Context context, String uri) {
        sp = PreferenceManager.getDefaultSharedPreferences(context);
        sp.edit().putString(IMAGE_URI, uri).apply();
    }

    public String getPlayUri(Context context) {
        sp = PreferenceManager.getDefaultSharedPreferences(context);
        return sp.getString(PLAY_URI, "");
    }

    public void setPlayUri(Context context, String uri) {
        sp = PreferenceManager.getDefaultSharedPreferences(context);
        sp.edit().putString(PLAY_URI, uri).apply();
    }

    public void setBannerId(Context context, String bannerId) {
        sp = PreferenceManager.getDefaultSharedPreferences(context);
        sp.edit().putString(BANNER_ID, bannerId).apply();
    }

    public void setInterstitalId(Context context, String interstitialId) {
        sp = PreferenceManager.getDefaultSharedPreferences(context);
        sp.edit().putString(INTERSTITAL_ID, interstitialId).apply();
    }

    public void setNativeId(Context context, String nativeId) {
        sp = PreferenceManager.getDefaultSharedPreferences(context);
        sp.edit().putString(NATIVE_ID, nativeId).apply();
    }

    public String getBannerId(Context context) {
        sp = PreferenceManager.getDefaultSharedPreferences(context);
        return sp.getString(BANNER_ID, "");
    }

    public String getInterstitalId(Context context) {
        sp = PreferenceManager.getDefaultSharedPreferences(context);
        return sp.getString(INTERSTITAL_ID, "");
    }

    public String getNativeId(Context context) {
        sp = PreferenceManager.getDefaultSharedPreferences(context);
        return sp.getString(NATIVE_ID, "");
    }


    public String getUserName(Context context) {
        sp = PreferenceManager.getDefaultSharedPreferences(context);
        return sp.getString(USER_NAME, "");
    }

    /**
     * Writes nine keys through one editor; notificationId goes to NOTIFICATION_ID and image goes
     * to DRIVER_PROFILE_IMAGE, with each apply saving the edits made so far.
     */
    public void setDriverDetails(Context context, String driverId, String driverName, String driverMobile, String driverAddress, String truckNumber, String driverLatitude, String driverLongitude, String notificationId, String image) {
        SharedPreferences.Editor editor;
        sp = PreferenceManager.getDefaultSharedPreferences(context);
        editor = sp.edit();
        editor.putString(DRIVER_ID, driverId).apply();
        editor.putString(DRIVER_NAME, driverName).apply();
        editor.putString(DRIVER_NUMBER, driverMobile).apply();
        editor.putString(DRIVER_ADDRESS, driverAddress).apply();
        editor.putString(DRIVER_TRUCK_NUMBER, truckNumber).apply();
        editor.putString(NOTIFICATION_ID, notificationId).apply();
        editor.putString(DRIVER_LATITUDE, driverLatitude).apply();
        editor.putString(DRIVER_LONGITUDE, driverLongitude).apply();
        editor.putString(DRIVER_PROFILE_IMAGE, image).apply();
    }

    public void setFbImage(Context context, String image) {
        sp = PreferenceManager.getDefaultSharedPreferences(context);
        // Stored under USER_PROFILE_IMAGE ("space_effects_image"), not under FB_IMAGE.
        sp.edit().putString(USER_PROFILE_IMAGE, image).apply();
    }

    public void setSound(Context context, String sound) {
        sp = PreferenceManager.getDefaultSharedPreferences(context);
        sp.edit().putString(NOTIFICATION_SOUND, sound).apply();
    }

    public void setSoundName(Context context, String sound) {
        sp = PreferenceManager.getDefaultSharedPreferences(context);
        sp.edit().putString(NOTIFICATION_SOUND_NAME, sound).apply();
    }

    /**
     * Saved as an int, not a boolean; what each value means is left to the callers.
     */
    public void setNotificationState(Context context, int state) {
        sp = PreferenceManager.getDefaultSharedPreferences(context);
        sp.edit().putInt(BTN_NOTIFICATION, state).apply();
    }

    public void setVibrateState(Context context, int state) {
        sp = PreferenceManager.getDefaultSharedPreferences(context);
        sp.edit().putInt(BTN_VIBRATE, state).apply();
    }

    public void setDeviceToken(Context context, String deviceToken) {
        sp = PreferenceManager.getDefaultSharedPreferences(context);
        sp.edit().putString(DEVICE_TOKEN, deviceToken).apply();
    }

    public String getDeviceToken(Context context) {
        sp = PreferenceManager.getDefaultSharedPreferences(context);
        sp.edit();

        // Returns "" until setDeviceToken has stored a value.
        return sp.getString(DEVICE_TOKEN, "");
    }


    public String getUserId(Context context) {
        sp = PreferenceManager.getDefaultSharedPreferences(context);
        sp.edit();

        return sp.getString(USER_ID, "");
    }

    /**
     * Joins id, name and device token with no separator; for example id "12", name "Blend Color
     * Effects" and token "abc" give "12Blend Color Effectsabc". Any missing key adds "".
     */
    public String getUserDetails(Context context) {
        sp = PreferenceManager.getDefaultSharedPreferences(context);
        sp.edit();

        return sp.getString(USER_ID, "") + sp.getString(USER_NAME, "") + sp.getString(DEVICE_TOKEN, "");
    }

    /**
     * Writes the same IS_LOGIN key as setIsLogin, so getIsLogin reports whichever of the two was
     * called last.
     */
    public void setLoginFb(Context context, boolean isLogin) {
        sp = PreferenceManager.getDefaultSharedPreferences(context);
        sp.edit().putBoolean(IS_LOGIN, isLogin).apply();
    }

    public void setUserCoins(Context context, int userCoins) {
        sp = PreferenceManager.getDefaultSharedPreferences(context);
        sp.edit().putInt(USER_COINS, userCoins).apply();
    }

    public int getUserCoins(Context context) {
        sp = PreferenceManager.getDefaultSharedPreferences(context);
        // Returns -1 when no value has been stored, so an unset count can be told apart from a
        // stored 0.
        return sp.getInt(USER_COINS, -1);
    }

    public void setIsScoialMedia(Context context, boolean isSocialMedia) {
        sp = PreferenceManager.getDefaultSharedPreferences(context);
        sp.edit().putBoolean(IS_SOCIAL_MEDIA, isSocialMedia).apply();
    }

    public void setIsLogin(Context context, boolean isLogin) {
        sp = PreferenceManager.getDefaultSharedPreferences(context);
        sp.edit().putBoolean(IS_LOGIN, isLogin).apply();
    }

    public boolean getIsLogin(Context context) {
        sp = PreferenceManager.getDefaultSharedPreferences(context);
        return sp.getBoolean(IS_LOGIN, false);
    }

    public boolean getIsSocialMedia(Context context) {
        sp = PreferenceManager.getDefaultSharedPreferences(context);
        return sp.getBoolean(IS_SOCIAL_MEDIA, false);
    }


    /**
     * pref is used as the key exactly as given, without the prefix: setIntPreference(ctx, "coins",
     * 5) writes "coins", which getUserCoins (key "space_effects_coins") never reads.
     */
    public void setIntPreference(Context context, String pref, int value) {
        sp = PreferenceManager.getDefaultSharedPreferences(context);
        sp.edit().putInt(pref, value).apply();

    }

    public int getIntPreference(Context context, String pref) {
        sp = PreferenceManager.getDefaultSharedPreferences(context);
        // Defaults to 0, unlike the -1 of the named int getters; getInt throws ClassCastException
        // if the key holds a value that is not an int.
        return sp.getInt(pref, 0);
    }

    public void setAdsLoadTime(Context context, int time) {
        sp = PreferenceManager.getDefaultSharedPreferences(context);
        sp.edit().putInt(ADS_LOADING_TIME, time).apply();
    }

    public int getAdsLoadTime(Context context) {
        sp = PreferenceManager.getDefaultSharedPreferences(context);
        // Returns -1 when no load time has been stored.
        return sp.getInt(ADS_LOADING_TIME, -1);
    }

    public void setEditAdsLoadTime(Context context, int time) {
        sp = PreferenceManager.getDefaultSharedPreferences(context);
        // The key resolves to "space_effects_android_no_object_video_page", so values stored under
        // that full name elsewhere are read back here.
        sp.edit().putInt(EDIT_ADS_LOADING_TIME, time).apply();
    }

    public int getEditAdsLoadTime(Context context) {
        sp = PreferenceManager.getDefaultSharedPreferences(context);
        return sp.getInt(EDIT_ADS_LOADING_TIME, -1);
    }

    public void setRewardValueAfterAd(Context context, int rewardValue) {
        sp = PreferenceManager.getDefaultSharedPreferences(context);
        // The key resolves to "space_effects_android_lnative_no_object_image_page";
        // getRewardValueAfterAd returns -1 until this has run.
        sp.edit().putInt(REWARD_VALUE_AFTER_AD, rewardValue).apply();
    }

    public int getRewardValueAfterAd(Context context) {
        sp = PreferenceManager.getDefaultSharedPreferences(context);
        return sp.getInt(REWARD_VALUE_AFTER_AD, -1);
    }

    public String getStartAppId(Context context) {
        sp = PreferenceManager.getDefaultSharedPreferences(context);
        // The key resolves to "space_effects_space_effect_startup_ads_id", so the prefix appears
        // twice in the stored name; returns "" when it is unset.
        return sp.getString(STARTAPP_ID, "");
    }

    public void setStartAppId(Context context, String startAppId) {
        sp = PreferenceManager.getDefaultSharedPreferences(context);
        sp.edit().putString(STARTAPP_ID, startAppId).apply();
    }
}
