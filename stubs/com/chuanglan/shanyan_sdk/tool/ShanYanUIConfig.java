package com.chuanglan.shanyan_sdk.tool;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.chuanglan.shanyan_sdk.listener.ShanYanCustomInterface;

import java.util.ArrayList;
import java.util.List;

/**
 * ShanYan one-key login stand-in (see OneKeyLoginManager): the look of the authorisation page that
 * ShanYanOneKeyActivity builds. Sizes and offsets are in dp, text sizes in sp; an offset left at -1 is not set.
 * The stand-in draws no logo, slogan or navigation bar and no dialog form (the callers hide or turn them off),
 * so those settings are taken and have no effect (custom views meant for the navigation bar go on the page);
 * the device's back key always cancels the page.
 */
public class ShanYanUIConfig {
    public Drawable authBg;
    public int numberSize = 18;
    public int numberColor = Color.BLACK;
    public int numFieldOffsetY = -1;
    public int numFieldOffsetBottomY = -1;
    public boolean fullScreen;
    public Drawable logBtnImg;
    public String logBtnText = "本机号码一键登录";
    public int logBtnTextSize = 16;
    public int logBtnTextColor = Color.WHITE;
    public int logBtnWidth = 300;
    public int logBtnHeight = 48;
    public int logBtnOffsetY = -1;
    public int logBtnOffsetBottomY = -1;
    public Drawable checkedImg;
    public Drawable uncheckedImg;
    public int checkBoxWidth = 20;
    public int checkBoxHeight = 20;
    public int checkBoxOffsetX;
    public int checkBoxOffsetY;
    public int privacyOffsetX;
    public int privacyOffsetY = -1;
    public int privacyOffsetBottomY = -1;
    public int privacyTextSize = 12;
    public boolean privacyGravityLeft;
    public int privacyColor = Color.GRAY;
    public int privacyLinkColor = Color.BLUE;
    /** Names and links of the app's own terms, one and two. */
    public final String[] privacyNames = new String[2];
    public final String[] privacyUrls = new String[2];
    /** Whether the terms' names are shown without 《》 around them. */
    public boolean privacySmhHidden;
    /** The texts before, between and after the carrier's terms and the app's terms one and two. */
    public String[] privacyTexts = {"同意", "、", "和", "", ""};
    public final List<CustomView> customViews = new ArrayList<>();

    /** A view the page shows, with what a click on it does. */
    public static class CustomView {
        public final View view;
        public final boolean finishPage;
        public final ShanYanCustomInterface listener;

        CustomView(View view, boolean finishPage, ShanYanCustomInterface listener) {
            this.view = view;
            this.finishPage = finishPage;
            this.listener = listener;
        }
    }

    public static class Builder {
        private final ShanYanUIConfig config = new ShanYanUIConfig();

        public Builder setAuthNavHidden(boolean hidden) {
            return this;
        }

        public Builder setNumberSize(int size) {
            config.numberSize = size;
            return this;
        }

        public Builder setNumberColor(int color) {
            config.numberColor = color;
            return this;
        }

        public Builder setSloganHidden(boolean hidden) {
            return this;
        }

        public Builder setAuthBGImgPath(Drawable background) {
            config.authBg = background;
            return this;
        }

        public Builder setLogoHidden(boolean hidden) {
            return this;
        }

        public Builder setFullScreen(boolean fullScreen) {
            config.fullScreen = fullScreen;
            return this;
        }

        public Builder setLogoWidth(int width) {
            return this;
        }

        public Builder setLogoHeight(int height) {
            return this;
        }

        public Builder setLogoOffsetY(int offsetY) {
            return this;
        }

        public Builder setLogBtnImgPath(Drawable background) {
            config.logBtnImg = background;
            return this;
        }

        public Builder setLogBtnText(String text) {
            config.logBtnText = text;
            return this;
        }

        public Builder setLogBtnTextSize(int size) {
            config.logBtnTextSize = size;
            return this;
        }

        public Builder setLogBtnTextColor(int color) {
            config.logBtnTextColor = color;
            return this;
        }

        public Builder setLogBtnHeight(int height) {
            config.logBtnHeight = height;
            return this;
        }

        public Builder setLogBtnWidth(int width) {
            config.logBtnWidth = width;
            return this;
        }

        public Builder setCheckedImgPath(Drawable checked) {
            config.checkedImg = checked;
            return this;
        }

        public Builder setUncheckedImgPath(Drawable unchecked) {
            config.uncheckedImg = unchecked;
            return this;
        }

        public Builder setCheckBoxWH(int width, int height) {
            config.checkBoxWidth = width;
            config.checkBoxHeight = height;
            return this;
        }

        public Builder setcheckBoxOffsetXY(int offsetX, int offsetY) {
            config.checkBoxOffsetX = offsetX;
            config.checkBoxOffsetY = offsetY;
            return this;
        }

        public Builder setPrivacyOffsetX(int offsetX) {
            config.privacyOffsetX = offsetX;
            return this;
        }

        public Builder setPrivacyTextSize(int size) {
            config.privacyTextSize = size;
            return this;
        }

        public Builder setPrivacyOffsetGravityLeft(boolean left) {
            config.privacyGravityLeft = left;
            return this;
        }

        public Builder setAppPrivacyColor(int normalColor, int linkColor) {
            config.privacyColor = normalColor;
            config.privacyLinkColor = linkColor;
            return this;
        }

        public Builder setAppPrivacyOne(String name, String url) {
            config.privacyNames[0] = name;
            config.privacyUrls[0] = url;
            return this;
        }

        public Builder setAppPrivacyTwo(String name, String url) {
            config.privacyNames[1] = name;
            config.privacyUrls[1] = url;
            return this;
        }

        public Builder setPrivacySmhHidden(boolean hidden) {
            config.privacySmhHidden = hidden;
            return this;
        }

        public Builder setPrivacyText(String before, String afterCarrier, String afterOne, String afterTwo, String end) {
            config.privacyTexts = new String[]{before, afterCarrier, afterOne, afterTwo, end};
            return this;
        }

        public Builder setBackPressedAvailable(boolean available) {
            return this;
        }

        public Builder addCustomView(View view, boolean finishPage, boolean inNavBar, ShanYanCustomInterface listener) {
            config.customViews.add(new CustomView(view, finishPage, listener));
            return this;
        }

        public Builder setDialogTheme(boolean dialog, int width, int height, int offsetX, int offsetY, boolean bottom) {
            return this;
        }

        public Builder setNumFieldOffsetY(int offsetY) {
            config.numFieldOffsetY = offsetY;
            return this;
        }

        public Builder setNumFieldOffsetBottomY(int offsetBottomY) {
            config.numFieldOffsetBottomY = offsetBottomY;
            return this;
        }

        public Builder setLogBtnOffsetY(int offsetY) {
            config.logBtnOffsetY = offsetY;
            return this;
        }

        public Builder setLogBtnOffsetBottomY(int offsetBottomY) {
            config.logBtnOffsetBottomY = offsetBottomY;
            return this;
        }

        public Builder setPrivacyOffsetY(int offsetY) {
            config.privacyOffsetY = offsetY;
            return this;
        }

        public Builder setPrivacyOffsetBottomY(int offsetBottomY) {
            config.privacyOffsetBottomY = offsetBottomY;
            return this;
        }

        public ShanYanUIConfig build() {
            return config;
        }
    }
}
