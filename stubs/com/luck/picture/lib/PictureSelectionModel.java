package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the PictureSelector fork's options: they travel as extras of the picker's intent.
 */
public class PictureSelectionModel {
    static final String MIME_TYPE = "mimeType";
    static final String THEME = "theme";
    static final String MIN = "minSelectNum";
    static final String MAX = "maxSelectNum";
    static final String VIDEO_MIN_SECOND = "videoMinSecond";
    static final String VIDEO_MAX_SECOND = "videoMaxSecond";
    static final String PREVIEW = "previewImage";
    static final String MODE = "selectionMode";
    static final String COMPRESS = "compress";
    static final String POSITION = "position";
    static final String MEDIAS = "medias";

    private final Activity activity;
    private final Intent intent;

    PictureSelectionModel(Activity activity, int mimeType) {
        this.activity = activity;
        intent = new Intent(activity, PictureSelectorActivity.class).putExtra(MIME_TYPE, mimeType);
    }

    public PictureSelectionModel theme(int themeStyleId) {
        intent.putExtra(THEME, themeStyleId);
        return this;
    }

    /** The picker has no camera tile, so this changes nothing. */
    public PictureSelectionModel isCamera(boolean enable) {
        return this;
    }

    public PictureSelectionModel minSelectNum(int minSelectNum) {
        intent.putExtra(MIN, minSelectNum);
        return this;
    }

    public PictureSelectionModel maxSelectNum(int maxSelectNum) {
        intent.putExtra(MAX, maxSelectNum);
        return this;
    }

    public PictureSelectionModel videoMinSecond(int seconds) {
        intent.putExtra(VIDEO_MIN_SECOND, seconds);
        return this;
    }

    public PictureSelectionModel videoMaxSecond(int seconds) {
        intent.putExtra(VIDEO_MAX_SECOND, seconds);
        return this;
    }

    /** A long press on a tile then previews it. */
    public PictureSelectionModel previewImage(boolean enable) {
        intent.putExtra(PREVIEW, enable);
        return this;
    }

    /** 1 single (a tap picks), 2 multiple (taps select, OK picks). */
    public PictureSelectionModel selectionMode(int selectionMode) {
        intent.putExtra(MODE, selectionMode);
        return this;
    }

    /** Picked images are compressed with Luban before they are returned. */
    public PictureSelectionModel compress(boolean compress) {
        intent.putExtra(COMPRESS, compress);
        return this;
    }

    public void forResult(int requestCode) {
        activity.startActivityForResult(intent, requestCode);
    }

    public void openExternalPreview(int position, List<LocalMedia> medias) {
        activity.startActivity(new Intent(activity, PictureExternalPreviewActivity.class)
                .putExtra(THEME, intent.getIntExtra(THEME, 0))
                .putExtra(POSITION, position)
                .putExtra(MEDIAS, new ArrayList<>(medias)));
    }
}
