/*
 * Previews the first item of the media list passed in under "selectList" and lets the user confirm
 * or go back. The item is shown either in a zoomable long-image view or in a PhotoView, depending
 * on whether MediaUtils judges it a long image. Glide decodes the item's compressed path into a
 * bitmap, and its callback hands that bitmap to whichever view was made visible. Confirming
 * returns the whole list through PictureSelector. Back finishes without a result, so the caller
 * gets the default cancelled result.
 */
package cn.j.lib.ui.activity;

import android.graphics.Bitmap;
import android.graphics.PointF;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import cn.j.lib.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.photoview.PhotoView;
import com.luck.picture.lib.tools.MediaUtils;
import com.luck.picture.lib.widget.longimage.ImageSource;
import com.luck.picture.lib.widget.longimage.ImageViewState;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

import java.util.List;

public class TakePhotoResultActivity extends AppCompatActivity implements View.OnClickListener {

    private List<LocalMedia> selectImages;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.take_photo_result);

        findViewById(R.id.tv_ok).setOnClickListener(this);
        findViewById(R.id.picture_left_back).setOnClickListener(this);
        PhotoView imageView = findViewById(R.id.result_image);
        SubsamplingScaleImageView longImg = findViewById(R.id.result_longImg);

        // The extra must be a non-empty list: an absent extra or an empty list makes get(0) throw.
        // Only item 0 is previewed, though confirming returns every item.
        selectImages = (List<LocalMedia>) getIntent().getSerializableExtra("selectList");
        // The view type is chosen once, before loading, so only one of the two views is ever
        // visible.
        boolean eqLongImg = MediaUtils.isLongImg(selectImages.get(0));
        imageView.setVisibility(eqLongImg ? View.GONE : View.VISIBLE);
        longImg.setVisibility(eqLongImg ? View.VISIBLE : View.GONE);

        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL);

        // The compressed path is loaded, not the original. DiskCacheStrategy.ALL caches both the
        // source data and the decoded result.
        Glide.with(this)
                .asBitmap()
                .load(selectImages.get(0).getCompressPath())
                .apply(options)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        // The same eqLongImg flag that set the visibilities picks the target, so
                        // the bitmap always goes to the visible view.
                        if (eqLongImg) {
                            displayLongPic(resource, longImg);
                        } else {
                            imageView.setImageBitmap(resource);
                        }
                    }
                });
    }

    /**
     * 加载长图
     */
    private void displayLongPic(Bitmap bmp, SubsamplingScaleImageView longImg) {
        // Turns on pinch, quick-scale and pan gestures, sets a short double-tap zoom and makes
        // center-crop the smallest scale. It then shows the Glide bitmap starting from the given
        // scale, centre and orientation.
        longImg.setQuickScaleEnabled(true);
        longImg.setZoomEnabled(true);
        longImg.setPanEnabled(true);
        longImg.setDoubleTapZoomDuration(100);
        longImg.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CENTER_CROP);
        longImg.setDoubleTapZoomDpi(2);
        // cachedBitmap marks the bitmap as owned elsewhere, so the view does not recycle a bitmap
        // Glide handed over.
        longImg.setImage(ImageSource.cachedBitmap(bmp),
                new ImageViewState(0, new PointF(0, 0), 0));
    }

    @Override
    public void onClick(View v) {
        // Only the back button and tv_ok use this listener, so any click that is not back counts
        // as confirm.
        if (v.getId() == R.id.picture_left_back) {
            finish();
        } else {
            // The selected list goes back to the caller in the PictureSelector result format with
            // RESULT_OK.
            setResult(RESULT_OK, PictureSelector.putIntentResult(selectImages));
            finish();
        }
    }
}
