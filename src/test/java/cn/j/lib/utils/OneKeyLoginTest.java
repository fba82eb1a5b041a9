/*
 * Tests one-key phone login as driven from the Unity bridge JavaClassForUnity. Each test first
 * starts the SDK and builds a JcnMainActivity. It then calls the bridge with the name of a Unity
 * object, idles the main looper so posted work runs, and reads the newest lines of the Unity log,
 * which address that name as Object.Method(argument). open() also builds the login page the bridge
 * started, and find() locates the page's widgets by class and text so they can be clicked. noSim()
 * removes the SIM so that the SDK's checks fail.
 */
package cn.j.lib.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import cn.j.lib.JavaClassForUnity;
import cn.j.lib.TestSupport;
import cn.j.lib.ui.activity.JcnMainActivity;

import com.chuanglan.shanyan_sdk.ShanYanOneKeyActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class OneKeyLoginTest {
    private final JavaClassForUnity unity = new JavaClassForUnity();
    private JcnMainActivity game;

    @Before
    public void startSdk() {
        // Idling after init lets its posted result reach the log before each test looks for it.
        unity.initThirdSdk(false, "1");
        shadowOf(Looper.getMainLooper()).idle();
        game = Robolectric.buildActivity(JcnMainActivity.class).setup().get();
    }

    @Test
    public void initAndGetPhoneInfoTellUnity() {
        assertTrue(TestSupport.unityLog().contains("UI_LoginPanel.OnPhoneInfoStatus(success)"));
        // With the SIM removed the phone info check fails, and the reply goes to the object named
        // in the call, here UI_Bind.
        noSim();
        unity.getOneKeyPhoneInfo("UI_Bind");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("UI_Bind.OnPhoneInfoStatus(fail)", last());
    }

    @Test
    public void loginPanelSendsTheTokenOnceTheTermsAreTicked() {
        ShanYanOneKeyActivity page = open("UI_LoginPanel");
        assertEquals("UI_LoginPanel.OneKeyLoginRecord(1000)", last());
        find(page, TextView.class, "其他登录方式");
        // An empty text matches any CheckBox, so this ticks the first one found, the terms box;
        // after that, the first Button found is the login button.
        find(page, CheckBox.class, "").performClick();
        find(page, Button.class, "").performClick();
        assertTrue(last().matches("UI_LoginPanel\\.OnOneKeyLoginSuccess\\(.+\\)"));
        assertTrue(page.isFinishing());

        // Pressing back on a fresh login panel moves the game's task to the background.
        open("UI_LoginPanel").onBackPressed();
        assertTrue(shadowOf(game).isTaskMovedToBack());
    }

    @Test
    public void bindPageBackOtherNumberAndClose() {
        ShanYanOneKeyActivity page = open("UI_Bind");
        find(page, Button.class, "本机号码一键绑定");
        page.onBackPressed();
        assertEquals("UI_Bind.CloseCurrentPage()", last());

        page = open("UI_Bind");
        // The other-number link sends these two lines in this order and then closes the page.
        find(page, TextView.class, "使用其他手机号").performClick();
        List<String> lines = TestSupport.unityLog();
        assertEquals(List.of("UI_Bind.OpenOtherLogin()", "UI_Bind.OneKeyLoginRecord(1011)"),
                lines.subList(lines.size() - 2, lines.size()));
        assertTrue(page.isFinishing());

        page = open("UI_Bind");
        unity.destoryOneKeyLogin();
        assertTrue(page.isFinishing());
    }

    @Test
    public void pageThatCannotOpenSendsOtherLogin() {
        noSim();
        unity.openOneKeyLogin("UI_LoginPanel");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("UI_LoginPanel.OpenOtherLogin(no SIM card ready)", last());
    }

    private ShanYanOneKeyActivity open(String unityName) {
        unity.openOneKeyLogin(unityName);
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ShanYanOneKeyActivity.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(ShanYanOneKeyActivity.class, started).setup().get();
    }

    private static <T extends View> T find(Activity page, Class<T> type, String text) {
        T found = search(page.getWindow().getDecorView(), type, text);
        assertNotNull(type.getSimpleName() + " " + text, found);
        return found;
    }

    private static <T extends View> T search(View view, Class<T> type, String text) {
        // The cast to TextView means type must be TextView or a subclass, as every caller passes;
        // contains("") is true, so an empty text matches the first view of that type.
        if (type.isInstance(view) && ((TextView) view).getText().toString().contains(text)) {
            return type.cast(view);
        }
        // Children are searched depth first in index order, so the first match in the decor view's
        // tree wins.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = search(((ViewGroup) view).getChildAt(i), type, text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static void noSim() {
        TelephonyManager telephony = (TelephonyManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(telephony).setSimState(TelephonyManager.SIM_STATE_ABSENT);
    }

    private static String last() {
        List<String> unity = TestSupport.unityLog();
        return unity.get(unity.size() - 1);
    }
}
