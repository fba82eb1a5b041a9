/*
 * Skin-beautifying filter layer that swaps in a beauty fragment shader from a raw resource and
 * feeds it the frame size, a one-texel step and a packed four-value level vector. The setters and
 * onBeautyChange only store the 0-100 levels. handlerParams must look up the uniform locations
 * before setParams uploads anything, and setParams re-derives the shader values from the stored
 * levels on every call.
 */
package cn.j.muses.layer.base;

import android.opengl.GLES20;

import cn.j.lib.JcnApplication;
import cn.j.lib.R;
import cn.j.muses.layer.SimpleLayer;
import cn.j.muses.utils.TextureHelper;
import cn.j.muses.utils.TextureHelper2;

import java.nio.FloatBuffer;

public class BeautyLayer extends SimpleLayer {
    /**
     * Levels kept on the 0-100 scale that setFilterLevel maps from; they are uploaded on the next
     * setParams.
     */
    private float smoothing = 70;
    private float whitening = 70;
    private float ruddiness = 10;

    private int meibai;

    private int hongrun;
    private int mopi;
    private int winsizeHandler;
    private int step;
    private int params;

    public BeautyLayer(int w, int h) {
        super(VERTEX_SHADER, TextureHelper2.TEST, w, h);
        setfShader(TextureHelper.readTextFileFromRawResource(JcnApplication.getAppContext(), R.raw.glsl_beauty_vivo));

    }

    public void setSmoothing(float smoothing) {
        this.smoothing = smoothing;
    }

    public void setWhitening(float whitening) {
        this.whitening = whitening;
    }

    public void setRuddiness(float ruddiness) {
        this.ruddiness = ruddiness;
    }

    @Override
    public void handlerParams(int programId) {
        super.handlerParams(programId);

        winsizeHandler = GLES20.glGetUniformLocation(programId, "win_size");
        step = GLES20.glGetUniformLocation(programId, "singleStepOffset");
        params = GLES20.glGetUniformLocation(programId, "params");
    }

    @Override
    public void setParams(int programId) {
        super.setParams(programId);
        GLES20.glUniform2f(winsizeHandler, width, height);
        // One-texel offset for neighbour sampling: a 720x1280 frame gives (1/720, 1/1280).
        GLES20.glUniform2f(step, 1.0f / width, 1.0f / height);
        setFilterLevel(smoothing, whitening, ruddiness);
    }

    public void setFilterLevel(float smoothLevel, float whiteLevel, float rubyLevel) {
        setFilterLevel(smoothLevel, whiteLevel, rubyLevel, -1);
    }

    public void setFilterLevel(float smoothLevel, float whiteLevel, float rubyLevel, float colorfulLevel) {
        // The raw inputs are saved before mapping, so the next setParams maps and uploads the same
        // levels again.
        smoothing = smoothLevel;
        whitening = whiteLevel;
        ruddiness = rubyLevel;
        // -1 means the levels are given on a 0-100 scale and are mapped to shader ranges here
        if (colorfulLevel == -1) {
            // With the defaults 70/70/10: smooth is 200-140=60, white is 100-26.6=73.4, ruby is
            // 3.5+15=18.5, and colorful is 18.5/100*35+15=21.475. The uploaded vector is then
            // (0.6, 0.734, 0.185, 0.21475), so higher smoothing gives a smaller first value.
            smoothLevel = 200 - smoothLevel / 100 * 200;
            whiteLevel = 100 - whiteLevel / 100 * 38;
            rubyLevel = rubyLevel / 100 * 35 + 15;
            colorfulLevel = rubyLevel / 100 * 35 + 15;
        }

        float[] f = new float[4];
        f[0] = smoothLevel / 100;
        f[1] = whiteLevel / 100;
        f[2] = rubyLevel / 100;
        f[3] = colorfulLevel / 100;
        // glUniform writes to the program currently in use, so this must run while the beauty
        // program is bound.
        GLES20.glUniform4fv(params, 1, FloatBuffer.wrap(f));
    }

    public void onBeautyChange(float smoothing, float whitening, float ruddiness) {
        this.smoothing = smoothing;
        this.whitening = whitening;
        this.ruddiness = ruddiness;
    }
}
