/*
 * Exercises each photo and video screen the way Unity reaches it, inside Robolectric. open() calls
 * JavaClassForUnity.openMediaForUnity on a live host and builds the screen that call started.
 * pick() builds the picker that screen opened, taps it, and returns its answer with receiveResult,
 * as the system would. Pictures are real JPEG files in the host's external files directory, listed
 * to the picker by MediaStoreProvider, and await() pumps the main looper while background work
 * finishes. What reached Unity is read from TestSupport.unityLog() as backClass.backMethod(json)
 * lines.
 */
package cn.j.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Camera;
import android.media.MediaPlayer;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import apiserver.ApiServer;
import cn.j.lib.net2.UrlConfig;
import cn.j.lib.ui.activity.CheckPhotoResultActivity;
import cn.j.lib.ui.activity.JcnMainActivity;
import cn.j.lib.ui.activity.JcnStyleCropActivity;
import cn.j.lib.ui.activity.JcnVideoPlayerActivity;
import cn.j.lib.ui.activity.SelectPhotoActivity;
import cn.j.lib.ui.activity.TakeFacePhotoActivity;
import cn.j.lib.ui.activity.TakePhotoActivity;
import cn.j.lib.ui.activity.TakePhotoResultActivity;
import cn.j.lib.ui.adapter.StyleListGalleryAdapter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.luck.picture.lib.PictureExternalPreviewActivity;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

/** The photo jobs, started through JavaClassForUnity from the Unity host. */
@RunWith(RobolectricTestRunner.class)
public class PhotoJobsTest {
    /**
     * JUnit builds a new instance for each test, so each test gets a freshly created, started and
     * resumed host.
     */
    private final JcnMainActivity host = Robolectric.buildActivity(JcnMainActivity.class).setup().get();
    private final JavaClassForUnity unity = new JavaClassForUnity();

    @Test
    public void faceCaptureStopsAtTheLicence() {
        // The JSON uses single quotes and unquoted keys, which the screen's parser accepts;
        // backClass and backMethod name the Unity receiver.
        Activity camera = open(TakeFacePhotoActivity.class, "{backClass:'Face',backMethod:'OnFace',isCamera:true,useType:0}");

        // The licence check fails at once here: a toast appears, the screen finishes, and Unity
        // hears nothing.
        assertEquals("授权过期", ShadowToast.getTextOfLatestToast());
        assertTrue(camera.isFinishing());
        assertTrue(TestSupport.unityLog().isEmpty());

        // behind the check: the detector's too far, too near and out of frame codes each show their tip
        TextView tip = camera.findViewById(R.id.tip_face);
        // The detector never runs past the check, so the two fields that showDiffTipView uses are
        // filled by reflection from the screen's own views.
        ReflectionHelpers.setField(camera, "tipCheckFace", tip);
        ReflectionHelpers.setField(camera, "takeImage", camera.findViewById(R.id.take_image));
        int[] tips = {R.string.far_tip, R.string.near_tip, R.string.out_tip};
        for (int i = 0; i < tips.length; i++) {
            // The codes count up from 1004: i = 0 sends 1004 and expects far_tip, then 1005
            // expects near_tip and 1006 expects out_tip.
            ReflectionHelpers.callInstanceMethod(camera, "showDiffTipView", ReflectionHelpers.ClassParameter.from(int.class, 1004 + i));
            assertEquals(camera.getString(tips[i]), tip.getText().toString());
        }
    }

