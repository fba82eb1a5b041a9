/*
 * Overlays a makeup image on the detected face by drawing it as a triangle mesh. The mesh takes
 * its texture coordinates from the model's first resource points and its positions from the
 * current frame's 106 face points. The result is then blended with the camera input through a
 * MixLayer. init must run first to load the makeup texture and set up the mixer. Each draw asks
 * the listener for face points; with none, the input texture passes straight through, otherwise
 * setParams turns the points into normalised coordinates and the mesh is drawn with the resource's
 * index list.
 */
package cn.j.muses.layer.base;

import android.graphics.BitmapFactory;
import android.graphics.PointF;
import android.opengl.GLES20;

import cn.j.muses.layer.MixLayer;
import cn.j.muses.layer.SimpleLayer;
import cn.j.muses.model.MakeupModel;
import cn.j.muses.scene.inter.IFaceDetectListener;
import cn.j.muses.utils.TextureHelper2;

import java.io.File;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

public class MakeupLayer extends SimpleLayer {

    private IFaceDetectListener iPointer;

    private MakeupModel.MakeupRes makeupRes;
    /**
     * Resource points plus eight border points, in texture space.
     */
    private float[] textureCoords2;
    private short[] order;

    private float[] textureCoords;

    private FloatBuffer squareCoordsBuffer;
    private FloatBuffer textureCoordsBuffer;
    private ShortBuffer drawListBuffer;
    private int textureMakeup = -1;
    private boolean firstDraw = true;
    private MixLayer mixLayer;
    private int outTexture;
    private MakeupModel makeupModel;

    public MakeupLayer(MakeupModel makeupModel, IFaceDetectListener iPointer, int w, int h) {
        super(w, h);
        this.mixLayer = new MixLayer(w, h);
        this.makeupModel = makeupModel;

        this.makeupRes = makeupModel.triangles.get(0);
        this.order = makeupRes.vertexIndexes;
        drawListBuffer = array2shortBuffer(order);
        // Only the model's first triangle set is used.
        textureCoords2 = addPoints(makeupRes.resFacePoints);
        this.iPointer = iPointer;
    }

    @Override
    public void init(Object proxy) {
        super.init(proxy);
        mixLayer.init(proxy);
        textureMakeup = TextureHelper2.loadTexture(BitmapFactory.decodeFile(new File(makeupModel.resDir, makeupModel.getFolderName() + "/" + makeupRes.res).getAbsolutePath()), textureMakeup, true);
    }

    @Override
    public FloatBuffer getSquareCoordsBuffer() {
        // Maps 0..1 coordinates to clip space, so 0.25 becomes -0.5 and 1 stays 1. This relies on
        // prcentPoint having already filled textureCoords.
        float[] newPoints = new float[textureCoords.length];
        for (int i = 0; i < textureCoords.length; i++) {
            newPoints[i] = textureCoords[i] * 2 - 1;
        }
        squareCoordsBuffer = array2floatBuffer(newPoints);
        return squareCoordsBuffer;
    }

    @Override
    public FloatBuffer getTextureCoordsBuffer() {

        textureCoordsBuffer = array2floatBuffer(textureCoords2);
        textureCoordsBuffer.position(0);

        return textureCoordsBuffer;
    }

    /**
     * The fixed slots 212-227 assume the input holds 106 x,y pairs (212 floats). The eight
     * appended points are the corners and edge midpoints of the unit square, so the index list can
     * also cover the area around the face.
     */
    public float[] addPoints(float[] points) {
        float[] points1 = new float[points.length + 16];
        System.arraycopy(points, 0, points1, 0, points.length);

        points1[212] = 0;
        points1[213] = 0;
        points1[214] = 0;//0,0.5
        points1[215] = 0.5f;
        points1[216] = 0;
        points1[217] = 1;//0,1

        points1[218] = 0.5f;
        points1[219] = 1;//0.5,1
        points1[220] = 1;
        points1[221] = 1;//1,1
        points1[222] = 1;
        points1[223] = 0.5f;//1,0.5
        points1[224] = 1;
        points1[225] = 0;//1,0
        points1[226] = 0.5f;
        points1[227] = 0;//0.5,0
        return points1;
    }

    @Override
    public void setParams(int programId) {
        // Refreshes textureCoords from this frame's points before the superclass sets its
        // parameters.
        prcentPoint();
        super.setParams(programId);
    }

    PointF[] pointFsSrc;

    public void prcentPoint() {
        // With no points, the previous textureCoords are kept.
        if (pointFsSrc != null && pointFsSrc.length > 0) {
            textureCoords = new float[pointFsSrc.length * 2 + 16];
            for (int i = 0; i < pointFsSrc.length; i++) {
                PointF pointF = pointFsSrc[i];
                // Converts pixels to fractions with y flipped: in a 720x1280 frame, (360, 320)
                // becomes (0.5, 0.75).
                float xPercent = pointF.x / width;
                float yPercent = pointF.y / height;
                textureCoords[i * 2] = xPercent;
                textureCoords[i * 2 + 1] = (1 - yPercent);
            }
            // These are the same border points as in addPoints, listed with y flipped so that the
            // k-th border vertex stays paired with the k-th border texture coordinate; for
            // example, (0,0) there matches (0,1) here.
            textureCoords[212] = 0;
            textureCoords[213] = 1;
            textureCoords[214] = 0;//0,0.5
            textureCoords[215] = 0.5f;
            textureCoords[216] = 0;
            textureCoords[217] = 0;//0,0

            textureCoords[218] = 0.5f;
            textureCoords[219] = 0;//0.5,0
            textureCoords[220] = 1;
            textureCoords[221] = 0;//1,0
            textureCoords[222] = 1;
            textureCoords[223] = 0.5f;//1,0.5
            textureCoords[224] = 1;
            textureCoords[225] = 1;//1,1
            textureCoords[226] = 0.5f;
            textureCoords[227] = 1;//0.5,1
        }
    }

    @Override
    public int getOutputTexture() {
        return outTexture;
    }

    @Override
    public void draw() {
        if (firstDraw) {
            outTexture = super.getOutputTexture();
        }
        pointFsSrc = iPointer.getOriginFace106Points();

        if (pointFsSrc == null) {
            outTexture = inputTexture;
            firstDraw = true;
        } else {
            bindBufferOnDrawStart();
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
            GLES20.glClearColor(0, 0, 0, 0);
            GLES20.glViewport(0, 0, width, height);

            GLES20.glUseProgram(shaderProgram);//使用着色器处理一系列的事件

            GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureMakeup);

            setParams(shaderProgram);

            // Draws the makeup into this layer's own target; the mix step below combines it with
            // the untouched input.
            GLES20.glDrawElements(GLES20.GL_TRIANGLES, order.length, GLES20.GL_UNSIGNED_SHORT, drawListBuffer);

            unbindBufferOnDrawEnd();

            mixLayer.setInputTexture(inputTexture);
            mixLayer.setInputTexture2(super.getOutputTexture());
            mixLayer.draw();
            outTexture = mixLayer.getOutputTexture();
            firstDraw = false;

        }
    }

    @Override
    public void destroy() {
        super.destroy();
        GLES20.glDeleteTextures(1, new int[]{textureMakeup}, 0);
        mixLayer.destroy();
    }
}
