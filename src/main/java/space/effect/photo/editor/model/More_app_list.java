/*
 * Holds one app entry as plain strings and is the element type of the array that App_list carries.
 * It has the same string fields as App_list but no nested array, so the nesting stops at this
 * level.
 */
package space.effect.photo.editor.model;

public class More_app_list {

    private String logo;

    private String firebase_push_key;

    private String create_date;

    private String playstore_link;

    private String package_name;

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getFirebase_push_key() {
        return firebase_push_key;
    }

    public void setFirebase_push_key(String firebase_push_key) {
        this.firebase_push_key = firebase_push_key;
    }

    public String getCreate_date() {
        return create_date;
    }

    public void setCreate_date(String create_date) {
        this.create_date = create_date;
    }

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

    public String getGroup_id() {
        return group_id;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }

    /**
     * Declared after its accessors; field order in the source has no effect on behaviour.
     */
    private String group_id;

    private String application_id;

    private String app_name;

    private String appstore_link;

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

    public String getAppstore_link() {
        return appstore_link;
    }

    public void setAppstore_link(String appstore_link) {
        this.appstore_link = appstore_link;
    }

    /**
     * Builds a one-line dump of all nine fields under the label ClassPojo rather than this class's
     * name, so log lines from this class and from Post_list, which uses the same label, look
     * alike.
     */
    @Override
    public String toString() {
        // Concatenation turns a null field into the text null, so an entry with no logo prints
        // logo = null instead of throwing.
        return "ClassPojo [logo = " + logo + ", firebase_push_key = " + firebase_push_key + ", create_date = " + create_date + ", playstore_link = " + playstore_link + ", package_name = " + package_name + ", group_id = " + group_id + ", application_id = " + application_id + ", app_name = " + app_name + ", appstore_link = " + appstore_link + "]";
    }
}