    @Test
    public void plainPhotoIsTakenPreviewedAndConfirmed() throws Exception {
        // Camera 0 faces front and camera 1 faces back, so the switch button's effect shows as the
        // opened id moving from 0 to 1.
        addCamera(0, Camera.CameraInfo.CAMERA_FACING_FRONT);
        addCamera(1, Camera.CameraInfo.CAMERA_FACING_BACK);
        TakePhotoActivity camera = open(TakePhotoActivity.class,
                "{backClass:'Photo',backMethod:'OnPhoto',isCamera:true,useType:'COMMON_SEND'}");
        // The renderer is taken from GLSurfaceView's private field and driven by hand; creating
        // the surface is what opens camera 0.
        GLSurfaceView.Renderer renderer = ReflectionHelpers.getField(camera.findViewById(R.id.magic_canvas), "mRenderer");
        renderer.onSurfaceCreated(null, null);
        assertEquals(0, ShadowCamera.getLastOpenedCameraId());
        camera.findViewById(R.id.switch_image).performClick();
        assertEquals(1, ShadowCamera.getLastOpenedCameraId());

        // The click is followed by one drawn frame; the result screen is started afterwards, so
        // the test waits for it.
        camera.findViewById(R.id.take_image).performClick();
        renderer.onDrawFrame(null);
        ShadowActivity.IntentForResult request = await(() -> shadowOf(camera).getNextStartedActivityForResult());
        assertEquals(TakePhotoResultActivity.class.getName(), request.intent.getComponent().getClassName());
        @SuppressWarnings("unchecked")
        LocalMedia photo = ((List<LocalMedia>) request.intent.getSerializableExtra("selectList")).get(0);
        Bitmap saved = BitmapFactory.decodeFile(photo.getCompressPath());
        assertEquals(480, saved.getWidth()); // the 640 x 480 preview, upright
        assertEquals(640, saved.getHeight());

        // The preview is built twice from the same intent: once to go back and once to confirm.
        TakePhotoResultActivity preview = Robolectric.buildActivity(TakePhotoResultActivity.class, request.intent).setup().get();
        ImageView shown = preview.findViewById(R.id.result_image);
        // The picture loads asynchronously, so the test waits until the view has a drawable.
        await(shown::getDrawable);
        preview.findViewById(R.id.picture_left_back).performClick();
        // Leaving the preview by back keeps the camera open and sends nothing to Unity.
        shadowOf(camera).receiveResult(request.intent, shadowOf(preview).getResultCode(), shadowOf(preview).getResultIntent());
        assertFalse(camera.isFinishing());
        assertTrue(TestSupport.unityLog().isEmpty());

        preview = Robolectric.buildActivity(TakePhotoResultActivity.class, request.intent).setup().get();
        preview.findViewById(R.id.tv_ok).performClick();
        shadowOf(camera).receiveResult(request.intent, shadowOf(preview).getResultCode(), shadowOf(preview).getResultIntent());
        // Confirming sends exactly one line: the receiver from the opening JSON with the photo
        // list as Gson writes it, such as Photo.OnPhoto([{...}]).
        assertEquals(List.of("Photo.OnPhoto(" + new Gson().toJson(List.of(photo)) + ")"), TestSupport.unityLog());
        assertTrue(camera.isFinishing());
    }

    @Test
    public void plainCameraGalleryButtonPicksAndSends() throws Exception {
        // A 40 × 30 red JPEG is the only entry in the image store.
        String image = picture("g.jpg", Color.RED, 40, 30);
        media(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, image);
        Activity camera = open(TakePhotoActivity.class, "{backClass:'PostCtrl',backMethod:'OnPhotoTaken',isCamera:true,isBack:true,useType:1}");
        camera.findViewById(R.id.select_image).performClick();
        // The gallery button opens the picker itself; peeking leaves that request in place for
        // pick() to take.
        ShadowActivity.IntentForResult request = shadowOf(camera).peekNextStartedActivityForResult();
        assertEquals(188, request.requestCode);
        assertEquals(PictureSelectorActivity.class.getName(), request.intent.getComponent().getClassName());

        // One tap is given and no OK: pick() waits for the picker to finish, so in this mode the
        // first tile ends the pick.
        pick(camera, 0);
        String sent = TestSupport.unityLog().get(0);
        // The line must hold the picked file's path, and the whole line is shown if the check
        // fails.
        assertTrue(sent, sent.startsWith("PostCtrl.OnPhotoTaken([") && sent.contains("\"path\":\"" + image));
        assertTrue(camera.isFinishing());
    }

