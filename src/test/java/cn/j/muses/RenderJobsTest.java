/*
 * Tests the Unity video recorder, the camera scene renderer, photo face detection, and the layer
 * and filter list rules of the rendering engine. Listener callbacks arrive on other threads, so
 * each one writes a line into the heard queue. The test thread waits on that queue with await(),
 * which drops lines until one starts with the wanted prefix or ten seconds pass. The renderer test
 * calls the GLSurfaceView's renderer directly, using a GL10 proxy whose calls do nothing, and
 * fires camera preview frames through Robolectric's camera shadow.
 */
package cn.j.muses;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.media.MediaFormat;
import android.opengl.GLSurfaceView;
import android.os.Looper;
import android.os.SystemClock;

import cn.j.athena.IMediaRecordListener;
import cn.j.athena.filter.JBaseFilter;
import cn.j.athena.filter.JBaseGammaFilter;
import cn.j.athena.filter.JFlipFilter;
import cn.j.lib.VideoClassForUnity;
import cn.j.lib.utils.st.PhotoFaceDetectUtil;
import cn.j.muses.layer.GLLayer;
import cn.j.muses.layer.MultiLayer;
import cn.j.muses.layer.SimpleLayer;
import cn.j.muses.layer.TTJcnFilterLayer;
import cn.j.muses.layer.base.BeautyLayer;
import cn.j.muses.layer.base.MakeupLayer;
import cn.j.muses.layer.video.CameraPreviewLayer;
import cn.j.muses.model.FilterModel;
import cn.j.muses.model.MakeupModel;
import cn.j.muses.render.CameraSceneRendererImpl;
import cn.j.muses.scene.inter.ISceneRendererListener;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import javax.microedition.khronos.opengles.GL10;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowMediaExtractor;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class RenderJobsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /** What the listeners heard, one line each; they are called on the recorder and detector threads. */
    private final BlockingQueue<String> heard = new LinkedBlockingQueue<>();

    /** Robolectric's codec can't encode GL frames: the recording's video samples are written into its file and the extractor here. */
    @Test
    public void unityRecordingMuxesTheAudioIntoTheOutputAndCancelLeavesNoFile() throws Exception {
        File dir = app.getExternalFilesDir(null);
        // The recorder's temporary file is expected at this path, and the finished recording at
        // the same path with mp4 appended.
        String recording = dir + "/" + SystemClock.elapsedRealtime() + ".";
        byte[] frames = {1, 2, 3, 4};
        // Registering the frames for the temporary path makes the extractor return them as the
        // recording's video track when that file is read back.
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(recording), MediaFormat.createVideoFormat("video/avc", 540, 960), frames);
        File audio = new File(dir, "voice.aac");
        byte[] sound = {9, 8, 7};
        Files.write(audio.toPath(), sound);
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(audio.getPath()),
                MediaFormat.createAudioFormat("audio/mp4a-latm", 44100, 1), sound);
        VideoClassForUnity unity = new VideoClassForUnity();
        unity.setRecordListener(new IMediaRecordListener() {
            @Override
            public void onRecordComplete(String videoPath) {
                heard.add("complete " + videoPath);
            }

            @Override
            public void onRecordProgress(float progress) {
                heard.add("progress");
            }

            @Override
            public void onRecordFailed(String msg) {
                heard.add("failed " + msg);
            }
        });

        unity._startRecord(7, 540, 960, 1, 3000, audio.getPath());
        await("progress");
        // The frames are written into the file only after progress is heard, so the file exists on
        // disk before stop muxes it.
        Files.write(new File(recording).toPath(), frames);
        unity._stopRecord();
        String output = await("complete ").substring("complete ".length());

        assertEquals(recording + "mp4", output);
        // The output holds the four video samples followed by the three audio samples, and both
        // the audio file and the temporary file are deleted afterwards.
        assertArrayEquals(new byte[]{1, 2, 3, 4, 9, 8, 7}, Files.readAllBytes(new File(output).toPath()));
        assertFalse(audio.exists());
        assertFalse(new File(recording).exists());

        heard.clear();
        // The second recording has no audio and is cancelled, so no complete or failed line may be
        // heard.
        unity._startRecord(7, 540, 960, 1, 3000, null);
        await("progress");
        unity._cancelRecord();
        // Waits up to 100 × 20 ms, that is two seconds, for the cancelled recording's temporary
        // file to be deleted.
        for (int i = 0; i < 100 && new File(recording).exists(); i++) {
            Thread.sleep(20);
        }
        // Only the first recording's output may be left in the directory.
        assertEquals(Arrays.asList(new File(output).getName()), Arrays.asList(dir.list()));
        assertFalse(heard.toString(), heard.stream().anyMatch(line -> !line.equals("progress")));
    }

    @Test
    public void cameraRendererChainsItsLayersFeedsTheDetectorAndHandsOverAPhoto() throws Exception {
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        // For a front camera mounted at 270 and a display rotation of 0, (360 − 270) % 360 = 90,
        // which is the display orientation asserted below.
        front.orientation = 270;
        ShadowCamera.addCameraInfo(0, front);
        GLSurfaceView view = new GLSurfaceView(app);
        view.layout(0, 0, 480, 640);
        CameraSceneRendererImpl scene = new CameraSceneRendererImpl(new SceneListener(), view, "warm");
        scene.prepare();
        // The view's renderer is read by reflection so that the test can call onSurfaceCreated and
        // onDrawFrame itself.
        GLSurfaceView.Renderer renderer = ReflectionHelpers.getField(view, "mRenderer");
        GL10 gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[]{GL10.class},
                (proxy, method, args) -> null);

        renderer.onSurfaceCreated(gl, null);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("layers 480x640", await("layers"));
        assertEquals("created", await("created"));
        // The root layer chains the camera preview, then beauty, then the filter layer, in that
        // order.
        assertEquals(Arrays.asList(CameraPreviewLayer.class, BeautyLayer.class, TTJcnFilterLayer.class),
                Arrays.asList(scene.getRootLayer().getLayers().stream().map(GLLayer::getClass).toArray()));

        Camera camera = ReflectionHelpers.getField(scene.getTextureProvider(), "camera");
        // 480 × 640 × 3 / 2 = 460800 bytes is one NV21 frame at this size: a full luma plane plus
        // half as much chroma.
        byte[] frame = new byte[480 * 640 * 3 / 2];
        String face = null;
        // Feeds up to 100 frames and waits 50 ms after each, since the detector reports on its own
        // thread.
        for (int i = 0; i < 100 && face == null; i++) {
            shadowOf(camera).invokePreviewCallback(frame);
            face = heard.poll(50, TimeUnit.MILLISECONDS);
        }
        assertEquals("no face 404", face);
        // front camera 0 is turned for display as a front one, at its chosen fps; its frame detects as NV21
        assertEquals(90, shadowOf(camera).getDisplayOrientation());
        int[] fps = new int[2];
        camera.getParameters().getPreviewFpsRange(fps);
        // Camera fps ranges are scaled by 1000, so this range is 10 to 30 frames per second.
        assertArrayEquals(new int[]{10000, 30000}, fps);
        assertNotNull(scene.getFaceDetector().humanImageActionDetect(640, 480));

        AtomicReference<Bitmap> photo = new AtomicReference<>();
        scene.takePhoto(photo::set);
        // The photo is taken during the next drawn frame, at the view's size of 480 × 640.
        renderer.onDrawFrame(gl);
        assertNotNull(photo.get());
        assertEquals(480, photo.get().getWidth());
        assertEquals(640, photo.get().getHeight());
        scene.destory();
    }

    @Test
    public void photoFaceDetectionStopsAtTheLicenceAndFindsNoFace() throws Exception {
        File photo = new File(app.getExternalFilesDir(null), "face.jpg");
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFFE0B090);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }

        // For a small, opaque, solid-colour JPEG, detect returns null instead of throwing.
        assertNull(new PhotoFaceDetectUtil(app).detect(photo.getPath()));
    }

    private String await(String prefix) throws InterruptedException {
        // The deadline is set once, so the time left shrinks with each poll; once the deadline has
        // passed, poll returns null at once and the error is thrown.
        long end = System.currentTimeMillis() + 10_000;
        for (String line; (line = heard.poll(end - System.currentTimeMillis(), TimeUnit.MILLISECONDS)) != null; ) {
            // Lines that don't match are dropped, so a later await never sees the lines an earlier
            // one skipped.
            if (line.startsWith(prefix)) {
                return line;
            }
        }
        throw new AssertionError("heard no " + prefix);
    }

    /**
     * Reports the same 480 × 640 size as the view's layout and turns each callback into one line
     * in heard.
     */
    private class SceneListener implements ISceneRendererListener {
        @Override
        public int getViewWidth() {
            return 480;
        }

        @Override
        public int getViewHeight() {
            return 640;
        }

        @Override
        public void onInitFaild(String result) {
            heard.add("init failed " + result);
        }

        @Override
        public void onRendererCreated() {
            heard.add("created");
        }

        @Override
        public void onLayersCreated(SurfaceTexture surfaceTexture, int width, int height) {
            heard.add("layers " + width + "x" + height);
        }

        @Override
        public void onUncheckFace(int error) {
            heard.add("no face " + error);
        }

        @Override
        public void onCheckedFace(String value) {
            heard.add("face " + value);
        }
    }

    // The engine's list rules: layers cleared above a layer, model keys, filter order.

    @Test
    public void clearingAboveALayerTakesEveryMakeupLayerBelowItAndAModelHasAKey() {
        MakeupModel.MakeupRes res = new MakeupModel.MakeupRes();
        // One makeup model with a single triangle, indexes 0, 1 and 2, is shared by both makeup
        // layers.
        res.resFacePoints = new float[212];
        res.vertexIndexes = new short[]{0, 1, 2};
        MakeupModel makeup = new MakeupModel();
        makeup.triangles = new ArrayList<>(Arrays.asList(res));
        GLLayer camera = new SimpleLayer(48, 64);
        GLLayer beauty = new BeautyLayer(48, 64);
        MultiLayer root = new MultiLayer(48, 64);
        // Layers are added in the order camera, makeup, makeup, beauty, simple. Clearing above
        // beauty leaves only camera and beauty, so the layer above beauty and both makeup layers
        // below it are removed.
        for (GLLayer layer : new GLLayer[]{camera, new MakeupLayer(makeup, null, 48, 64),
                new MakeupLayer(makeup, null, 48, 64), beauty, new SimpleLayer(48, 64)}) {
            root.addLayer(layer);
        }

        root.clearTopLayer(beauty);

        assertEquals(Arrays.asList(camera, beauty), root.getLayers());
        // A filter model's key joins the name and the id with an underscore.
        assertEquals("warm_100101", new FilterModel(100101, "warm", "warm").getKey());
    }

    @Test
    public void filtersSortByNameWithTheUnnamedLast() {
        JBaseFilter gamma = new JBaseGammaFilter(8, 8, false);
        JBaseFilter flip = new JFlipFilter(8, 8, false);
        // An anonymous subclass with no overrides gives a filter without a name, and that filter
        // sorts after the named ones.
        JBaseFilter unnamed = new JBaseFilter(8, 8, false) {
        };
        List<JBaseFilter> filters = Arrays.asList(flip, unnamed, gamma);

        Collections.sort(filters);

        assertEquals(Arrays.asList(gamma, flip, unnamed), filters);
    }
}
