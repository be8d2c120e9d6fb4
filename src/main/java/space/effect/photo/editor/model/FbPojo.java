/*
 * Wraps a login reply: a status string, a message for the user and a nested user-detail object. It
 * only stores what it is given and performs no checks.
 */
package space.effect.photo.editor.model;

/**
 * Answer of the Facebook login; user_detail carries the server's user id.
 */
public class FbPojo {
    private String status;
    private String message;
    private User_detail user_detail;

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

    public User_detail getUser_detail() {
        return user_detail;
    }

    public void setUser_detail(User_detail user_detail) {
        this.user_detail = user_detail;
    }
}
