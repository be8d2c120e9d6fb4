/*
 * Holds the server reply for the coin calls in RequestInterface, userCoins and updateCoin, which
 * both return this type. Alongside the coin balance and status, it carries app configuration: ad
 * unit ids, show settings, version codes and loading times, each in an android_ and an ios_
 * variant, plus a nested Banner_details and a few links. Every value except the banner is a
 * String, so settings and numbers must be compared or parsed by the caller. The class only stores
 * and returns values and holds no logic of its own.
 */
package space.effect.photo.editor.model;

@SuppressWarnings("ALL")
public class CoinPojo {

    /**
     * The balance arrives as text even though userCoins and updateCoin send coins as an int, so a
     * caller needs Integer.parseInt. A null or non-numeric value throws NumberFormatException
     * there; for example, "12" parses to 12 but "" fails.
     */
    private String coin;

    /**
     * Status and message are separate strings; nothing here ties one to the other or checks that
     * either is present.
     */
    private String status;

    /**
     * Uses the same key that userCoins and updateCoin send as device_unique_id, so the reply can
     * be matched against the id that was posted.
     */
    private String device_unique_id;

    private String device_token;

    private String ios_nativead_id;

    private String ios_intrestialad_id;

    private String ios_is_large_native_ads_show;

    /**
     * Every setting from here on appears once with an android_ prefix and once with ios_. Android
     * code reads the android_ member of each pair, and both halves are stored independently.
     */
    private String android_is_compulsory;
    /**
     * Show settings are strings rather than booleans, so tests must compare text with equals and
     * guard against null, since a missing key leaves the field null.
     */
    private String android_is_banner_ads_show;
    private String ios_is_compulsory;
    /**
     * Version codes are strings, so comparing them as text gives the wrong order:
     * "10".compareTo("9") is negative because '1' sorts before '9'. Parse both sides to numbers
     * before comparing.
     */
    private String android_version_code;
    private String ios_ads_show_image_page;

    private String ios_is_banner_ads_show;
    private String android_ads_show_video_page;
    private String ios_version_code;
    private String android_no_object_image_page;

    private String android_is_large_native_ads_show;
    private String android_ads_show_image_page;
    private String ios_bannerad_id;
    private String ios_large_native_ads_id;
    private String ios_ads_show_video_page;
    /**
     * Ad unit ids are stored exactly as received; an empty or null id is not filtered here.
     */
    private String android_bannerad_id;
    private String message;
    private String android_large_native_ads_id;
    private String android_nativead_id;
    private String android_intrestialad_id;

    private String ios_is_interstitial_ads_show;


    private String android_is_interstitial_ads_show;

    /**
     * This is the only nested object in the reply. It is null when not supplied, so check it
     * before calling any Banner_details getter.
     */
    private Banner_details banner_details;

    private String android_lnative_no_object_image_page;
    /**
     * Held as a plain string with no check that it is a valid link.
     */
    private String youtube_link;

    /**
     * Loading times are text with no unit recorded here. A caller must parse them, and
     * Long.parseLong(null) throws NumberFormatException.
     */
    private String ios_ad_loading_time;
    private String android_ad_loading_time;

    /**
     * Has the same key name as the blend_user_id field that feedsLike and feedsUnLike send, so
     * this value is the one a caller can pass to those calls.
     */
    private String blend_user_id;
    private String ios_lnative_no_object_image_page;

    private String android_no_object_video_page;
    private String ios_no_object_video_page;

    private String ios_project_id;
    private String android_project_id;
    private String ios_no_object_image_page;

    /**
     * Unlike the paired settings above, this id has a single value with no platform prefix.
     */
    private String startup_ads_id;

    public String getAndroid_ads_show_image_page() {
        return android_ads_show_image_page;
    }

    public void setAndroid_ads_show_image_page(String android_ads_show_image_page) {
        this.android_ads_show_image_page = android_ads_show_image_page;
    }

    public String getAndroid_nativead_id() {
        return android_nativead_id;
    }

    public void setAndroid_nativead_id(String android_nativead_id) {
        this.android_nativead_id = android_nativead_id;
    }

    public String getAndroid_lnative_no_object_image_page() {
        return android_lnative_no_object_image_page;
    }