    @Test
    public void galleryPicksReachUnityAndCancelSendsNothing() throws Exception {
        String[] images = {picture("a.jpg", Color.RED, 40, 30), picture("b.jpg", Color.GREEN, 40, 30), picture("c.jpg", Color.BLUE, 40, 30)};
        media(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, images);
        // A video is listed in the video store; only the CUSTOMIZE_ACTION run below picks it.
        media(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "/sdcard/DCIM/clip.mp4");

        Activity feed = open(SelectPhotoActivity.class, "{backClass:'Feed',backMethod:'OnPick',useType:1,maxSelectNum:2}");
        pick(feed, 0, 1, 2, -1); // the third tap is past the maximum; -1 is OK
        String sent = TestSupport.unityLog().get(0);
        assertTrue(sent, sent.startsWith("Feed.OnPick(["));
        // With maxSelectNum 2 the third tap is ignored, so only a.jpg and b.jpg reach Unity.
        assertTrue(sent.contains("\"path\":\"" + images[0]) && sent.contains("\"path\":\"" + images[1]) && !sent.contains(images[2]));
        assertTrue(feed.isFinishing());

        // Clearing the log empties unityLog(), so each run's checks see only that run's lines.
        ShadowLog.clear();
        Activity action = open(SelectPhotoActivity.class, "{backClass:'Action',backMethod:'OnVideo',useType:'CUSTOMIZE_ACTION'}");
        // In CUSTOMIZE_ACTION mode, tile 0 yields the clip.
        pick(action, 0);
        assertEquals(1, TestSupport.unityLog().size());
        assertTrue(TestSupport.unityLog().get(0).contains("\"path\":\"/sdcard/DCIM/clip.mp4\""));

        ShadowLog.clear();
        Activity cancelled = open(SelectPhotoActivity.class, "{backClass:'Feed',backMethod:'OnPick',useType:1}");
        // No taps means Cancel: the screen finishes and nothing is sent.
        pick(cancelled);
        assertTrue(cancelled.isFinishing());
        assertTrue(TestSupport.unityLog().isEmpty());
    }

    @Test
    public void pinchFacePickFindsNoFaceBehindTheLicenceAndReopensThePicker() throws Exception {
        // A flat skin-coloured 64 × 48 picture holds no face for the detector to find.
        String image = picture("face.jpg", Color.rgb(224, 176, 144), 64, 48);
        media(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, image);
        Activity face = open(SelectPhotoActivity.class, "{backClass:'Face',backMethod:'OnFace',useType:'PINCH_FACE'}");
        pick(face, 0);

        await(() -> ShadowToast.getTextOfLatestToast());
        assertEquals(face.getString(R.string.no_face), ShadowToast.getTextOfLatestToast());
        // After the no-face toast the screen reopens the picker instead of finishing.
        Intent picker = shadowOf(face).getNextStartedActivityForResult().intent;
        assertEquals(PictureSelectorActivity.class.getName(), picker.getComponent().getClassName());

        LocalMedia uncompressed = new LocalMedia(); // the picker's answer when it could not compress the photo
        uncompressed.setPath(image);
        // Only setPath is filled, so the answer has no compressed or cut path.
        shadowOf(face).receiveResult(picker, Activity.RESULT_OK, PictureSelector.putIntentResult(List.of(uncompressed)));
        // A photo without a compressed path is rejected with photo_check_fail, and the picker
        // opens once more.
        await(() -> face.getString(R.string.photo_check_fail).equals(ShadowToast.getTextOfLatestToast()) ? true : null);
        assertEquals(PictureSelectorActivity.class.getName(),
                shadowOf(face).getNextStartedActivityForResult().intent.getComponent().getClassName());
        // After both rejections the screen is still open and Unity has heard nothing.
        assertFalse(face.isFinishing());
        assertTrue(TestSupport.unityLog().isEmpty());
    }

