/*
 * Holds the more-apps answer: status and message strings and a single App_list object rather than
 * an array. MyConstant.showDialog reads app_list only after status equals "1", then takes its
 * more_app_list.
 */
package space.effect.photo.editor.model;

/**
 * Answer of the more-apps endpoint; the apps are under app_list.more_app_list.
 */
public class MoreAppPojo {
    private String status;
    private String message;
    private App_list app_list;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public App_list getApp_list() {
        return app_list;
    }

    public void setApp_list(App_list app_list) {
        this.app_list = app_list;
    }
}
