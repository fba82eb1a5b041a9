/*
 * Builds the look of the one-tap phone login authorization page for the ShanYan SDK in one of two
 * layouts chosen by the Unity object name. "UI_LoginPanel" gets the full-screen login layout, with
 * number field and button placed from the bottom and an other-login-methods link; any other name
 * gets the smaller bind layout with a title line, a back image and offsets from the top. Taps on
 * the added views are forwarded to that same Unity object through UnitySendMessage, so the Unity
 * side has to handle OpenOtherLogin, OneKeyLoginRecord and CloseCurrentPage.
 */
package cn.j.lib.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.j.lib.R;

import com.chuanglan.shanyan_sdk.listener.ShanYanCustomInterface;
import com.chuanglan.shanyan_sdk.tool.ShanYanUIConfig;
import com.unity3d.player.UnityPlayer;

public class ShanYanConfigUtils {

    /**
     * Parsed once when the class loads; the eight-digit title color is ARGB, so the title text is
     * partly transparent black.
     */
    private static int NUMBER_COLOR = Color.parseColor("#333333");
    private static int LOG_BTN_TEXT_COLOR = Color.parseColor("#ffffff");
    private static int PRIVACY_NORMAL_COLOR = Color.parseColor("#666666");
    private static int PRIVACY_LINK_COLOR = Color.parseColor("#7A5BEB");
    private static int OTHER_LOGIN_COLOR = Color.parseColor("#7A5BEB");
    private static int TITLE_TIP_COLOR = Color.parseColor("#CC000000");