    @Test
    public void backgroundPickIsStyledOnTheServerCroppedAndSent() throws Exception {
        ApiServer server = ApiServer.start();
        // Points the app's requests at the local test server, which supplies the style list and
        // the style conversions.
        UrlConfig.BASE_URL = server.baseUrl();
        Bitmap halves = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        halves.eraseColor(Color.RED);
        // setPixels writes a 150 × 200 block of zeros starting at x 150, with a row stride of 150.
        halves.setPixels(new int[150 * 200], 0, 150, 150, 0, 150, 200); // right half black
        media(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, save("scene.jpg", halves));
        // cropProportion 1 asks for a square cut, and from a 300 × 200 picture the expected result
        // is 200 × 200.
        Activity scene = open(SelectPhotoActivity.class, "{backClass:'Scene',backMethod:'OnBg',useType:'CUSTOMIZE_SCENES_BG',cropProportion:1}");
        pick(scene, 0);

        ShadowActivity.IntentForResult request = await(() -> shadowOf(scene).getNextStartedActivityForResult());
        JcnStyleCropActivity crop = Robolectric.buildActivity(JcnStyleCropActivity.class, request.intent).setup().get();
        RecyclerView styles = crop.findViewById(R.id.style_list);
        await(styles::getAdapter);
        StyleListGalleryAdapter adapter = (StyleListGalleryAdapter) styles.getAdapter();
        assertEquals(4, adapter.getItemCount()); // the original, then the server's gray, invert, sepia
        View loading = crop.findViewById(R.id.change_bg);
        // Position 2 is invert in the order noted above; tapping it shows the loading view until
        // the styled picture returns.
        styles.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.select_frame).performClick();
        assertEquals(View.VISIBLE, loading.getVisibility());
        await(() -> loading.getVisibility() == View.GONE ? true : null);

