package cn.j.lib.model;

/**
 * Body of the stylize list and convert requests.
 */
public class StyleRequestData extends BaseRequest {
    private String imageId;
    private String styleId;

    public void setImageId(String imageId) {
        this.imageId = imageId;
    }

    public void setStyleId(String styleId) {
        this.styleId = styleId;
    }
}
