/*
 * Warps the face in the input texture by drawing a full-screen quad through a shape fragment
 * shader. The shader is fed adjustment strengths and the normalised positions of the face
 * landmarks that the ShapeModel lists. It comes from a raw resource for precut models or from the
 * model's glsl file otherwise; if loading throws, the pass-through shader given to the constructor
 * is not replaced. handlerParams must run before setParams so the uniform and attribute locations,
 * including one "locationN" per listed point, are known. Each draw asks the listener for face
 * points and returns the input texture unchanged when there are none.
 */
package cn.j.muses.layer.base;

import android.graphics.PointF;
import android.opengl.GLES20;

import cn.j.lib.JcnApplication;
import cn.j.lib.R;
import cn.j.muses.layer.GLLayer;
import cn.j.muses.model.ShapeModel;
import cn.j.muses.scene.inter.IFaceDetectListener;
import cn.j.muses.utils.TextureHelper;
import cn.j.muses.utils.TextureHelper2;

import java.io.File;
import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.List;

public class ShapeLayer extends GLLayer {

    private static String VERTEX_SHADER = "" +
            "attribute vec4 position;\n" +
            "attribute vec4 inputTextureCoordinate;\n" +
            "varying vec2 textureCoordinate;\n" +
            " \n" +
            "void main()\n" +
            "{\n" +
            "    gl_Position = position;\n" +
            "    textureCoordinate = inputTextureCoordinate.xy;\n" +
            "}";
    protected static String FRAGMENT_SHADER = "" +
            "precision lowp float;\n" +
            "varying vec2 textureCoordinate;\n" +
            "uniform sampler2D inputImageTexture;\n" +
            " \n" +
            " void main()\n" +
            " {\n" +
            "    gl_FragColor = texture2D(inputImageTexture, textureCoordinate);\n" +
            " }";

    /**
     * Vertices in triangle-strip order (top-left, bottom-left, top-right, bottom-right), covering
     * the whole viewport.
     */
    private static float squareCoords[] = {
            -1.0f, 1.0f,
            -1.0f, -1.0f,
            1.0f, 1.0f,
            1.0f, -1.0f
    };
    /**
     * Texture coordinates matching squareCoords vertex by vertex, with v=1 at the top.
     */
    private static float textureCoords[] = {
            0, 1,
            0, 0,
            1, 1,
            1, 0
    };
    private FloatBuffer squareCoordsBuffer;
    private FloatBuffer textureCoordsBuffer;

    /**
     * One uniform location per entry of the model's point list, in the same order.
     */
    private ArrayList<Integer> pointsHandle = new ArrayList<>();
    private int positionHandle;
    private int texureHandle;
    private int textureCoord;//用于顶点着色器成员名
    private int outTexture;

    private int clickCountHandle;
    private int aspectHandle;
    private int bigEyeHandle;
    private int thinFaceHandle;
    private int shortChinHandle;

    private int upChinHandle;
    private int downChinHandle;

    /**
     * Counts qualifying short clicks; sent to the shader as clickCount.
     */
    private int clickCount;
    /**
     * Default strengths, sent until onShapeChange replaces them.
     */
    private float bigEyeValue = 0.12f;
    private float thinFaceValue = 0.975f;
    private float shortChinValue = 0.965f;
    private float upChinValue = 0.955f;
    private float downChinValue = 0.925f;
    private float aspectValue = 1;
    boolean firstDraw = true;

    private ShapeModel shapeModel;
    private IFaceDetectListener pointer;

