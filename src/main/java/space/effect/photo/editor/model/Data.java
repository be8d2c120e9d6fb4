package space.effect.photo.editor.model;

/**
 * One effect of the editor's effects strip: the drawable resource of its picture.
 */
public class Data {
    /**
     * This holds a drawable id such as R.drawable.effect_1, which the editor decodes on tap.
     */
    private int imageId;

    public Data(int imageId) {
        this.imageId = imageId;
    }

    public int getImageId() {
        return imageId;
    }
}
