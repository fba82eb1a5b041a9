/*
 * Adds a horizontal style strip to uCrop's crop screen. On creation it uploads the input image and
 * fetches the style list through the presenter, whose callbacks then drive the preview. Picking
 * entry 0 reloads the original input URI, and picking any other entry asks the presenter for a
 * conversion; a successful conversion arrives as a URL and is loaded into the crop view. The
 * loading overlay is shown on each pick and hidden when a load completes, fails or is skipped.
 * lastImageUrl skips reloading the image already shown, and lastPosition lets a failed conversion
 * restore the previous highlight.
 */
package cn.j.lib.ui.activity;

import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.j.lib.R;
import cn.j.lib.model.StyleData;
import cn.j.lib.presenter.StyleCropPresenter;
import cn.j.lib.presenter.iview.IStyleCrop;
import cn.j.lib.ui.adapter.StyleListGalleryAdapter;

import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.luck.picture.lib.tools.ToastManage;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;
import com.yalantis.ucrop.view.TransformImageView;

import java.io.File;
import java.util.List;

public class JcnStyleCropActivity extends UCropActivity implements IStyleCrop, StyleListGalleryAdapter.OnItemClickListener {

    private RecyclerView recyclerView;
    private RelativeLayout changeBgLoading;
    private StyleListGalleryAdapter adapter;
    private StyleCropPresenter styleCropPresenter;
    /**
     * URI string of the image last handed to the crop view, compared in setImageUri; cleared on
     * load failure so the same pick can retry.
     */
    private String lastImageUrl;
    /**
     * Adapter position that was selected before the latest click; stylizeConvertFail moves the
     * highlight back to it.
     */
    private int lastPosition;

    /**
     * Passed with every setImageUri load. Success only hides the overlay, while failure goes
     * through the same path as a failed conversion.
     */
    TransformImageView.LoadImageListener loadImageListener = new TransformImageView.LoadImageListener() {
        @Override
        public void onLoadComplete() {
            changeBgLoading.setVisibility(View.GONE);
        }

        @Override
        public void onLoadFailure(@NonNull Exception e) {
            // The failed image is not shown, so asking for it again loads it again.
            lastImageUrl = null;
            stylizeConvertFail(e.getMessage());
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must run before initData, because the presenter callbacks use recyclerView.
        initView();
        initData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_jcn_style_crop;
    }

    private void initView() {
        recyclerView = findViewById(R.id.style_list);
        changeBgLoading = findViewById(R.id.change_bg);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
    }

    private void initData() {
        styleCropPresenter = new StyleCropPresenter(this, this);
        // The upload starts as soon as the screen opens, using the input URI from the UCrop intent
        // extras.
        styleCropPresenter.uploadImg(getIntent().getParcelableExtra(UCrop.EXTRA_INPUT_URI).toString(), "");
        styleCropPresenter.getStylizeList();
    }

    @Override
    public void getStylizeListSuccess(List<StyleData> data) {
        // Index 0 is a locally built "no style" entry pointing at the original input URI, so the
        // presenter's styles start at index 1 and onItemClick treats 0 as "show the original".
        StyleData styleData = new StyleData();
        styleData.setName(getString(R.string.no_style));
        styleData.setUrl(getIntent().getParcelableExtra(UCrop.EXTRA_INPUT_URI).toString());
        data.add(0, styleData);
        adapter = new StyleListGalleryAdapter(this, data, this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void stylizeConvertSuccess(String url) {
        setImageUri(Uri.parse(url));
    }

    /**
     * Each new load writes to a fresh cache file named by the current millis plus the extension
     * getLastImgType takes from the URI. Any exception sets an error result and closes the screen.
     */
    private void setImageUri(Uri uri) {
        //不重复刷新预览
        if (uri.toString().equals(lastImageUrl)) {
            changeBgLoading.setVisibility(View.GONE);
            return;
        }
        try {
            // Set before the load starts, so a repeated pick of the same URI while it is still
            // loading is skipped as well.
            lastImageUrl = uri.toString();
            String endWith = PictureMimeType.getLastImgType(uri.toString());
            Uri destUri = Uri.fromFile(new File(PictureFileUtils.getDiskCacheDir(this), System.currentTimeMillis() + endWith));
            mUCropView.getCropImageView().setImageUri(uri, destUri, loadImageListener);
        } catch (Exception e) {
            setResultError(e);
            closeActivity();
        }
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        //禁用一开始切换背景可选择
        changeBgLoading.setVisibility(View.GONE);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void stylizeConvertFail(String msg) {
        changeBgLoading.setVisibility(View.GONE);
        ToastManage.s(this, getString(R.string.style_convert_fail));
        // Restores the highlight to the item selected before the click that failed.
        adapter.changeSelectedItem(lastPosition);
    }

    @Override
    public void onItemClick(int currentSelectedIndex, int lastPosition) {
        this.lastPosition = lastPosition;
        changeBgLoading.setVisibility(View.VISIBLE);
        if (currentSelectedIndex == 0) {
            Uri uri = getIntent().getParcelableExtra(UCrop.EXTRA_INPUT_URI);
            setImageUri(uri);
        } else {
            styleCropPresenter.checkStylizeConvert(currentSelectedIndex);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending upload, list and convert requests end with the screen.
        styleCropPresenter.release();
    }
}
