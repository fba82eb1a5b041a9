/*
 * Drives the ShanYan one-tap login flow and reports each step to a Unity object through
 * UnitySendMessage. initOneKeyLoginSDK initializes the SDK and, whatever the init code,
 * pre-fetches phone info for "UI_LoginPanel". openLoginActivity applies the matching page config
 * from ShanYanConfigUtils and opens the authorization page, with one listener for the page opening
 * and one for the login button. On success the token goes to Unity and the page is finished; other
 * outcomes hide the task, have Unity close its page, or switch Unity to another login method.
 */
package cn.j.lib.utils;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import cn.j.lib.JcnApplication;

import com.chuanglan.shanyan_sdk.OneKeyLoginManager;
import com.chuanglan.shanyan_sdk.listener.GetPhoneInfoListener;
import com.chuanglan.shanyan_sdk.listener.InitListener;
import com.chuanglan.shanyan_sdk.listener.OneKeyLoginListener;
import com.chuanglan.shanyan_sdk.listener.OpenLoginAuthListener;
import com.unity3d.player.UnityPlayer;

import org.json.JSONObject;

public class ShanYanLoginUtil {

    public static void initOneKeyLoginSDK(Context context) {
        OneKeyLoginManager.getInstance().init(context, "YOUR_SHANYAN_APP_ID", new InitListener() {
            @Override
            public void getInitStatus(int code, String result) {
                Log.e("VVV", "初始化： code==" + code + "   result==" + result);
                // Runs for every init code, so pre-fetching is attempted even when initialization
                // did not succeed.
                getPhoneInfo("UI_LoginPanel");
            }
        });
    }

    public static void getPhoneInfo(final String unityName) {
        // Captured before the asynchronous call so the log can show how long pre-fetching took.
        long starTime = System.currentTimeMillis();
        OneKeyLoginManager.getInstance().getPhoneInfo(new GetPhoneInfoListener() {
            @Override
            public void getPhoneInfoStatus(int code, String result) {
                Log.e("VVV", "预取号： code==" + code + "   result==" + result + " NetworkMgsUtils.INIT_COST_TIME=" + (System.currentTimeMillis() - starTime));
                //返回code1022为成功
                JcnApplication.phoneInfoResult = "hasResult";
                // Only 1022 counts as success; any other code, such as 1000, sends "fail".
                String param = (code == 1022) ? "success" : "fail";
                UnityPlayer.UnitySendMessage(unityName, "OnPhoneInfoStatus", param);
            }
        });
    }

    public static void openLoginActivity(final Activity context, final String unityName) {
        // The config is built from the application context, not the passed Activity, and is set
        // before openLoginAuth so the page opens with it.
        OneKeyLoginManager.getInstance().setAuthThemeConfig(ShanYanConfigUtils.getAConfig(JcnApplication.getAppContext(), unityName), null);
        OneKeyLoginManager.getInstance().openLoginAuth(false, new OpenLoginAuthListener() {
            @Override
            public void getOpenLoginAuthStatus(int code, String result) {
                try {
                    Log.e("VVV", "拉起授权页： code==" + code + "   result==" + result);
                    // 1000 means the page opened: the agreement checkbox is reset to unchecked and
                    // Unity records the event. Any other result is parsed as JSON and its
                    // innerDesc goes to OpenOtherLogin; a result that is not JSON or lacks
                    // innerDesc throws and is only printed.
                    if (code == 1000) {
                        OneKeyLoginManager.getInstance().setCheckBoxValue(false);
                        UnityPlayer.UnitySendMessage(unityName, "OneKeyLoginRecord", "1000");
                    } else {
                        JSONObject json = new JSONObject(result);
                        String innerDesc = json.getString("innerDesc");
                        UnityPlayer.UnitySendMessage(unityName, "OpenOtherLogin", innerDesc);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }, new OneKeyLoginListener() {
            @Override
            public void getOneKeyLoginStatus(int code, String result) {
                try {
                    Log.e("VVV", "按钮点击： code==" + code);
                    // The token is read from the result JSON and sent to Unity before the page is
                    // finished.
                    if (code == 1000) {
                        JSONObject json = new JSONObject(result);
                        String token = json.getString("token");
                        UnityPlayer.UnitySendMessage(unityName, "OnOneKeyLoginSuccess", token);
                        destroyLoginActivity();
                    } else if (code == 1011) {
                        if (unityName.equals("UI_LoginPanel")) {
                            context.moveTaskToBack(true);//将任务移到后台，不会销毁Activity
                        } else {
                            UnityPlayer.UnitySendMessage(unityName, "CloseCurrentPage", "");
                        }
                    } else {
                        // Any other code hands over to another login method and finishes the page.
                        UnityPlayer.UnitySendMessage(unityName, "OpenOtherLogin", "");
                        destroyLoginActivity();
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
    }

    /**
     * Finishes the SDK's authorization page; also called from the button listener above.
     */
    public static void destroyLoginActivity() {
        OneKeyLoginManager.getInstance().finishAuthActivity();
    }
}
