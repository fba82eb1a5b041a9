/*
 * Writes a GIF89a file from video frames sampled between two times. makeGifFromVideo scales each
 * frame and writes the header, with its palette and looping block, only for the first one. Each
 * frame then goes through writeFrame, which maps pixels to palette indexes, and writeLzw, which
 * compresses them through LzwBits into sub-blocks. Every frame uses the first frame's header, so
 * the stream order is header, frames, then the 0x3B trailer.
 */
package cn.j.lib.utils;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.util.Log;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * Makes a looping GIF from frames of a video: one frame each interval, shrunk by the scale, in a
 * fixed 252-colour palette (6 reds x 7 greens x 6 blues).
 */
public class GifMaker {
    private static final String TAG = "GifMaker";
    private final int mScale;
    private final int mFps;

    /**
     * @param scale the frames' width and height are divided by this (1 or less keeps them)
     * @param fps   frames per second the GIF plays at
     */
    public GifMaker(int scale, int fps) {
        // Clamping to 1 keeps the divisions by the scale and by the fps from dividing by zero.
        mScale = Math.max(1, scale);
        mFps = Math.max(1, fps);
    }

    /** Returns false, and leaves no file, when no frame could be read or written. */
    public boolean makeGifFromVideo(String videoPath, int startMs, int endMs, int intervalMs, String outPath) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        int frames = 0;
        try (OutputStream out = new BufferedOutputStream(new FileOutputStream(outPath))) {
            retriever.setDataSource(videoPath);
            // Times are in milliseconds and both ends are included; an interval of 0 or less
            // counts as 1 so the loop advances. E.g. 0 to 1000 every 500 reads frames at 0, 500
            // and 1000.
            for (long ms = startMs; ms <= endMs; ms += Math.max(1, intervalMs)) {
                // getFrameAtTime takes microseconds; OPTION_CLOSEST asks for the frame nearest the
                // time. A null frame is skipped and not counted.
                Bitmap frame = retriever.getFrameAtTime(ms * 1000, MediaMetadataRetriever.OPTION_CLOSEST);
                if (frame == null) {
                    continue;
                }
                // Each side is at least 1 pixel, so writeLzw never gets an empty frame.
                Bitmap small = Bitmap.createScaledBitmap(frame, Math.max(1, frame.getWidth() / mScale),
                        Math.max(1, frame.getHeight() / mScale), true);
                // The header holds the screen size, so it waits for the first frame's scaled size.
                if (frames++ == 0) {
                    writeHeader(out, small.getWidth(), small.getHeight());
                }
                writeFrame(out, small);
            }
            out.write(0x3B);
        } catch (IOException | RuntimeException e) {
            Log.e(TAG, videoPath, e);
            // Any failure drops the whole GIF, even if frames were already written.
            frames = 0;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
                // nothing left to free
            }
        }
        // This runs after the stream is closed, so the file can be removed.
        if (frames == 0) {
            new File(outPath).delete();
        }
        return frames > 0;
    }

    private static void writeHeader(OutputStream out, int width, int height) throws IOException {
        out.write("GIF89a".getBytes("US-ASCII"));
        writeShort(out, width);
        writeShort(out, height);
        // 0xF7 sets the global table flag, colour resolution 7 and size 7, i.e. 2^(7+1) = 256
        // entries; the two zeros are background index and aspect ratio.
        out.write(0xF7); // global colour table of 256 entries, 8 bits per colour
        out.write(0);
        out.write(0);
        for (int i = 0; i < 256; i++) {
            // Entry i holds red i/42, green i/6%7 and blue i%6 levels; entries 252 to 255 are
            // black padding. E.g. 251 gives levels 5, 6, 5, which is white.
            out.write(i < 252 ? i / 42 * 51 : 0);
            out.write(i < 252 ? i / 6 % 7 * 255 / 6 : 0);
            out.write(i < 252 ? i % 6 * 51 : 0);
        }
        // loop for ever
        out.write(new byte[]{0x21, (byte) 0xFF, 0x0B});
        out.write("NETSCAPE2.0".getBytes("US-ASCII"));
        // A 3-byte sub-block: 1, then loop count 0, read as loop for ever, then the block
        // terminator.
        out.write(new byte[]{3, 1, 0, 0, 0});
    }

    private void writeFrame(OutputStream out, Bitmap frame) throws IOException {
        int width = frame.getWidth();
        int height = frame.getHeight();
        out.write(new byte[]{0x21, (byte) 0xF9, 4, 0});
        // At 30 fps this is round(3.33) = 3, so each frame lasts 30 ms.
        writeShort(out, Math.round(100f / mFps)); // delay in hundredths of a second
        out.write(new byte[]{0, 0, 0x2C, 0, 0, 0, 0});
        writeShort(out, width);
        writeShort(out, height);
        // No local colour table and no interlace, so the global palette applies.
        out.write(0);
        int[] pixels = new int[width * height];
        frame.getPixels(pixels, 0, width, 0, 0, width, height);
        byte[] indexes = new byte[pixels.length];
        for (int i = 0; i < pixels.length; i++) {
            // Adding 127 before dividing by 255 rounds each channel to 6 red, 7 green and 6 blue
            // levels. E.g. white gives 5, 6, 5, so index 5*42+6*6+5 = 251, matching the palette.
            int r = (pixels[i] >> 16 & 0xFF) * 5 + 127;
            int g = (pixels[i] >> 8 & 0xFF) * 6 + 127;
            int b = (pixels[i] & 0xFF) * 5 + 127;
            indexes[i] = (byte) (r / 255 * 42 + g / 255 * 6 + b / 255);
        }
        writeLzw(out, indexes);
    }

    /** GIF's LZW with 8-bit codes: clear 256, end 257, code width growing to 12 bits, then reset. */
    private static void writeLzw(OutputStream out, byte[] indexes) throws IOException {
        ByteArrayOutputStream data = new ByteArrayOutputStream();
        LzwBits bits = new LzwBits(data);
        // Keys are a prefix code shifted left 8 bits plus the next index.
        Map<Integer, Integer> table = new HashMap<>();
        bits.write(256);
        int prefix = indexes[0] & 0xFF;
        for (int i = 1; i < indexes.length; i++) {
            int pixel = indexes[i] & 0xFF;
            Integer code = table.get(prefix << 8 | pixel);
            if (code != null) {
                prefix = code;
                continue;
            }
            bits.write(prefix);
            // At 4095 assigned codes a clear code is sent and codes restart at 258 with 9 bits,
            // instead of adding an entry.
            if (bits.next >= 4095) {
                bits.write(256);
                bits.reset();
                table.clear();
            } else {
                table.put(prefix << 8 | pixel, bits.next++);
            }
            prefix = pixel;
        }
        bits.write(prefix);
        bits.write(257);
        bits.flush();
        // Minimum code size 8, matching the 256 single-index codes.
        out.write(8);
        byte[] bytes = data.toByteArray();
        // Sub-blocks of at most 255 bytes, each led by its length; 600 bytes become 255, 255 and
        // 90.
        for (int offset = 0; offset < bytes.length; offset += 255) {
            int length = Math.min(255, bytes.length - offset);
            out.write(length);
            out.write(bytes, offset, length);
        }
        // A zero-length block ends the image data.
        out.write(0);
    }

    /**
     * GIF stores 16-bit values low byte first.
     */
    private static void writeShort(OutputStream out, int value) throws IOException {
        out.write(value & 0xFF);
        out.write(value >> 8 & 0xFF);
    }

    /** Packs codes low bit first; the width grows once the next code no longer fits. */
    private static class LzwBits {
        private final OutputStream out;
        int next;
        private int width;
        private int buffer;
        private int count;

        LzwBits(OutputStream out) {
            this.out = out;
            reset();
        }

        void reset() {
            next = 258;
            width = 9;
        }

        void write(int code) throws IOException {
            // Fewer than 8 bits stay buffered and codes are at most 12 bits, so the shift fits in
            // an int.
            buffer |= code << count;
            count += width;
            while (count >= 8) {
                out.write(buffer & 0xFF);
                buffer >>>= 8;
                count -= 8;
            }
            // The width grows after the write, once the next code no longer fits, up to 12 bits.
            if (next >= 1 << width && width < 12) {
                width++;
            }
        }

        void flush() throws IOException {
            // Writes the last partial byte with its unused high bits zero.
            if (count > 0) {
                out.write(buffer & 0xFF);
            }
        }
    }
}