        // With the server gone, choosing sepia fails: a toast appears and the selection stays on
        // invert at position 2.
        server.stop();
        styles.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.select_frame).performClick();
        await(() -> loading.getVisibility() == View.GONE ? true : null);
        assertEquals(crop.getString(R.string.style_convert_fail), ShadowToast.getTextOfLatestToast());
        assertEquals(2, adapter.getCurrentSelectPosition());

        // The crop menu item finishes the crop screen with the cut picture as its result.
        shadowOf(crop).clickMenuItem(R.id.menu_crop);
        await(() -> crop.isFinishing() ? true : null);
        shadowOf(scene).receiveResult(request.intent, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
        String sent = await(() -> TestSupport.unityLog().isEmpty() ? null : TestSupport.unityLog().get(0));
        // Stripping Scene.OnBg( and the closing parenthesis leaves the JSON list, which Gson reads
        // back into LocalMedia.
        LocalMedia cut = new Gson().<List<LocalMedia>>fromJson(sent.substring("Scene.OnBg(".length(), sent.length() - 1),
                new TypeToken<List<LocalMedia>>() {
                }.getType()).get(0);
        assertTrue(cut.isCut());
        Bitmap square = BitmapFactory.decodeFile(cut.getCutPath());
        assertEquals(200, square.getWidth());
        assertEquals(200, square.getHeight());
        // x 20 falls in the former red half for any 200-wide cut whose left edge is below 130, so
        // the pixel must be red's inverse, cyan.
        int left = square.getPixel(20, 100);
        assertTrue(Integer.toHexString(left), Color.red(left) < 64 && Color.green(left) > 192); // red, inverted
        assertTrue(scene.isFinishing());
    }

    @Test
    public void externalPreviewShowsTheGivenPicturesFromThePosition() throws Exception {
        // Three 20 × 20 pictures, red, green and blue, written in lenient single-quoted JSON.
        String json = "[{path:'" + picture("p1.jpg", Color.RED, 20, 20) + "'},{path:'"
                + picture("p2.jpg", Color.GREEN, 20, 20) + "'},{path:'" + picture("p3.jpg", Color.BLUE, 20, 20) + "'}]";
        unity.previerPictures(host, 1, json);

        PictureExternalPreviewActivity preview = Robolectric.buildActivity(PictureExternalPreviewActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        ViewGroup root = (ViewGroup) ((ViewGroup) preview.findViewById(android.R.id.content)).getChildAt(0);
        // The counter is one-based, so position 1 of three reads 2/3.
        assertEquals("2/3", ((TextView) root.getChildAt(0)).getText().toString());
        RecyclerView pages = (RecyclerView) root.getChildAt(1);
        // Page 1 is p2.jpg, so its pixel must be green.
        ImageView page = (ImageView) await(() -> pages.findViewHolderForAdapterPosition(1)).itemView;
        Bitmap shown = ((BitmapDrawable) await(page::getDrawable)).getBitmap();
        int green = shown.getPixel(1, 1);
        assertTrue(Integer.toHexString(green), Color.green(green) > 192 && Color.red(green) < 64);
    }

    @Test
    public void checkResultShowsTheScoreAndReasonsAndConfirms() throws Exception {
        // For imageQuality 6 72, the 72 is shown as the score and judged inadequate, and the 6
        // yields two reasons, face occlusion then blur, one per line.
        Intent intent = new Intent(host, CheckPhotoResultActivity.class).putExtra("isSelect", true)
                .putExtra("fileName", picture("checked.jpg", Color.GRAY, 40, 40)).putExtra("imageQuality", "6 72");
        CheckPhotoResultActivity screen = Robolectric.buildActivity(CheckPhotoResultActivity.class, intent).setup().get();

        assertEquals("72", ((TextView) screen.findViewById(R.id.score_data)).getText().toString());
        assertEquals(screen.getString(R.string.result_inadequate_tv), ((TextView) screen.findViewById(R.id.result_tv)).getText().toString());
        assertEquals(screen.getString(R.string.face_occlusion) + "\n" + screen.getString(R.string.photo_blurry),
                ((TextView) screen.findViewById(R.id.reason_tv)).getText().toString());
        await(((ImageView) screen.findViewById(R.id.select_result_iv))::getDrawable);
        // OK returns RESULT_OK to the caller and closes the screen.
        screen.findViewById(R.id.tv_ok).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void videoPlayerPlaysInLandscapeAndClosesAtTheEnd() throws Exception {
        String video = "/sdcard/DCIM/dance.mp4";
        // The fake player learns the file as 1000 ms long with no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(host, Uri.parse(video)), new ShadowMediaPlayer.MediaInfo(1000, 0));
        unity.playVideo(video, true);
        JcnVideoPlayerActivity player = Robolectric.buildActivity(JcnVideoPlayerActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, player.getRequestedOrientation());
        ActivityInfo declared = player.getPackageManager().getActivityInfo(player.getComponentName(), 0);
        assertTrue((declared.configChanges & ActivityInfo.CONFIG_ORIENTATION) != 0); // rotating doesn't restart it

        SurfaceView surface = player.findViewById(R.id.sv_video_player);
        // Each registered callback is told of the surface by hand; playback starts only after that
        // and an idle of the looper.
        for (SurfaceHolder.Callback callback : shadowOf(surface).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(surface.getHolder());
        }
        shadowOf(Looper.getMainLooper()).idle();
        MediaPlayer media = ReflectionHelpers.getField(player, "mMediaPlayer");
        assertTrue(media.isPlaying());
        // Two simulated seconds pass the 1000 ms end, so completion fires and the player closes
        // itself.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(player.isFinishing());
    }

    /** Unity opens the screen with its JSON; this runs the screen that opened. */
    private <T extends Activity> T open(Class<T> screen, String json) {
        // Unity's own call, which starts the screen the JSON names from the host.
        unity.openMediaForUnity(host, json);
        shadowOf(host).getNextStartedActivityForResult(); // Robolectric lists every start there too
        Intent started = shadowOf(host).getNextStartedActivity();
        // The JSON must have opened exactly this screen class.
        assertEquals(screen.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(screen, started).setup().get();
    }

    /** Runs the picker the caller opened: taps those tiles (-1 is OK; none is Cancel) and hands its answer back. */
    private void pick(Activity caller, int... taps) throws InterruptedException {
        // Takes the caller's pending request, so each pick consumes the picker start it answers.
        ShadowActivity.IntentForResult request = shadowOf(caller).getNextStartedActivityForResult();
        PictureSelectorActivity picker = Robolectric.buildActivity(PictureSelectorActivity.class, request.intent).setup().get();
        ViewGroup root = (ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        ViewGroup bar = (ViewGroup) root.getChildAt(0); // Cancel, OK
        GridView grid = (GridView) root.getChildAt(1);
        for (int tap : taps) {
            if (tap < 0) {
                bar.getChildAt(1).performClick();
            } else {
                // Position and id are both the tile index, and no view is needed.
                grid.performItemClick(null, tap, tap);
            }
        }
        if (taps.length == 0) {
            bar.getChildAt(0).performClick();
        }
        // The picker finishes asynchronously after OK, Cancel or a tap that ends the pick.
        await(() -> picker.isFinishing() ? true : null);
        // The picker's result code and intent are handed to the caller exactly as the picker set
        // them.
        shadowOf(caller).receiveResult(request.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    private static void addCamera(int id, int facing) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        info.facing = facing;
        ShadowCamera.addCameraInfo(id, info);
    }

    private String picture(String name, int color, int width, int height) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return save(name, bitmap);
    }

    private String save(String name, Bitmap bitmap) throws Exception {
        // Files go in the host's external files directory, and the returned path is what the media
        // store and the screens see.
        File file = new File(host.getExternalFilesDir(null), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // At JPEG quality 95, pixel colours come back near to what was drawn but not exact,
            // which is why the colour checks use wide ranges.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        return file.getPath();
    }

    /** The device's media store holds these files under that URI. */
    private static void media(Uri uri, String... paths) {
        // rows is static, so a URI's list stays for later tests until it is replaced; registering
        // under MediaStore.AUTHORITY routes the picker's queries here.
        MediaStoreProvider.rows.put(uri, paths);
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
    }

    /** Runs the main looper until the value is there (threads post to it). */
    private static <T> T await(Supplier<T> value) throws InterruptedException {
        // 500 rounds of an idle and a 20 ms sleep give up after roughly 10 s.
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            T result = value.get();
            if (result != null) {
                return result;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("timed out");
    }

    public static class MediaStoreProvider extends TestSupport.QueryProvider {
        static final Map<Uri, String[]> rows = new HashMap<>();

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // The columns follow whatever projection the caller asks for.
            MatrixCursor cursor = new MatrixCursor(projection);
            for (String path : rows.getOrDefault(uri, new String[0])) {
                BitmapFactory.Options size = new BitmapFactory.Options();
                size.inJustDecodeBounds = true;
                // Only the bounds are decoded, which gives the width and height without loading
                // pixels.
                BitmapFactory.decodeFile(path, size);
                // Values fill the columns by position: path, MIME type from the extension, width,
                // height, then duration. copyOf drops or null-pads values to the projection's
                // length, so a shorter projection gets just the leading values.
                cursor.addRow(Arrays.copyOf(new Object[]{path, path.endsWith(".mp4") ? "video/mp4" : "image/jpeg",
                        size.outWidth, size.outHeight, 5000}, projection.length)); // a video lasts 5 s
            }
            return cursor;
        }
    }
}
