package cn.j.lib.config;

import java.util.ArrayList;
import java.util.List;

/**
 * A colour filter shipped in the assets under scene/filter/&lt;folderName&gt;.
 */
public class FilterEntity {
    /** Index of the default filter in {@link #buildDefaultFitlers()}. */
    public static int TIKTOK_FILTER_SELECT_NUM = 0;

    private final int id;
    private final String folderName;

    public FilterEntity(int id, String folderName) {
        this.id = id;
        this.folderName = folderName;
    }

    public static List<FilterEntity> buildDefaultFitlers() {
        List<FilterEntity> filters = new ArrayList<>();
        filters.add(new FilterEntity(100101, "warm"));
        return filters;
    }

    public int getId() {
        return id;
    }

    public String getFolderName() {
        return folderName;
    }
}
