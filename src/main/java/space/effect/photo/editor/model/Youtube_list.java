/*
 * Plain data holder with seven String fields, each with a getter and setter that do no validation
 * or conversion; every field stays null until its setter runs.
 */
package space.effect.photo.editor.model;

/**
 * Only the implicit no-argument constructor exists, so a new instance starts with every field
 * null.
 */
public class Youtube_list {
    private String youtube_link;

    public String getYoutube_link() {
        return youtube_link;
    }

    public void setYoutube_link(String youtube_link) {
        this.youtube_link = youtube_link;
    }

    /**
     * Kept as raw text: no date parsing or format check happens here, so any string is accepted.
     */
    private String create_date;

    public String getCreate_date() {
        return create_date;
    }

    public void setCreate_date(String create_date) {
        this.create_date = create_date;
    }

    private String playstore_link;
    private String package_name;

    public String getPlaystore_link() {
        return playstore_link;
    }

    public void setPlaystore_link(String playstore_link) {
        this.playstore_link = playstore_link;
    }

    public String getPackage_name() {
        return package_name;
    }

    public void setPackage_name(String package_name) {
        this.package_name = package_name;
    }

    /**
     * application_id and package_name are separate fields; setting one never changes the other.
     */
    private String application_id;
    private String app_name;

    public String getApplication_id() {
        return application_id;
    }

    public void setApplication_id(String application_id) {
        this.application_id = application_id;
    }

    public String getApp_name() {
        return app_name;
    }

    public void setApp_name(String app_name) {
        this.app_name = app_name;
    }

    private String appstore_link;

    public String getAppstore_link() {
        return appstore_link;
    }

    public void setAppstore_link(String appstore_link) {
        this.appstore_link = appstore_link;
    }
}
