/*
 * Wraps one feed page reply: a status string, a message and an array of posts, stored and returned
 * as given. The array is null if it was never set.
 */
package space.effect.photo.editor.model;

/**
 * One page of the feed; post_list is empty when status is "0".
 */
public class FeedPojo {
    private String status;
    private String message;
    private Post_list[] post_list;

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

    public Post_list[] getPost_list() {
        return post_list;
    }

    public void setPost_list(Post_list[] post_list) {
        this.post_list = post_list;
    }
}
