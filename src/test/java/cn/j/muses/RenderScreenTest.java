/*
 * Runs VideoEncoderActivity under Robolectric. GL callbacks are called by hand with nulls, the
 * filter chain is read by reflection, and record, stop and cancel are clicked. The shadow media
 * retriever answers for the video, and each step waits on the activity's log messages through
 * awaitLog.
 */
package cn.j.muses;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.SystemClock;

import cn.j.athena.filter.JFlipFilter;
import cn.j.athena.filter.JWatermarkFilter;
import cn.j.athena.filter.inter.IJGLFilter;
import cn.j.lib.R;
import cn.j.lib.ui.activity.VideoEncoderActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.util.ReflectionHelpers;

/** The recording test screen; it calls JavaClassForUnity, so it builds once issue 9 has landed. */
@RunWith(RobolectricTestRunner.class)
public class RenderScreenTest {
    @Test
    public void buttonsDriveOneRecorderAndTheSurfaceBuildsTheWatermarkChain() throws Exception {
        VideoEncoderActivity activity = Robolectric.buildActivity(VideoEncoderActivity.class).setup().get();

        activity.onSurfaceCreated(null, null);
        activity.onDrawFrame(null);
        // Reaches the list through two reflective hops into private fields; the expected chain is
        // watermark, then flip.
        List<IJGLFilter> chain = ReflectionHelpers.getField(ReflectionHelpers.getField(activity, "mGroupFilter"),
                "mFilterList");
        assertEquals(Arrays.asList(JWatermarkFilter.class, JFlipFilter.class),
                Arrays.asList(chain.stream().map(Object::getClass).toArray()));

        // the record button asks for a GIF, made from the recorded video's frames
        File dir = activity.getExternalFilesDir(null);
        // Counts on the activity naming its files from this same elapsedRealtime value plus an
        // extension.
        String recording = dir + "/" + SystemClock.elapsedRealtime() + ".";
        String video = recording + "mp4";
        // Registered before the click, so the retriever finds a 1000 ms video, 960 high, with one
        // 540 by 960 frame at time 0.
        ShadowMediaMetadataRetriever.addMetadata(video, MediaMetadataRetriever.METADATA_KEY_DURATION, "1000");
        ShadowMediaMetadataRetriever.addMetadata(video, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "960");
        Bitmap frame = Bitmap.createBitmap(540, 960, Bitmap.Config.ARGB_8888);
        frame.eraseColor(0xFF3366CC);
        ShadowMediaMetadataRetriever.addFrame(video, 0, frame);
        activity.findViewById(R.id.video_record_btn).performClick();
        awaitLog("0.0");
        Files.write(new File(recording).toPath(), new byte[]{1}); // what the codec would have encoded
        activity.findViewById(R.id.video_stop_btn).performClick();
        String gif = awaitLog(".gif");

        byte[] bytes = Files.readAllBytes(new File(gif).toPath());
        assertEquals("GIF89a", new String(bytes, 0, 6, "US-ASCII"));
        // Bytes 6 and 7 hold the little-endian width. 270 needs integer division: 960 / 360 is 2,
        // and 540 / 2 is 270.
        assertEquals(270, (bytes[6] & 0xFF) + (bytes[7] << 8)); // 540 / (960 / 360)
        assertEquals(Arrays.asList(new File(gif).getName()), Arrays.asList(dir.list()));

        // Cleared so the next wait for "0.0" can't match the first recording's message.
        ShadowLog.clear();
        activity.findViewById(R.id.video_record_btn).performClick();
        awaitLog("0.0");
        activity.findViewById(R.id.video_cancel_btn).performClick();
        // Waits up to 100 times 20 ms for the cancelled files to go.
        for (int i = 0; i < 100 && dir.list().length > 1; i++) {
            Thread.sleep(20);
        }
        assertEquals(Arrays.asList(new File(gif).getName()), Arrays.asList(dir.list()));
    }

    /**
     * Polls the activity's log tag up to 500 times 20 ms, about ten seconds, and returns the first
     * message containing the part; otherwise it fails, listing all of that tag's messages.
     */
    private static String awaitLog(String part) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("VideoEncoderActivity")) {
                if (item.msg.contains(part)) {
                    return item.msg;
                }
            }
            Thread.sleep(20);
        }
        throw new AssertionError("no log with " + part + ": " + ShadowLog.getLogsForTag("VideoEncoderActivity"));
    }
}