    /**
     * unityName must not be null, since equals is called on it; it is both the layout selector and
     * the receiver of every click message.
     */
    public static ShanYanUIConfig getAConfig(Context context, final String unityName) {
        //自定义登录按钮
        Drawable button = context.getResources().getDrawable(R.drawable.login_btn_bg);
        //自定义勾选框
        Drawable checkBoxTrue = context.getResources().getDrawable(R.drawable.login_btn_tkyxz);
        Drawable checkBoxFalse = context.getResources().getDrawable(R.drawable.login_btn_tkxz);

        //登录框中切换其他登录方式

        TextView other = new TextView(context);
        // Both branches anchor the link at bottom centre and differ only in text and bottom
        // margin, 140dp versus 60dp.
        RelativeLayout.LayoutParams layoutParamsOther = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        //登录框
        if (unityName.equals("UI_LoginPanel")) {
            other.setText("其他登录方式 > ");
            layoutParamsOther.setMargins(0, 0, 0, DeviceUtil.dp2px(context, 140));
            layoutParamsOther.addRule(RelativeLayout.CENTER_HORIZONTAL);
            layoutParamsOther.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        } else {
            //小窗
            other.setText("使用其他手机号 > ");
            layoutParamsOther.setMargins(0, 0, 0, DeviceUtil.dp2px(context, 60));
            layoutParamsOther.addRule(RelativeLayout.CENTER_HORIZONTAL);
            layoutParamsOther.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        }
        other.setTextColor(OTHER_LOGIN_COLOR);
        other.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        other.setLayoutParams(layoutParamsOther);

        // Both views are created for either layout but only configured and added to the builder
        // outside the login panel.
        TextView titleTv = new TextView(context);
        ImageView imageView = new ImageView(context);
        if (!unityName.equals("UI_LoginPanel")) {
            //设置标题
            titleTv.setText("根据国家法律规定，使用移动应用需实名制");
            titleTv.setTextColor(TITLE_TIP_COLOR);
            titleTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            RelativeLayout.LayoutParams layoutParamsTitle = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParamsTitle.setMargins(0, DeviceUtil.dp2px(context, 120), 0, 0);
            layoutParamsTitle.addRule(RelativeLayout.CENTER_HORIZONTAL);
            layoutParamsTitle.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            titleTv.setLayoutParams(layoutParamsTitle);

            //关闭小窗页面
            RelativeLayout.LayoutParams layoutParamsImageView = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Places the back image 20dp from the top and left edges.
            layoutParamsImageView.setMargins(DeviceUtil.dp2px(context, 20), DeviceUtil.dp2px(context, 20), 0, 0);
            imageView.setBackgroundResource(R.drawable.common_topbar_btn_back);
            imageView.setLayoutParams(layoutParamsImageView);
        }

        // The hidden logo still gets a size: its height is 0.71564883 of the screen height and its
        // offset moves it up by half the remaining height, then adds 20dp, or -10dp on notched
        // devices. Example: on a 2000px screen the height is 1431px and the base offset is
        // -(2000-1431)/2 = -284px before the dp adjustment.
        ShanYanUIConfig.Builder builder = new ShanYanUIConfig.Builder().setAuthNavHidden(true).setNumberSize(28).setNumberColor(NUMBER_COLOR)
                //隐藏原有slogan
                .setSloganHidden(true)
                .setAuthBGImgPath(new ColorDrawable(ContextCompat.getColor(context, R.color.transparent)))
                //隐藏原有logo
                .setLogoHidden(true)
                //设置全屏
                .setFullScreen(true)
                //logo宽
                .setLogoWidth(DeviceUtil.getScreenWidth(context))
                //logo高
                .setLogoHeight((int) (DeviceUtil.getScreenHeight(context) * 0.71564883f))
                //logo纵向偏移（有刘海屏时不同）
                .setLogoOffsetY(-(DeviceUtil.getScreenHeight(context) - (int) (DeviceUtil.getScreenHeight(context) * 0.71564883f)) / 2 + DeviceUtil.dp2px(context, DeviceUtil.hasNotchInDevice(context) ? -10 : 20))
                //一键登录按钮
                .setLogBtnImgPath(button)
                //一键登录按钮文字大小
                .setLogBtnTextSize(18)
                //一键登录按钮文字颜色
                .setLogBtnTextColor(LOG_BTN_TEXT_COLOR)
                // 设置登录按钮高度
                .setLogBtnHeight(56)
                // 设置登录按钮宽度
                .setLogBtnWidth(320)
                // 设置自定义条款选项框内选中  未选中状态图片
                .setCheckedImgPath(checkBoxTrue)
                .setUncheckedImgPath(checkBoxFalse)
                // 设置自定义条款选项框 宽 高
                .setCheckBoxWH(20, 20)
                // 设置自定义条款选项框相对布局偏移量
                .setcheckBoxOffsetXY(5, 5)
                // 设置条款到屏幕左边距
                .setPrivacyOffsetX(20)
                //条款文字大小
                .setPrivacyTextSize(12)
                //文字内容靠左对齐
                .setPrivacyOffsetGravityLeft(true)
                //条款颜色
                .setAppPrivacyColor(PRIVACY_NORMAL_COLOR, PRIVACY_LINK_COLOR)
                //第一条协议名称和链接
                .setAppPrivacyOne("用户协议", "https://docs.app.example/doc-server.html")
                //第二条协议名称和链接
                .setAppPrivacyTwo("隐私政策", "https://docs.app.example/doc-private.html")
                //设置隐私条款弹框是否隐藏
                .setPrivacySmhHidden(false)
                // 设置导航栏返回键是否可用
                .setBackPressedAvailable(false)
                //切换其他登录方式
                .addCustomView(other, true, false, new ShanYanCustomInterface() {
                    // Tapping the link sends two messages in order: OpenOtherLogin, then
                    // OneKeyLoginRecord with "1011", the value ShanYanLoginUtil checks in its
                    // button listener.
                    @Override
                    public void onClick(Context context, View v) {
                        UnityPlayer.UnitySendMessage(unityName, "OpenOtherLogin", "");
                        UnityPlayer.UnitySendMessage(unityName, "OneKeyLoginRecord", "1011");
                    }
                })
                // 设置授权页弹窗参数
                .setDialogTheme(false, -1, -1, 0, 0, false);
        // The login panel places number field, button and privacy text by bottom offsets, the bind
        // page by top offsets, so each branch sets only its own kind.
        if (unityName.equals("UI_LoginPanel")) {
            //一键登录按钮位置
            builder.setNumFieldOffsetBottomY(262);
            builder.setLogBtnOffsetBottomY(180);
            builder.setPrivacyText("注册使用即代表您同意", "、", "和", "", "");
            // Only this offset goes through dp2px; the other numeric offsets reach the SDK
            // unconverted.
            builder.setPrivacyOffsetBottomY(DeviceUtil.dp2px(context, 10));
        } else {
            //小窗
            //一键登录按钮文字
            builder.setLogBtnText("本机号码一键绑定");
            //一键登录按钮位置
            builder.setNumFieldOffsetY(200);
            builder.setLogBtnOffsetY(270);
            //条款文字自定义
            builder.setPrivacyText("已阅读并同意", "、", "和", "", "");
            builder.setPrivacyOffsetY(340);
            //返回上一页
            builder.addCustomView(imageView, true, false, new ShanYanCustomInterface() {
                @Override
                public void onClick(Context context, View view) {
                    UnityPlayer.UnitySendMessage(unityName, "CloseCurrentPage", "");
                }
            });
            //设置标题
            builder.addCustomView(titleTv, false, false, null);
        }

        return builder.build();
    }
}
