/*
 * Describes a makeup effect laid out as a list of MakeupRes pieces, each holding face point
 * vectors, triangle vertex indexes and a resource string.
 */
package cn.j.muses.model;

import android.text.TextUtils;

import java.util.ArrayList;

/**
 * <p>
 * 妆容
 *
 */

public class MakeupModel extends BaseModel {

    public int width, height;
    public String foldername;
    public ArrayList<MakeupRes> triangles;

    /**
     * A non-empty foldername field takes priority over the inherited folder name.
     */
    @Override
    public String getFolderName() {
        return TextUtils.isEmpty(foldername) ? super.getFolderName() : foldername;
    }


    /**
     * The copy keeps the same triangles list as the original, so changes to the list show in both.
     */
    @Override
    public MakeupModel clone() throws CloneNotSupportedException {
        MakeupModel model = (MakeupModel) super.clone();
        model.triangles = triangles;
        return model;
    }

    public static class MakeupRes implements Cloneable {
        public float resFacePoints[];//人脸索引 向量值
        public short vertexIndexes[];//顶点索引 vi1,vi2,vi3
        public String res;

        @Override
        protected MakeupRes clone() throws CloneNotSupportedException {
            return (MakeupRes) super.clone();
        }
    }
}
