package space.effect.photo.editor.model;

/**
 * One frame of the editor's frames strip: the drawable resource of its picture.
 */
public class Data2 {
    /**
     * This field is public and read directly by the editor, unlike Data's getter.
     */
    public int imageId;

    public Data2(int imageId) {
        this.imageId = imageId;
    }
}
