/*
 * Represents one feed post as strings: title, image and its size, counters, owner, country and a
 * favourite marker. Nothing is parsed here, so every number, including the counts and image
 * dimensions, must be converted by the caller.
 */
package space.effect.photo.editor.model;

public class Post_list {

    private String title;
    private String device_type;

    /**
     * A string rather than a boolean; test it with equals against the expected text and treat null
     * as unset.
     */
    private String is_fav;

    private String like_count;

    private String share_count;

    private String user_img;

    private String img;

    /**
     * Dimensions are text, so parse both before arithmetic and divide as floating point. For
     * example, height "600" and width "800" give 0.75, while integer division would give 0.
     */
    private String img_height;

    private String user_id;

    private String download_count;

    private String img_width;

    /**
     * The same post_id key is sent by feedsLike and feedsUnLike to address this post.
     */
    private String post_id;

    private String country;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDevice_type() {
        return device_type;
    }

    public void setDevice_type(String device_type) {
        this.device_type = device_type;
    }

    public String getIs_fav() {
        return is_fav;
    }

    public void setIs_fav(String is_fav) {
        this.is_fav = is_fav;
    }

    public String getLike_count() {
        return like_count;
    }

    public void setLike_count(String like_count) {
        this.like_count = like_count;
    }

    public String getShare_count() {
        return share_count;
    }

    public void setShare_count(String share_count) {
        this.share_count = share_count;
    }

    /**
     * The accessor names say user_image while the field is user_img; this pair reads and writes
     * that field.
     */
    public String getUser_image() {
        return user_img;
    }

    public void setUser_image(String user_img) {
        this.user_img = user_img;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getImg_height() {
        return img_height;
    }

    public void setImg_height(String img_height) {
        this.img_height = img_height;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getDownload_count() {
        return download_count;
    }

    public void setDownload_count(String download_count) {
        this.download_count = download_count;
    }

    public String getImg_width() {
        return img_width;
    }

    public void setImg_width(String img_width) {
        this.img_width = img_width;
    }

    public String getPost_id() {
        return post_id;
    }

    public void setPost_id(String post_id) {
        this.post_id = post_id;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    /**
     * Lists every field except user_img under the ClassPojo label, with nulls printed as null.
     */
    @Override
    public String toString() {
        return "ClassPojo [title = " + title + ", device_type = " + device_type + ", is_fav = " + is_fav + ", like_count = " + like_count + ", share_count = " + share_count + ", img = " + img + ", img_height = " + img_height + ", user_id = " + user_id + ", download_count = " + download_count + ", img_width = " + img_width + ", post_id = " + post_id + ", country = " + country + "]";
    }
}
