package com.luck.picture.lib;

import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.compress.Luban;
import com.luck.picture.lib.compress.OnCompressListener;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the PictureSelector fork's picker screen: a grid of the device's images or videos
 * (MediaStore, newest first; videos within the asked seconds). In single mode a tap picks; in
 * multiple mode taps select up to the maximum and OK picks once the minimum is reached. With
 * compress on, picked images go through Luban. The result is PictureSelector.putIntentResult;
 * Cancel or back pick nothing.
 */
public class PictureSelectorActivity extends AppCompatActivity {
    private final List<LocalMedia> media = new ArrayList<>();
    private final List<LocalMedia> selected = new ArrayList<>();
    private TextView ok;
    private BaseAdapter adapter;
    private boolean video;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        int theme = getIntent().getIntExtra(PictureSelectionModel.THEME, 0);
        if (theme != 0) {
            setTheme(theme);
        }
        super.onCreate(savedInstanceState);
        video = getIntent().getIntExtra(PictureSelectionModel.MIME_TYPE, 0) == PictureMimeType.ofVideo();
        load();
        TextView cancel = new TextView(this);
        cancel.setText(android.R.string.cancel);
        cancel.setOnClickListener(v -> finish());
        ok = new TextView(this);
        ok.setGravity(Gravity.END);
        ok.setOnClickListener(v -> pick(selected));
        LinearLayout bar = new LinearLayout(this);
        bar.setPadding(32, 32, 32, 32);
        bar.addView(cancel, new LinearLayout.LayoutParams(0, -2, 1));
        bar.addView(ok, new LinearLayout.LayoutParams(0, -2, 1));
        GridView grid = new GridView(this);
        grid.setNumColumns(3);
        grid.setAdapter(adapter = new Tiles());
        grid.setOnItemClickListener((parent, view, position, id) -> onTap(media.get(position)));
        if (getIntent().getBooleanExtra(PictureSelectionModel.PREVIEW, false)) {
            grid.setOnItemLongClickListener((parent, view, position, id) -> {
                PictureSelector.create(this).themeStyle(theme).openExternalPreview(0, Collections.singletonList(media.get(position)));
                return true;
            });
        }
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(bar);
        root.addView(grid, new LinearLayout.LayoutParams(-1, 0, 1));
        setContentView(root);
        showCount();
    }

    private void load() {
        Uri uri = video ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI : MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        List<String> columns = new ArrayList<>(List.of(MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.MIME_TYPE,
                MediaStore.MediaColumns.WIDTH, MediaStore.MediaColumns.HEIGHT));
        String selection = null;
        String[] args = null;
        if (video) {
            columns.add(MediaStore.Video.VideoColumns.DURATION);
            int min = getIntent().getIntExtra(PictureSelectionModel.VIDEO_MIN_SECOND, 0);
            int max = getIntent().getIntExtra(PictureSelectionModel.VIDEO_MAX_SECOND, 0);
            selection = MediaStore.Video.VideoColumns.DURATION + " >= ?";
            args = new String[]{String.valueOf(min * 1000L)};
            if (max > 0) {
                selection += " AND " + MediaStore.Video.VideoColumns.DURATION + " <= ?";
                args = new String[]{args[0], String.valueOf(max * 1000L)};
            }
        }
        try (Cursor cursor = getContentResolver().query(uri, columns.toArray(new String[0]), selection, args,
                MediaStore.MediaColumns.DATE_MODIFIED + " DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                LocalMedia item = new LocalMedia();
                item.setPath(cursor.getString(0));
                item.setMimeType(cursor.getString(1));
                item.setWidth(cursor.getInt(2));
                item.setHeight(cursor.getInt(3));
                item.setDuration(video ? cursor.getLong(4) : 0);
                media.add(item);
            }
        }
    }

    private void onTap(LocalMedia item) {
        if (getIntent().getIntExtra(PictureSelectionModel.MODE, PictureConfig.SINGLE) == PictureConfig.SINGLE) {
            pick(Collections.singletonList(item));
            return;
        }
        if (!selected.remove(item) && selected.size() < max()) {
            selected.add(item);
        }
        adapter.notifyDataSetChanged();
        showCount();
    }

    private int max() {
        return getIntent().getIntExtra(PictureSelectionModel.MAX, 9);
    }

    private void showCount() {
        int min = Math.max(1, getIntent().getIntExtra(PictureSelectionModel.MIN, 0));
        ok.setEnabled(selected.size() >= min);
        ok.setTextColor(ok.isEnabled() ? Color.rgb(30, 160, 60) : Color.GRAY);
        ok.setText(getString(android.R.string.ok) + " (" + selected.size() + "/" + max() + ")");
    }

    private void pick(List<LocalMedia> picked) {
        List<LocalMedia> result = new ArrayList<>(picked);
        if (video || !getIntent().getBooleanExtra(PictureSelectionModel.COMPRESS, false)) {
            finishWith(result);
            return;
        }
        Luban.with(this).loadMediaData(result).setCompressListener(new OnCompressListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(List<LocalMedia> list) {
                finishWith(list);
            }

            @Override
            public void onError(Throwable e) {
                finishWith(result);
            }
        }).launch();
    }

    private void finishWith(List<LocalMedia> result) {
        setResult(RESULT_OK, PictureSelector.putIntentResult(result));
        finish();
    }

    /** A tile per item; a selected one is framed. */
    private class Tiles extends BaseAdapter {
        @Override
        public int getCount() {
            return media.size();
        }

        @Override
        public Object getItem(int position) {
            return media.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ImageView tile = convertView != null ? (ImageView) convertView : new ImageView(PictureSelectorActivity.this);
            tile.setLayoutParams(new AbsListView.LayoutParams(-1, 320));
            tile.setScaleType(ImageView.ScaleType.CENTER_CROP);
            tile.setPadding(12, 12, 12, 12);
            tile.setBackgroundColor(selected.contains(media.get(position)) ? Color.rgb(30, 160, 60) : Color.TRANSPARENT);
            Glide.with(PictureSelectorActivity.this).load(media.get(position).getPath()).into(tile);
            return tile;
        }
    }
}
