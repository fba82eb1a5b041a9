package com.chuanglan.shanyan_sdk;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.StateListDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.chuanglan.shanyan_sdk.tool.ShanYanUIConfig;

/**
 * ShanYan one-key login stand-in (see OneKeyLoginManager): the authorisation page, built from the ShanYanUIConfig
 * given: the masked number, the login button, the terms box with the terms, and the custom views.
 */
public class ShanYanOneKeyActivity extends Activity {
    private static final int WRAP = ViewGroup.LayoutParams.WRAP_CONTENT;
    private final OneKeyLoginManager manager = OneKeyLoginManager.getInstance();
    private CheckBox terms;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ShanYanUIConfig config = manager.config();
        if (config.fullScreen) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        RelativeLayout root = new RelativeLayout(this);
        root.setBackground(config.authBg);

        TextView number = new TextView(this);
        number.setText(manager.maskedNumber());
        number.setTextSize(TypedValue.COMPLEX_UNIT_SP, config.numberSize);
        number.setTextColor(config.numberColor);
        root.addView(number, place(WRAP, WRAP, config.numFieldOffsetY, config.numFieldOffsetBottomY, true));

        Button login = new Button(this);
        login.setText(config.logBtnText);
        login.setTextSize(TypedValue.COMPLEX_UNIT_SP, config.logBtnTextSize);
        login.setTextColor(config.logBtnTextColor);
        login.setBackground(config.logBtnImg);
        login.setOnClickListener(v -> {
            if (terms.isChecked()) {
                manager.login();
            } else {
                Toast.makeText(this, "请先勾选同意服务条款", Toast.LENGTH_SHORT).show();
            }
        });
        root.addView(login, place(dp(config.logBtnWidth), dp(config.logBtnHeight),
                config.logBtnOffsetY, config.logBtnOffsetBottomY, true));

        LinearLayout privacy = new LinearLayout(this);
        terms = new CheckBox(this);
        StateListDrawable box = new StateListDrawable();
        box.addState(new int[]{android.R.attr.state_checked}, config.checkedImg);
        box.addState(new int[0], config.uncheckedImg);
        terms.setButtonDrawable(box);
        terms.setChecked(manager.checkBoxValue());
        LinearLayout.LayoutParams boxParams = new LinearLayout.LayoutParams(dp(config.checkBoxWidth), dp(config.checkBoxHeight));
        boxParams.setMargins(dp(config.checkBoxOffsetX), dp(config.checkBoxOffsetY), 0, 0);
        privacy.addView(terms, boxParams);
        TextView termsText = new TextView(this);
        termsText.setText(termsText(config));
        termsText.setTextSize(TypedValue.COMPLEX_UNIT_SP, config.privacyTextSize);
        termsText.setTextColor(config.privacyColor);
        termsText.setGravity(config.privacyGravityLeft ? Gravity.START : Gravity.CENTER_HORIZONTAL);
        termsText.setMovementMethod(LinkMovementMethod.getInstance());
        privacy.addView(termsText);
        RelativeLayout.LayoutParams privacyParams = place(ViewGroup.LayoutParams.MATCH_PARENT, WRAP,
                config.privacyOffsetY, config.privacyOffsetBottomY, false);
        privacyParams.leftMargin = dp(config.privacyOffsetX);
        root.addView(privacy, privacyParams);

        for (ShanYanUIConfig.CustomView custom : config.customViews) {
            if (custom.view.getParent() != null) {
                ((ViewGroup) custom.view.getParent()).removeView(custom.view);
            }
            if (custom.listener != null) {
                custom.view.setOnClickListener(v -> {
                    custom.listener.onClick(this, v);
                    if (custom.finishPage) {
                        finish();
                    }
                });
            }
            root.addView(custom.view);
        }
        setContentView(root);
        manager.page = this;
        manager.openListener.getOpenLoginAuthStatus(1000, "{}");
    }

    void setChecked(boolean checked) {
        terms.setChecked(checked);
    }

    @Override
    public void onBackPressed() {
        manager.loginListener.getOneKeyLoginStatus(1011, OneKeyLoginManager.failure("cancelled"));
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        if (manager.page == this) {
            manager.page = null;
        }
        super.onDestroy();
    }

    /** The texts of the config around the carrier's terms and the app's two terms, the names coloured as links. */
    private CharSequence termsText(ShanYanUIConfig config) {
        SpannableStringBuilder text = new SpannableStringBuilder(config.privacyTexts[0]);
        String[] names = {manager.operatorName() + "认证服务条款", config.privacyNames[0], config.privacyNames[1]};
        String[] urls = {null, config.privacyUrls[0], config.privacyUrls[1]};
        for (int i = 0; i < names.length; i++) {
            if (TextUtils.isEmpty(names[i])) {
                continue;
            }
            int start = text.length();
            text.append(config.privacySmhHidden ? names[i] : "《" + names[i] + "》");
            text.setSpan(new ForegroundColorSpan(config.privacyLinkColor), start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (urls[i] != null) {
                Uri url = Uri.parse(urls[i]);
                text.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        startActivity(new Intent(Intent.ACTION_VIEW, url));
                    }
                }, start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            text.append(config.privacyTexts[i + 1]);
        }
        return text.append(config.privacyTexts[4]);
    }

    /** Centred across when asked, at the offset from the top or else from the bottom (dp), or in the middle. */
    private RelativeLayout.LayoutParams place(int width, int height, int offsetY, int offsetBottomY, boolean centred) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
        if (centred) {
            params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        }
        if (offsetY >= 0) {
            params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            params.topMargin = dp(offsetY);
        } else if (offsetBottomY >= 0) {
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            params.bottomMargin = dp(offsetBottomY);
        } else {
            params.addRule(RelativeLayout.CENTER_VERTICAL);
        }
        return params;
    }

    private int dp(int dp) {
        return Math.round(dp * getResources().getDisplayMetrics().density);
    }
}
