/*
 * A plain holder for one server answer: a status string, a message string and an array of
 * Application_list entries. Each field has a getter and setter that store and return it with no
 * checks, so unset fields stay null.
 */
package space.effect.photo.editor.model;

/**
 * Other apps that offer frames.
 */
public class FrameListingAppsPojo {
    private String status;
    private String message;
    private Application_list[] application_list;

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

    public Application_list[] getApplication_list() {
        return application_list;
    }

    public void setApplication_list(Application_list[] application_list) {
        this.application_list = application_list;
    }
}
