package cn.j.lib.model;

import java.util.List;

/**
 * The getter returns the stored list itself; it may be null.
 */
public class StyleList {

    private List<StyleData> list;

    public List<StyleData> getList() {
        return list;
    }

    public void setList(List<StyleData> list) {
        this.list = list;
    }
}
