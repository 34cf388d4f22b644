package cn.finalteam.galleryfinal.model;

/**
 * Stand-in for GalleryFinal's picked picture: its file.
 */
public class PhotoInfo {

    private final String photoPath;

    public PhotoInfo(String photoPath) {
        this.photoPath = photoPath;
    }

    public String getPhotoPath() {
        return photoPath;
    }
}
