/*
 * Holds the shared description of an effect asset: its id, name and category, where its files
 * live, the time window it plays in, and its vertex and fragment shader sources. parseSuper fills
 * name, category and timeRange from JSON, and the put helpers write int, float, 2D float and long
 * arrays back into a JSONObject. The shader getters load text on first call and cache it in the
 * fields. Because of that cache, resDir, folderName, isAssets and glslName must be set before
 * getFragmentGLSL first runs.
 */
package cn.j.muses.model;

import android.text.TextUtils;

import cn.j.lib.JcnApplication;
import cn.j.lib.R;
import cn.j.muses.utils.TextureHelper;
import cn.j.muses.utils.TextureHelper2;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BaseModel implements Cloneable {

    private int id;
    private String category; // 分类
    private String name;
    public String resDir; // 资源包目录
    public String type;//类型
    public String folderName;//素材文件夹名称
    private boolean useSegment = false;
    private String glslName;//glsl文件名称,默认为/glsl
    private int splitLoc;//分屏幕位置
    private String vertexGLSL;
    private String fragmentGLSL;
    /**
     * Start sits at index 0 and end at index 1; when the array has fewer than two slots the time
     * getters return 0.
     */
    private int[] timeRange;
    private boolean isAssets;
    private int uniId;//uniform ID值
    private static int staticRandomIndex;

    public boolean isAssets() {
        return isAssets;
    }

    public void setAssets(boolean assets) {
        isAssets = assets;
    }

    public int getUniId() {
        return uniId;
    }

    public void setUniId(int uniId) {
        this.uniId = uniId;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getSplitLoc() {
        return splitLoc;
    }

    public void setSplitLoc(int splitLoc) {
        this.splitLoc = splitLoc;
    }

    public BaseModel() {
    }

    public BaseModel(JSONObject res) throws JSONException {
        parseSuper(res);
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setTimeRange(int[] timeRange) {
        this.timeRange = timeRange;
    }

    /**
     * End minus start, e.g. {1000, 3500} gives 2500; returns 0 when the range is null or shorter
     * than two.
     */
    public int getDuration() {
        int duration = 0;
        if (timeRange != null && timeRange.length >= 2) {
            duration = timeRange[1] - timeRange[0];
        }
        return duration;
    }

    /**
     * Creates a fresh two-slot range when needed, which leaves the end at 0 until setEndTime is
     * called.
     */
    public void setStartTime(int startTime) {
        if (timeRange == null || timeRange.length < 2) {
            timeRange = new int[2];
        }
        timeRange[0] = startTime;
    }

    /**
     * Writes only into an existing range of two or more slots and ignores ends of 0 or below, so a
     * model without a range needs setStartTime first.
     */
    public void setEndTime(int endTime) {
        if (timeRange != null && timeRange.length >= 2 && endTime > 0) {
            timeRange[1] = endTime;
        }
    }

    public int[] getTimeRange() {
        return timeRange;
    }


    public String getCategory() {
        return category;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setResDir(String resDir) {
        this.resDir = resDir;
    }

    public String getResDir() {
        return resDir;
    }

    public String getFolderName() {
        return folderName;
    }

    public void setFolderName(String folderName) {
        this.folderName = folderName;
    }

    public boolean isUseSegment() {
        return useSegment;
    }

    public void setUseSegment(boolean useSegment) {
        this.useSegment = useSegment;
    }

    /**
     * Joins name and id with an underscore, e.g. name "a" and id 3 give "a_3"; a null name yields
     * "null_3".
     */
    public String getKey() {
        return getName() + "_" + getId();
    }

    /**
     * The JSON key "type" fills category, not the type field; optString gives an empty string for
     * missing keys, and timeRange becomes an empty array when its key is absent.
     */
    public void parseSuper(JSONObject res) throws JSONException {
        if (res != null) {
            name = res.optString("name");
            category = res.optString("type");
            timeRange = parseArray("timeRange", res);
        }
    }

    /**
     * Returns an empty array, never null, for null input or a missing or empty JSON array; getInt
     * throws JSONException when an element cannot be read as an int.
     */
    public int[] parseArray(String key, JSONObject res) throws JSONException {
        int[] pointsIndexes = {};
        if (res != null) {
            JSONArray arrays = res.optJSONArray(key);
            if (arrays != null && arrays.length() > 0) {
                pointsIndexes = new int[arrays.length()];
                for (int i = 0; i < arrays.length(); i++) {
                    pointsIndexes[i] = arrays.getInt(i);
                }
            }
        }
        return pointsIndexes;
    }

    /**
     * A null array writes nothing; an empty one writes an empty JSON array under the key.
     */
    public void putIntArray(String key, JSONObject res, int[] array) throws JSONException {
        if (array != null) {
            JSONArray jsonArray = new JSONArray();
            for (int item : array) {
                jsonArray.put(item);
            }
            res.put(key, jsonArray);
        }
    }

    public void putFloatArray(String key, JSONObject res, float array[]) throws JSONException {
        if (array != null) {
            JSONArray jsonArray = new JSONArray();
            for (float item : array) {
                jsonArray.put(Float.valueOf(item));
            }
            res.put(key, jsonArray);
        }
    }

    public void put2DFloatArray(String key, JSONObject res, float array[][]) throws JSONException {
        if (array != null) {
            JSONArray jsonArray = new JSONArray();
            for (float[] item1 : array) {
                JSONArray jsonInnerAry = new JSONArray();
                for (float item2 : item1) {
                    jsonInnerAry.put(item2);
                }
                jsonArray.put(jsonInnerAry);
            }
            res.putOpt(key, jsonArray);
        }
    }

    public void putLongArray(String key, JSONObject res, long array[]) throws JSONException {
        if (array != null) {
            JSONArray jsonArray = new JSONArray();
            for (long item : array) {
                jsonArray.put(item);
            }
            res.put(key, jsonArray);
        }
    }


    /**
     * Yields "resDir/folderName", e.g. "scene/filter" and "warm" give "scene/filter/warm", or an
     * empty string when either part is empty. It reads the folderName field directly, so subclass
     * overrides of getFolderName do not apply here.
     */
    public String getResPath() {
        if (!TextUtils.isEmpty(resDir) && !TextUtils.isEmpty(folderName)) {
            return resDir + "/" + folderName;
        }
        return "";
    }

    /**
     * Falls back to "/glsl" when unset; on the assets path this value is appended straight after
     * the folder name with no separator added between them.
     */
    public String getGLSLName() {
        return TextUtils.isEmpty(glslName) ? "/glsl" : glslName;
    }

    public void setGLSLName(String glslName) {
        this.glslName = glslName;
    }



    public int getStartTime() {
        return (timeRange != null && timeRange.length > 1) ? timeRange[0] : 0;
    }

    public int getEndTime() {
        return (timeRange != null && timeRange.length > 1) ? timeRange[1] : 0;
    }

    public String getVertexGLSL() {
        // Loads the common vertex shader from a raw resource on first use and caches it; an empty
        // result is loaded again on the next call.
        if (TextUtils.isEmpty(vertexGLSL)) {
            vertexGLSL = TextureHelper.readTextFileFromRawResource(JcnApplication.getAppContext(), R.raw.vertex_common);
        }
        return vertexGLSL;
    }

    public void setVertexGLSL(String vertexGLSL) {
        this.vertexGLSL = vertexGLSL;
    }

    public String getFragmentGLSL() {
        // Asset models read resDir + separator + getFolderName() + getGLSLName() from assets,
        // others read getGLSLName() under getResPath() on disk. The text is cached, so later path
        // changes take effect only after setFragmentGLSL clears it.
        if (TextUtils.isEmpty(fragmentGLSL)) {
            if (isAssets()) {
                fragmentGLSL = TextureHelper2.loadShaderFromAssets(getResDir().concat(File.separator)
                        .concat(getFolderName()).concat(getGLSLName()));
            } else {
                fragmentGLSL = TextureHelper.readTextFileFromDisk(getResPath(), getGLSLName());
            }
        }
        return fragmentGLSL;
    }

    /**
     * Checks the cached field only and does not trigger loading.
     */
    public boolean availableFragmentGLSL() {
        return !TextUtils.isEmpty(fragmentGLSL);
    }

    public void setFragmentGLSL(String fragmentGLSL) {
        this.fragmentGLSL = fragmentGLSL;
    }

    /**
     * Subtracts assigmentTime and the start time from recordingTime, e.g. 5000, 1000 and a start
     * of 500 give 3500.
     */
    public long getDwTime(long recordingTime, long assigmentTime) {
        return recordingTime - assigmentTime - getStartTime();
    }


    /**
     * Field-by-field copy from Object.clone, so arrays such as timeRange stay shared with the
     * original.
     */
    @Override
    public BaseModel clone() throws CloneNotSupportedException {
        return (BaseModel) super.clone();
    }
}