    public ShapeLayer(ShapeModel shapeModel, IFaceDetectListener pointer, int w, int h) {
        super(VERTEX_SHADER, FRAGMENT_SHADER, w, h);
        try {
            setfShader(shapeModel.isPrecut() ? TextureHelper.readTextFileFromRawResource(JcnApplication.getAppContext(), R.raw.fragment_shape) : TextureHelper2.loadShaderFromFile(new File(shapeModel.resDir, shapeModel.getFolderName() + "/glsl").getAbsolutePath()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.shapeModel = shapeModel;
        this.pointer = pointer;
    }

    /**
     * Only stores the values; they reach the shader on the next setParams.
     */
    public void onShapeChange(float bigEyeValue, float thinFaceValue, float shortChinValue, float upChinValue, float downChinValue, float aspectValue) {
        this.bigEyeValue = bigEyeValue;
        this.thinFaceValue = thinFaceValue;
        this.shortChinValue = shortChinValue;
        this.upChinValue = upChinValue;
        this.downChinValue = downChinValue;
        this.aspectValue = aspectValue;
    }

    @Override
    public void handlerParams(int programId) {
        // Cleared first so that a repeated lookup does not append a second set of locations after
        // the first.
        pointsHandle.clear();
        //获取shader中的成员参数,用于最后GLES20.glDrawArrays修改属性值
        positionHandle = GLES20.glGetAttribLocation(programId, "position");
        texureHandle = GLES20.glGetUniformLocation(programId, "inputImageTexture");
        textureCoord = GLES20.glGetAttribLocation(programId, "inputTextureCoordinate");
        clickCountHandle = GLES20.glGetUniformLocation(programId, "clickCount");
        aspectHandle = GLES20.glGetUniformLocation(programId, "aspect");
        bigEyeHandle = GLES20.glGetUniformLocation(programId, "eye_bigLevel");
        thinFaceHandle = GLES20.glGetUniformLocation(programId, "face_thin");
        shortChinHandle = GLES20.glGetUniformLocation(programId, "chin_short");
        upChinHandle = GLES20.glGetUniformLocation(programId, "chin_up");
        downChinHandle = GLES20.glGetUniformLocation(programId, "chin_down");

        List<Integer> points = shapeModel.getPoints();
        if (points != null) {
            int size = points.size();
            for (int i = 0; i < size; i++) {
                // Builds the names location0, location1, ... in the order of the model's point
                // list.
                pointsHandle.add(GLES20.glGetUniformLocation(programId, "location" + i));
            }
        }
    }

    @Override
    public void setParams(int programId) {
        // Buffers are built once from the static arrays and reused on later frames.
        if (squareCoordsBuffer == null) {
            this.squareCoordsBuffer = array2floatBuffer(squareCoords);
        }
        squareCoordsBuffer.position(0);
        if (textureCoordsBuffer == null) {
            this.textureCoordsBuffer = array2floatBuffer(textureCoords);
        }
        squareCoordsBuffer.position(0);

        //启用顶点句柄 激活变量
        GLES20.glEnableVertexAttribArray(positionHandle);//向着色器中传递顶点坐标数据
        GLES20.glVertexAttribPointer(positionHandle
                , 2//在java代码矩阵数组中X,Y 一组,所以size= 2
                , GLES20.GL_FLOAT, false, 0, squareCoordsBuffer);

        GLES20.glEnableVertexAttribArray(textureCoord);//向着色器中传递顶点纹理坐标数据
        GLES20.glVertexAttribPointer(textureCoord
                , 2//在java代码矩阵数组中X,Y 一组,所以size= 2
                , GLES20.GL_FLOAT, false, 0, textureCoordsBuffer);

        // draw binds the input image to texture unit 0, so the sampler is set to 0.
        GLES20.glUniform1i(texureHandle, 0); //赋值变量inputImageTexture

        GLES20.glUniform1i(clickCountHandle, clickCount);//赋值变量clickCount
        GLES20.glUniform1f(aspectHandle, aspectValue);//赋值变量aspectValue
        GLES20.glUniform1f(bigEyeHandle, bigEyeValue);//赋值变量bigEyeValue
        GLES20.glUniform1f(thinFaceHandle, thinFaceValue);//赋值变量thinFaceValue
        GLES20.glUniform1f(shortChinHandle, shortChinValue);//赋值变量shortChinValue
        GLES20.glUniform1f(upChinHandle, upChinValue);//赋值变量chin_up
        GLES20.glUniform1f(downChinHandle, downChinValue);//赋值变量chin_down

        List<Integer> points = shapeModel.getPoints();
        PointF[] pointFs = pointer.getOriginFace106Points();
        // pointIndex picks a landmark from the 106-point array. If the face points are missing or
        // fewer than the listed count, every location is set to (0,0) instead.
        if (points != null) {
            int size = points.size();
            for (int i = 0; i < size; i++) {
                int pointIndex = points.get(i);
                if (pointFs == null || pointFs.length < size) {
                    // The size check skips entries whose location was never looked up.
                    if (pointsHandle != null && pointsHandle.size() > i) {
                        GLES20.glUniform2f(pointsHandle.get(i), 0, 0);
                    }
                } else {
                    PointF origin = pointFs[pointIndex];
                    // Converts pixels to fractions with y flipped: in a 720x1280 frame, (360, 320)
                    // is sent as (0.5, 0.75).
                    float x = origin.x / width;
                    float y = origin.y / height;
                    if (pointsHandle != null && pointsHandle.size() > i) {
                        GLES20.glUniform2f(pointsHandle.get(i), x, 1 - y);
                    }
                }
            }
        }
    }

    public void needDrawWhenShortClick() {
        // Counts only for accumulation models whose trigger type is 11; other models leave
        // clickCount at 0.
        if (isAccumulationShape() && shapeModel.triggerType == 11) {
            clickCount++;
        }
    }

    private boolean isAccumulationShape() {
        return shapeModel != null && "accumulation".equals(shapeModel.type);
    }

    @Override
    public void draw() {
        // Defaults to this layer's own output; replaced by the input when no face is found.
        outTexture = super.getOutputTexture();
        PointF[] pointFs = pointer.getOriginFace106Points();
        if (pointFs == null) {
            outTexture = inputTexture;
            firstDraw = true;
        } else {
            bindBufferOnDrawStart();
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);//这两句一起用
            GLES20.glClearColor(0, 0, 0, 0);
            GLES20.glViewport(0, 0, width, height);

            GLES20.glUseProgram(shaderProgram);//使用着色器处理一系列的事件

            GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, inputTexture);

            setParams(shaderProgram);

            // Four strip vertices make two triangles covering the frame.
            GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);

            unbindBufferOnDrawEnd();
            firstDraw = false;
        }
    }

    @Override
    public int getOutputTexture() {
        return outTexture;
    }

    @Override
    public void destroy() {
        super.destroy();
        // Disables on teardown the attribute arrays that setParams enables.
        GLES20.glDisableVertexAttribArray(positionHandle);
        GLES20.glDisableVertexAttribArray(textureCoord);
    }
}
