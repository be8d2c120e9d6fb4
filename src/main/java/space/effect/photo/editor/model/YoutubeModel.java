/*
 * Holds one server answer as status and message strings plus an array of Youtube_list entries. The
 * getters and setters store and return the fields as they are, with no checks, so unset fields
 * stay null.
 */
package space.effect.photo.editor.model;

/**
 * Videos of the app's other apps.
 */
public class YoutubeModel {
    private String status;
    private String message;
    private Youtube_list[] youtube_list;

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

    public Youtube_list[] getYoutube_list() {
        return youtube_list;
    }

    public void setYoutube_list(Youtube_list[] youtube_list) {
        this.youtube_list = youtube_list;
    }
}
