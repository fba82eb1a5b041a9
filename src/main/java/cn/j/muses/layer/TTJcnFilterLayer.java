/*
 * Filter layer that samples the input image on texture unit 0 and a map.png filter texture on unit
 * 1 through one program, then draws the full-screen strip. Shaders come from the model when it
 * carries fragment GLSL, otherwise from a glsl file under its resource path.
 */
package cn.j.muses.layer;

import android.opengl.GLES20;

import cn.j.lib.JcnApplication;
import cn.j.muses.model.BaseModel;

public class TTJcnFilterLayer extends TTFilterBaseLayer {


    private int ourFilterHandle;

    public TTJcnFilterLayer(int width, int height, BaseModel filterModel) {
        super(width, height, filterModel);

        if (filterModel.availableFragmentGLSL()) {
            glsInitShader(filterModel);
        } else {
            glsInitShaderFromAsset(filterModel.getResPath(), "glsl");
        }
    }

    @Override
    public void init(Object arg) {
        super.init(arg);

        if (getFilterModel().isAssets()) {
            String resPath = getFilterModel().getResPath();
            // The map texture is read from assets or disk here, and the base class deletes it in
            // destroy when it is above -1.
            ourFilterTexture = genTextureWithPng(JcnApplication.getAppContext(), resPath, "map.png");
        } else {
            String resPath = getFilterModel().getResPath();
            ourFilterTexture = genTextureWithPng(resPath, "map.png");
        }
    }

    @Override
    protected void onDraw(long progress) {
        super.onDraw(progress);

        // Unit 1 keeps the map apart from the input image that super.onDraw bound to unit 0.
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + 1);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, ourFilterTexture);
        GLES20.glUniform1i(ourFilterHandle, 1);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
    }

    @Override
    public void handlerParams(int shader) {
        super.handlerParams(shader);
        ourFilterHandle = GLES20.glGetUniformLocation(shader, "ourFilter");
    }

}
