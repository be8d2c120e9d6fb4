package space.effect.photo.editor.model;

/**
 * Status answer of the like, unlike and post endpoints.
 */
public class ImagePojo {
    private String status;
    /**
     * Both stay null until set, so compare a literal against status rather than calling
     * status.equals.
     */
    private String message;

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
}
