/*
 * Holds a frame image string and an optional name. The constructor sets only the image, so the
 * name stays null until setFrame_image_name is called.
 */
package space.effect.photo.editor.model;

public class FramesList {

    String frame_image;
    String frame_image_name;

    public FramesList(String image) {

        this.frame_image = image;
    }

    public String getFrame_image() {
        return frame_image;
    }

    public void setFrame_image(String frame_image) {
        this.frame_image = frame_image;
    }

    public String getFrame_image_name() {
        return frame_image_name;
    }

    public void setFrame_image_name(String frame_image_name) {
        this.frame_image_name = frame_image_name;
    }
}
