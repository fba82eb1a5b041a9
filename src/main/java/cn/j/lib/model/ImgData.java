package cn.j.lib.model;

/**
 * An uploaded or converted image: its id on the server and its URL.
 */
public class ImgData {
    private String imageId;
    private String url;

    public String getImageId() {
        return imageId;
    }

    public String getUrl() {
        return url;
    }
}