    public void setAndroid_lnative_no_object_image_page(String android_lnative_no_object_image_page) {
        this.android_lnative_no_object_image_page = android_lnative_no_object_image_page;
    }

    public String getIos_ads_show_video_page() {
        return ios_ads_show_video_page;
    }

    public void setIos_ads_show_video_page(String ios_ads_show_video_page) {
        this.ios_ads_show_video_page = ios_ads_show_video_page;
    }

    public String getIos_no_object_image_page() {
        return ios_no_object_image_page;
    }

    public void setIos_no_object_image_page(String ios_no_object_image_page) {
        this.ios_no_object_image_page = ios_no_object_image_page;
    }

    public String getAndroid_ads_show_video_page() {
        return android_ads_show_video_page;
    }

    public void setAndroid_ads_show_video_page(String android_ads_show_video_page) {
        this.android_ads_show_video_page = android_ads_show_video_page;
    }

    public String getIos_bannerad_id() {
        return ios_bannerad_id;
    }

    public void setIos_bannerad_id(String ios_bannerad_id) {
        this.ios_bannerad_id = ios_bannerad_id;
    }

    public String getIos_no_object_video_page() {
        return ios_no_object_video_page;
    }

    public void setIos_no_object_video_page(String ios_no_object_video_page) {
        this.ios_no_object_video_page = ios_no_object_video_page;
    }

    /**
     * Example: with a stored "42", Integer.parseInt gives 42, which can then be compared
     * numerically with another version number.
     */
    public String getAndroid_version_code() {
        return android_version_code;
    }

    public void setAndroid_version_code(String android_version_code) {
        this.android_version_code = android_version_code;
    }

    public String getDevice_token() {
        return device_token;
    }

    public void setDevice_token(String device_token) {
        this.device_token = device_token;
    }

    public String getDevice_unique_id() {
        return device_unique_id;
    }

    public void setDevice_unique_id(String device_unique_id) {
        this.device_unique_id = device_unique_id;
    }

    public String getIos_nativead_id() {
        return ios_nativead_id;
    }

    public void setIos_nativead_id(String ios_nativead_id) {
        this.ios_nativead_id = ios_nativead_id;
    }

    public String getAndroid_project_id() {
        return android_project_id;
    }

    public void setAndroid_project_id(String android_project_id) {
        this.android_project_id = android_project_id;
    }

    public String getAndroid_no_object_video_page() {
        return android_no_object_video_page;
    }

    public void setAndroid_no_object_video_page(String android_no_object_video_page) {
        this.android_no_object_video_page = android_no_object_video_page;
    }

    public String getAndroid_ad_loading_time() {
        return android_ad_loading_time;
    }

    public void setAndroid_ad_loading_time(String android_ad_loading_time) {
        this.android_ad_loading_time = android_ad_loading_time;
    }

    public String getAndroid_no_object_image_page() {
        return android_no_object_image_page;
    }

    public void setAndroid_no_object_image_page(String android_no_object_image_page) {
        this.android_no_object_image_page = android_no_object_image_page;
    }

    public String getAndroid_bannerad_id() {
        return android_bannerad_id;
    }

    public void setAndroid_bannerad_id(String android_bannerad_id) {
        this.android_bannerad_id = android_bannerad_id;
    }

    public String getAndroid_large_native_ads_id() {
        return android_large_native_ads_id;
    }

    public void setAndroid_large_native_ads_id(String android_large_native_ads_id) {
        this.android_large_native_ads_id = android_large_native_ads_id;
    }

    /**
     * Returns status exactly as sent. To stay null-safe, a caller comparing it should call equals
     * on the constant rather than on the result.
     */
    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Returns the raw balance text with no conversion or default, so a reply without a coin value
     * yields null.
     */
    public String getCoin() {
        return coin;
    }

    public void setCoin(String coin) {
        this.coin = coin;
    }

    public String getAndroid_is_banner_ads_show() {
        return android_is_banner_ads_show;
    }

    public void setAndroid_is_banner_ads_show(String android_is_banner_ads_show) {
        this.android_is_banner_ads_show = android_is_banner_ads_show;
    }

    public String getIos_lnative_no_object_image_page() {
        return ios_lnative_no_object_image_page;
    }

