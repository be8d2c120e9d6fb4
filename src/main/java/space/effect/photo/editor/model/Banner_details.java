/*
 * Carries the settings for one promoted app banner as plain strings: app identity, store links,
 * images and the colours of its install and close buttons. It is reached through CoinPojo's
 * banner_details field, and no method here converts or validates any value.
 */
package space.effect.photo.editor.model;

public class Banner_details {
    private String logo;

    /**
     * All four colour fields are strings, so turning them into colour ints is left to the caller,
     * and a null or malformed value must be handled there before use.
     */
    private String close_text_clr;

    private String playstore_link;

    private String install_btn_background_clr;

    private String package_name;

    /**
     * Distinct from application_id and package_name; the three identifiers are stored separately
     * and none is derived from another.
     */
    private String app_key;

    private String application_id;

    private String install_text_clr;

    private String close_btn_background_clr;

    private String app_name;

    private String appstore_link;

    /**
     * Stored as given, with no check that it is a link or that it is set; it stays null until
     * assigned.
     */
    private String banner;

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getClose_text_clr() {
        return close_text_clr;
    }

    public void setClose_text_clr(String close_text_clr) {
        this.close_text_clr = close_text_clr;
    }

    /**
     * The two store links are independent fields, so a caller picking one by platform reads
     * playstore_link or appstore_link directly.
     */
    public String getPlaystore_link() {
        return playstore_link;
    }

    public void setPlaystore_link(String playstore_link) {
        this.playstore_link = playstore_link;
    }

    public String getInstall_btn_background_clr() {
        return install_btn_background_clr;
    }

    public void setInstall_btn_background_clr(String install_btn_background_clr) {
        this.install_btn_background_clr = install_btn_background_clr;
    }

    public String getPackage_name() {
        return package_name;
    }

    public void setPackage_name(String package_name) {
        this.package_name = package_name;
    }

    public String getApp_key() {
        return app_key;
    }

    public void setApp_key(String app_key) {
        this.app_key = app_key;
    }

    public String getApplication_id() {
        return application_id;
    }

    public void setApplication_id(String application_id) {
        this.application_id = application_id;
    }

    public String getInstall_text_clr() {
        return install_text_clr;
    }

    public void setInstall_text_clr(String install_text_clr) {
        this.install_text_clr = install_text_clr;
    }

    public String getClose_btn_background_clr() {
        return close_btn_background_clr;
    }

    public void setClose_btn_background_clr(String close_btn_background_clr) {
        this.close_btn_background_clr = close_btn_background_clr;
    }

    public String getApp_name() {
        return app_name;
    }

    public void setApp_name(String app_name) {
        this.app_name = app_name;
    }

    public String getAppstore_link() {
        return appstore_link;
    }

    public void setAppstore_link(String appstore_link) {
        this.appstore_link = appstore_link;
    }

    public String getBanner() {
        return banner;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }
}
