/*
 * Carries one app from the frame-apps reply: an id, a package name, a display name and an icon
 * value. All four are kept as strings with no checks or conversion. MoreApplications puts an array
 * of these in a list for its adapter.
 */
package space.effect.photo.editor.model;

/**
 * One app that offers frames; field names are the JSON keys.
 */
public class Application_list {
    private String app_id;
    private String package_name;
    private String application_name;
    private String application_icon;

    public String getApp_id() {
        return app_id;
    }

    public void setApp_id(String app_id) {
        this.app_id = app_id;
    }

    public String getPackage_name() {
        return package_name;
    }

    public void setPackage_name(String package_name) {
        this.package_name = package_name;
    }

    public String getApplication_name() {
        return application_name;
    }

    public void setApplication_name(String application_name) {
        this.application_name = application_name;
    }

    public String getApplication_icon() {
        return application_icon;
    }

    public void setApplication_icon(String application_icon) {
        this.application_icon = application_icon;
    }
}
