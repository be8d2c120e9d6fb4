package space.effect.photo.editor.model;

/**
 * The logged-in user as the server knows it.
 */
public class User_detail {
    /**
     * Held as a string, not a number, and null until set.
     */
    private String user_id;

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}
