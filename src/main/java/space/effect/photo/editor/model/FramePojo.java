/*
 * Holds one server answer as three fields with plain getters and setters: status, message and an
 * array of Frame_list entries. Nothing is checked, so an unset array stays null.
 */
package space.effect.photo.editor.model;

/**
 * Frames of one other app.
 */
public class FramePojo {
    private String status;
    private String message;
    private Frame_list[] frame_list;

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

    public Frame_list[] getFrame_list() {
        return frame_list;
    }

    public void setFrame_list(Frame_list[] frame_list) {
        this.frame_list = frame_list;
    }
}