    public void setIos_lnative_no_object_image_page(String ios_lnative_no_object_image_page) {
        this.ios_lnative_no_object_image_page = ios_lnative_no_object_image_page;
    }

    public String getIos_project_id() {
        return ios_project_id;
    }

    public void setIos_project_id(String ios_project_id) {
        this.ios_project_id = ios_project_id;
    }

    public String getAndroid_is_large_native_ads_show() {
        return android_is_large_native_ads_show;
    }

    public void setAndroid_is_large_native_ads_show(String android_is_large_native_ads_show) {
        this.android_is_large_native_ads_show = android_is_large_native_ads_show;
    }

    /**
     * Returns the nested object itself, so setters called on the result change this reply's banner
     * data too.
     */
    public Banner_details getBanner_details() {
        return banner_details;
    }

    public void setBanner_details(Banner_details banner_details) {
        this.banner_details = banner_details;
    }

    public String getBlend_user_id() {
        return blend_user_id;
    }

    public void setBlend_user_id(String blend_user_id) {
        this.blend_user_id = blend_user_id;
    }

    public String getIos_is_interstitial_ads_show() {
        return ios_is_interstitial_ads_show;
    }

    public void setIos_is_interstitial_ads_show(String ios_is_interstitial_ads_show) {
        this.ios_is_interstitial_ads_show = ios_is_interstitial_ads_show;
    }

    public String getIos_intrestialad_id() {
        return ios_intrestialad_id;
    }

    public void setIos_intrestialad_id(String ios_intrestialad_id) {
        this.ios_intrestialad_id = ios_intrestialad_id;
    }

    public String getIos_ads_show_image_page() {
        return ios_ads_show_image_page;
    }

    public void setIos_ads_show_image_page(String ios_ads_show_image_page) {
        this.ios_ads_show_image_page = ios_ads_show_image_page;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getAndroid_is_compulsory() {
        return android_is_compulsory;
    }

    public void setAndroid_is_compulsory(String android_is_compulsory) {
        this.android_is_compulsory = android_is_compulsory;
    }

    public String getIos_is_banner_ads_show() {
        return ios_is_banner_ads_show;
    }

    public void setIos_is_banner_ads_show(String ios_is_banner_ads_show) {
        this.ios_is_banner_ads_show = ios_is_banner_ads_show;
    }

    public String getIos_is_large_native_ads_show() {
        return ios_is_large_native_ads_show;
    }

    public void setIos_is_large_native_ads_show(String ios_is_large_native_ads_show) {
        this.ios_is_large_native_ads_show = ios_is_large_native_ads_show;
    }

    public String getIos_large_native_ads_id() {
        return ios_large_native_ads_id;
    }

    public void setIos_large_native_ads_id(String ios_large_native_ads_id) {
        this.ios_large_native_ads_id = ios_large_native_ads_id;
    }

    public String getAndroid_intrestialad_id() {
        return android_intrestialad_id;
    }

    public void setAndroid_intrestialad_id(String android_intrestialad_id) {
        this.android_intrestialad_id = android_intrestialad_id;
    }

    public String getIos_version_code() {
        return ios_version_code;
    }

    public void setIos_version_code(String ios_version_code) {
        this.ios_version_code = ios_version_code;
    }

    public String getIos_is_compulsory() {
        return ios_is_compulsory;
    }

    public void setIos_is_compulsory(String ios_is_compulsory) {
        this.ios_is_compulsory = ios_is_compulsory;
    }

    public String getAndroid_is_interstitial_ads_show() {
        return android_is_interstitial_ads_show;
    }

    public void setAndroid_is_interstitial_ads_show(String android_is_interstitial_ads_show) {
        this.android_is_interstitial_ads_show = android_is_interstitial_ads_show;
    }

    public String getIos_ad_loading_time() {
        return ios_ad_loading_time;
    }

    public void setIos_ad_loading_time(String ios_ad_loading_time) {
        this.ios_ad_loading_time = ios_ad_loading_time;
    }

    public String getYoutube_link() {
        return youtube_link;
    }

    public void setYoutube_link(String youtube_link) {
        this.youtube_link = youtube_link;
    }

    public String getStartup_ads_id() {
        return startup_ads_id;
    }

    public void setStartup_ads_id(String startup_ads_id) {
        this.startup_ads_id = startup_ads_id;
    }
}
