/*
 * Describes one downloadable frame as strings: its id, image, name, download link, and the group
 * and app it belongs to.
 */
package space.effect.photo.editor.model;

public class Frame_list {


    private String download_link;

    /**
     * group_id and app_id carry the same keys that framesList posts, so a listed frame can be
     * matched to the request that fetched it.
     */
    private String group_id;

    private String app_id;

    private String frame_img_name;

    private String frame_img;

    /**
     * Kept as a string, so ids compare with equals, not ==.
     */
    private String frame_id;

    public String getFrame_id() {
        return frame_id;
    }

    public void setFrame_id(String frame_id) {
        this.frame_id = frame_id;
    }

    public String getDownload_link() {
        return download_link;
    }

    public void setDownload_link(String download_link) {
        this.download_link = download_link;
    }

    public String getGroup_id() {
        return group_id;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }

    public String getApp_id() {
        return app_id;
    }

    public void setApp_id(String app_id) {
        this.app_id = app_id;
    }

    public String getFrame_img_name() {
        return frame_img_name;
    }

    public void setFrame_img_name(String frame_img_name) {
        this.frame_img_name = frame_img_name;
    }

    public String getFrame_img() {
        return frame_img;
    }

    public void setFrame_img(String frame_img) {
        this.frame_img = frame_img;
    }
}
