/*
 * Describes a filter effect from an id, a folder name and a display name; ceateFilterModel builds
 * the default one from the preset list entry at a fixed index, under the scene/filter asset
 * directory.
 */
package cn.j.muses.model;

import cn.j.lib.config.FilterEntity;

/**
 * <p>
 * 滤镜
 *
 */

public class FilterModel extends BaseModel {
    private boolean isFreeInner;

    public boolean isFreeInner() {
        return isFreeInner;
    }

    public void setFreeInner(boolean freeInner) {
        isFreeInner = freeInner;
    }

    public FilterModel(int id, String folderName, String filterName) {
        setId(id);
        setName(filterName);
        setFolderName(folderName);
    }


    @Override
    public FilterModel clone() throws CloneNotSupportedException {
        return (FilterModel) super.clone();
    }

    /**
     * Uses the folder name as the name too, and marks the model as an asset so getFragmentGLSL
     * reads its shader from assets.
     */
    public static FilterModel ceateFilterModel() {
        FilterEntity filterEntity = FilterEntity.buildDefaultFitlers().get(FilterEntity.TIKTOK_FILTER_SELECT_NUM);
        FilterModel filterModel = new FilterModel(filterEntity.getId(), filterEntity.getFolderName(), filterEntity.getFolderName());
        filterModel.setResDir("scene/filter");
        filterModel.setAssets(true);
        return filterModel;
    }
}
