package com.yalantis.ucrop;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import cn.j.lib.R;

import com.yalantis.ucrop.view.GestureCropImageView;
import com.yalantis.ucrop.view.TransformImageView;
import com.yalantis.ucrop.view.UCropView;

/**
 * Stand-in for PictureSelector's uCrop fork's crop screen. Its layout (getLayoutId) holds a
 * Toolbar "toolbar" and a UCropView "ucrop". It shows the input in the crop frame and, on the
 * crop menu item, writes the framed part to the output and answers RESULT_OK with
 * UCrop.EXTRA_OUTPUT_URI; a picture that can't be loaded or cropped answers UCrop.RESULT_ERROR;
 * back answers RESULT_CANCELED.
 */
public abstract class UCropActivity extends AppCompatActivity {
    protected UCropView mUCropView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        Intent intent = getIntent();
        Toolbar toolbar = findViewById(R.id.toolbar);
        int widgetColor = intent.getIntExtra(UCrop.Options.WIDGET_COLOR, Color.WHITE);
        toolbar.setBackgroundColor(intent.getIntExtra(UCrop.Options.TOOLBAR_COLOR, Color.BLACK));
        toolbar.setTitleTextColor(widgetColor);
        getWindow().setStatusBarColor(intent.getIntExtra(UCrop.Options.STATUS_BAR_COLOR, Color.BLACK));
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(R.string.ucrop_title);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        Drawable back = toolbar.getNavigationIcon();
        if (back != null) {
            back.setTint(widgetColor);
        }
        mUCropView = findViewById(R.id.ucrop);
        GestureCropImageView crop = mUCropView.getCropImageView();
        crop.setTargetAspectRatio(intent.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_X, 0),
                intent.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_Y, 0));
        crop.setShowCropFrame(intent.getBooleanExtra(UCrop.Options.SHOW_CROP_FRAME, true));
        crop.setShowCropGrid(intent.getBooleanExtra(UCrop.Options.SHOW_CROP_GRID, true));
        crop.setImageUri(intent.getParcelableExtra(UCrop.EXTRA_INPUT_URI), intent.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI),
                new TransformImageView.LoadImageListener() {
                    @Override
                    public void onLoadComplete() {
                    }

                    @Override
                    public void onLoadFailure(@NonNull Exception e) {
                        setResultError(e);
                        closeActivity();
                    }
                });
    }

    protected abstract int getLayoutId();

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(Menu.NONE, R.id.menu_crop, Menu.NONE, R.string.ucrop_menu_crop).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_crop) {
            cropAndSaveImage();
            return true;
        }
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void cropAndSaveImage() {
        GestureCropImageView crop = mUCropView.getCropImageView();
        boolean useAlpha = getIntent().getBooleanExtra(UCrop.Options.USE_ALPHA, false);
        new Thread(() -> {
            try {
                Uri output = crop.crop(useAlpha);
                runOnUiThread(() -> {
                    // The result carries only the output URI, unlike uCrop, whose crop result also
                    // holds the crop's aspect ratio, width, height and offsets.
                    setResult(RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, output));
                    closeActivity();
                });
            } catch (Exception e) {
                runOnUiThread(() -> {
                    setResultError(e);
                    closeActivity();
                });
            }
        }).start();
    }

    protected void setResultError(Throwable throwable) {
        setResult(UCrop.RESULT_ERROR, new Intent().putExtra(UCrop.EXTRA_ERROR, throwable));
    }

    protected void closeActivity() {
        finish();
    }
}
