/*
 * Tests the three buttons of MainActivity, the developers' screen, by clicking each one and
 * checking the activity it starts and the UploadPhotoInfo passed in its photoInfo extra. The face
 * photo button depends on the camera permission. If the permission is granted, the button opens
 * TakeFacePhotoActivity; if it is refused through the RxPermissions fragment, the screen shows a
 * toast and closes. The last test also builds the one-key login page that the third button opens
 * and checks the message it logs for Unity.
 */
package cn.j.lib.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import cn.j.lib.R;
import cn.j.lib.TestSupport;
import cn.j.lib.model.UploadPhotoInfo;
import cn.j.lib.utils.PreferencesUtil;
import cn.j.lib.utils.SenstimeManager;

import com.chuanglan.shanyan_sdk.ShanYanOneKeyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The developers' test screen: its three buttons. */
@RunWith(RobolectricTestRunner.class)
public class TestScreenTest {

    @Test
    public void facePhotoButtonOpensFaceCaptureWhenTheCameraIsGranted() {
        MainActivity screen = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Granting the camera first lets the click go straight to the capture screen without a
        // permission request.
        shadowOf(screen.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // the licence the button checks is the one already kept, so nothing is downloaded
        PreferencesUtil.putPreferences(SenstimeManager.KEY_SENTIME_LIC_VERSION,
                "https://static.example/other/faceshop/210910/1226/1f1972823128462b.lic");
        screen.findViewById(R.id.take_pic_button).performClick();
        Intent started = shadowOf(screen).getNextStartedActivity();
        assertEquals(TakeFacePhotoActivity.class.getName(), started.getComponent().getClassName());
        UploadPhotoInfo info = (UploadPhotoInfo) started.getSerializableExtra("photoInfo");
        assertEquals(UploadPhotoInfo.UseType.PINCH_FACE, info.getUseType());
    }

    @Test
    public void facePhotoButtonWithTheCameraRefusedToastsAndCloses() {
        MainActivity screen = Robolectric.buildActivity(MainActivity.class).setup().get();
        screen.findViewById(R.id.take_pic_button).performClick();
        // Idling the main looper lets the permission request run, so the requested permission can
        // be read back from the shadow.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Manifest.permission.CAMERA, shadowOf(screen).getLastRequestedPermission().requestedPermissions[0]);
        // The denial goes straight to the fragment that made the request, found by its
        // RxPermissions tag.
        Fragment request = screen.getSupportFragmentManager().findFragmentByTag("RxPermissions");
        request.onRequestPermissionsResult(1, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(screen.getString(R.string.picture_camera), ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void photosButtonOpensTheGalleryAndLoginButtonTheOneKeyPage() {
        MainActivity screen = Robolectric.buildActivity(MainActivity.class).setup().get();
        screen.findViewById(R.id.select_pic_button).performClick();
        Intent gallery = shadowOf(screen).getNextStartedActivity();
        assertEquals(SelectPhotoActivity.class.getName(), gallery.getComponent().getClassName());
        UploadPhotoInfo info = (UploadPhotoInfo) gallery.getSerializableExtra("photoInfo");
        assertEquals(UploadPhotoInfo.UseType.COMMON_SEND, info.getUseType());
        // The gallery opens for common sending and needs at least three photos to be picked.
        assertEquals(3, info.getMinSelectNum());

        screen.findViewById(R.id.select_video_button).performClick();
        Intent login = shadowOf(screen.getApplication()).getNextStartedActivity();
        assertEquals(ShanYanOneKeyActivity.class.getName(), login.getComponent().getClassName());
        // Building the page runs its setup, which is where the 1000 record reaches the Unity log;
        // the test checks it as the log's newest line.
        Robolectric.buildActivity(ShanYanOneKeyActivity.class, login).setup();
        assertEquals("UI_LoginPanel.OneKeyLoginRecord(1000)", TestSupport.unityLog().get(TestSupport.unityLog().size() - 1));
    }
}
