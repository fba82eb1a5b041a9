/*
 * Shows the quality check of one photo: the image named by extra fileName, plus an imageQuality
 * string of two space-separated integers, a reason code then a score. The score picks one of three
 * looks and decides whether the confirm button responds. The reason code is turned into lines of
 * explanation. The isSelect extra separates an uploaded photo from a taken one, which changes the
 * visible image view, the background and what back does.
 */
package cn.j.lib.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import cn.j.lib.R;
import cn.j.lib.wedgit.GlideRoundTransform;

import com.bumptech.glide.Glide;

public class CheckPhotoResultActivity extends AppCompatActivity implements View.OnClickListener {

    private View bgView;

    private TextView sureButton;

    private TextView resultTv;
    private TextView scoreDataTv;
    private TextView reasonTv;

    private ImageView selectResultView;
    private ImageView takeResultView;

    /**
     * True for an upload, false for a camera shot; read once in onCreate.
     */
    private boolean isSelect;
    private String fileName; //图片地址
    private String imageQuality;//得分质量情况，大于等于90可以使用，大于等于60小于90不合格但可以继续使用，小于60不合格不可以继续使用

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.check_photo_result);

        isSelect = getIntent().getBooleanExtra("isSelect", false);//判断是拍照还是上传
        sureButton = findViewById(R.id.tv_ok);
        findViewById(R.id.picture_left_back).setOnClickListener(this);
        bgView = findViewById(R.id.bg_rl);
        resultTv = findViewById(R.id.result_tv);
        scoreDataTv = findViewById(R.id.score_data);
        reasonTv = findViewById(R.id.reason_tv);
        selectResultView = findViewById(R.id.select_result_iv);
        takeResultView = findViewById(R.id.take_result_iv);

        // Both image views later get the same picture, so only the visibility chosen here decides
        // which one shows; INVISIBLE keeps the hidden view's layout space.
        if (!isSelect) {//拍照
            bgView.setBackgroundResource(R.color.white);
            takeResultView.setVisibility(View.VISIBLE);
            selectResultView.setVisibility(View.INVISIBLE);
        } else {//上传
            takeResultView.setVisibility(View.INVISIBLE);
            selectResultView.setVisibility(View.VISIBLE);
        }

        // Both extras are required, because showViewData parses imageQuality directly.
        fileName = getIntent().getStringExtra("fileName");
        imageQuality = getIntent().getStringExtra("imageQuality");
        showViewData();

    }

    /**
     * 根据得分情况进行显示画面
     */
    private void showViewData() {
        // Both views load the same file with corner rounding of 5.
        Glide.with(this).load(fileName).transform(new GlideRoundTransform(5)).into(selectResultView);
        Glide.with(this).load(fileName).transform(new GlideRoundTransform(5)).into(takeResultView);

        // For example "12 75" gives reason 12 and score 75; fewer than two parts or non-numeric
        // parts throw.
        int result = Integer.parseInt(imageQuality.split(" ")[0]);  //具体不合格的原因

        int score = Integer.parseInt(imageQuality.split(" ")[1]); //整体得分情况
        scoreDataTv.setText("" + score);
        // A score of 75 takes the middle branch; anything below 60 greys the button and gives it
        // no click listener, so the photo cannot be accepted. Only 90 or more hides the reason
        // text.
        if (score < 60) {
            scoreDataTv.setTextColor(getResources().getColor(R.color.cant_use));
            resultTv.setTextColor(getResources().getColor(R.color.cant_use));
            resultTv.setText(R.string.result_cant_tv);
            reasonTv.setVisibility(View.VISIBLE);
            sureButton.setBackgroundResource(R.mipmap.login_btn_gery);
        } else if (score < 90) {
            scoreDataTv.setTextColor(getResources().getColor(R.color.inadequate_use));
            resultTv.setTextColor(getResources().getColor(R.color.inadequate_use));
            resultTv.setText(R.string.result_inadequate_tv);
            sureButton.setBackgroundResource(R.mipmap.login_shiyong_btn);
            reasonTv.setVisibility(View.VISIBLE);
            sureButton.setOnClickListener(this);
        } else {
            scoreDataTv.setTextColor(getResources().getColor(R.color.perfect));
            resultTv.setTextColor(getResources().getColor(R.color.perfect));
            resultTv.setText(R.string.result_perfect_tv);
            sureButton.setBackgroundResource(R.mipmap.login_shiyong_btn);
            reasonTv.setVisibility(View.INVISIBLE);
            sureButton.setOnClickListener(this);
        }
        showDiffTipView(result);
    }

    /**
     * 显示不合格具体情况
     *
     * @param result 具体不合格的具体情况
     */
    private void showDiffTipView(int result) {
        // Codes below 1000 are a bit mask, with one message for each set bit from 0 to 8, joined
        // by newlines. For example 12 sets bits 2 and 3, giving the blurry and lighting lines, and
        // 0 gives no text. 1004, 1005 and 1006 each add their own single message, and any other
        // code of 1000 or more leaves the text empty.
        StringBuffer sb = new StringBuffer();
        /**
         * 0为良好不需要展示，没有其他情况了
         * 未检测到人脸后面四种情况都不存在
         * 直接展示未检测到人脸
         */
        if (result < 1000) {
            //眼睛遮挡
            if ((result & 1) == 1) {
                sb.append(getString(R.string.eye_occlusion));
            }
            // 脸部被遮挡
            if ((result & 1 << 1) == 2) {
                // Shift binds tighter than &, so each test reads result & (1 << n). A newline is
                // added only when text already exists, so there is never a leading one.
                if (!sb.toString().isEmpty()) {
                    sb.append("\n");
                }
                sb.append(getString(R.string.face_occlusion));
            }
            //图片模糊
            if ((result & 1 << 2) == 4) {
                if (!sb.toString().isEmpty()) {
                    sb.append("\n");
                }
                sb.append(getString(R.string.photo_blurry));
            }
            //图片光照异常
            if ((result & 1 << 3) == 8) {
                if (!sb.toString().isEmpty()) {
                    sb.append("\n");
                }
                sb.append(getString(R.string.photo_illumination));
            }
            // 脸部左右间距范围异常
            if ((result & 1 << 4) == 16) {
                if (!sb.toString().isEmpty()) {
                    sb.append("\n");
                }
                sb.append(getString(R.string.yaw_range));
            }

            // 拍摄角度过大
            if ((result & 1 << 5) == 32) {
                if (!sb.toString().isEmpty()) {
                    sb.append("\n");
                }
                sb.append(getString(R.string.pitch_up_camera));
            }
            // 拍摄角度过小
            if ((result & 1 << 6) == 64) {
                if (!sb.toString().isEmpty()) {
                    sb.append("\n");
                }
                sb.append(getString(R.string.pitch_down_camera));
            }
            //笑容太过夸张
            if ((result & 1 << 7) == 128) {
                if (!sb.toString().isEmpty()) {
                    sb.append("\n");
                }
                sb.append(getString(R.string.emoji_big));
            }
            //人脸封锁
            if ((result & 1 << 8) == 256) {
                if (!sb.toString().isEmpty()) {
                    sb.append("\n");
                }
                sb.append(getString(R.string.face_block_reason));
            }
        }
        if (result == 1004) {
            if (!sb.toString().isEmpty()) {
                sb.append("\n");
            }
            sb.append(getString(R.string.far_reason));
        }
        if (result == 1005) {
            if (!sb.toString().isEmpty()) {
                sb.append("\n");
            }
            sb.append(getString(R.string.near_reason));
        }
        if (result == 1006) {
            if (!sb.toString().isEmpty()) {
                sb.append("\n");
            }
            sb.append(getString(R.string.out_reason));
        }
        // An empty builder clears the view; for scores of 90 or more it is hidden anyway.
        reasonTv.setText(sb);
    }

    @Override
    public void onClick(View v) {
        // Only the back arrow and, for scores of at least 60, the confirm button use this
        // listener; confirm returns RESULT_OK.
        if (v.getId() == R.id.picture_left_back) {
            onBackPressed();
        } else {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // Uploads report result code 100 to the caller. Shots take the default back path, which
        // closes with RESULT_CANCELED since no result was set.
        if (isSelect) {
            setResult(100);
            finish();
        } else {
            super.onBackPressed();
        }
    }
}
