/*
 * A style with an id, a display name and a URL; styleId has no setter, so nothing in this class
 * assigns it.
 */
package cn.j.lib.model;

public class StyleData {
    private String styleId;
    private String name;
    private String url;

    public String getStyleId() {
        return styleId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
