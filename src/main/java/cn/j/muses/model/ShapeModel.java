/*
 * Describes a face shape-change effect whose face point indexes are kept as a list of lists.
 * getPoints flattens them in order, and initStandardModel fills a preset named standard.
 */
package cn.j.muses.model;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * <p>
 * 点列表可由多个点列表组成，
 * getPoints 将多个点列表依次展开为一个列表。
 */

public class ShapeModel extends BaseModel {

    private boolean isPrecut;
    public int triggerType; // 触发条件：0：嘴 ；1：鼻子 ；2：五官
    public List<List<Integer>> pointindexarray;
    public int maxcount;//标识本素材最大使用次数
    public String foldername;

    public boolean isPrecut() {
        return isPrecut;
    }

    public void setPrecut(boolean preCut) {
        isPrecut = preCut;
    }

    /**
     * A non-empty foldername field takes priority over the inherited folder name.
     */
    @Override
    public String getFolderName() {
        return TextUtils.isEmpty(foldername) ? super.getFolderName() : foldername;
    }

    /**
     * Concatenates the sublists in order, skipping null ones, e.g. [[1,2], null, [3]] gives
     * [1,2,3]; returns null, not an empty list, when pointindexarray is null or empty.
     */
    public List<Integer> getPoints() {
        List<Integer> points = new ArrayList<>();
        if (pointindexarray != null && pointindexarray.size() > 0) {
            int size = pointindexarray.size();
            for (int i = 0; i < size; i++) {
                List<Integer> temp = pointindexarray.get(i);
                if (temp != null) {
                    points.addAll(temp);
                }
            }
            return points;
        }
        return null;
    }

    public ShapeModel initStandardModel() {
        this.setName("standard");
        this.setCategory("shapechange");
        this.isPrecut = true;
        this.triggerType = 2;
        this.pointindexarray = new ArrayList<>();
        // Arrays.asList gives a fixed-size list, so adding to or removing from this sublist
        // throws.
        List<Integer> array = Arrays.asList(5, 16, 27, 46, 74, 77, 84, 90, 10, 22, 13, 19);
        this.pointindexarray.add(array);
        return this;
    }

    /**
     * The copy keeps the same pointindexarray list as the original, so changes to it show in both.
     */
    @Override
    public ShapeModel clone() throws CloneNotSupportedException {
        ShapeModel model = (ShapeModel) super.clone();
        model.pointindexarray = pointindexarray;
        return model;
    }
}
