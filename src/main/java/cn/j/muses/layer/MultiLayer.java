/*
 * Chains an ordered list of layers into one pipeline and shows the result on any number of output
 * surfaces. drawBuffer feeds this layer's input texture to the first initialised layer and each
 * later layer the previous one's output. The last output goes through a buffered cache layer,
 * whose texture becomes this layer's output. drawSurface then draws that texture as a full-screen
 * quad onto each surface with this layer's own program. The add, update and clear methods keep
 * camera, beauty, shape, filter, makeup and sticker layers in a fixed relative order. init must
 * run before draw, because it creates the cache layer.
 */
package cn.j.muses.layer;

import cn.j.muses.IEGLProcessor;
import cn.j.muses.layer.base.BeautyLayer;
import cn.j.muses.layer.base.MakeupLayer;
import cn.j.muses.layer.base.ShapeLayer;
import cn.j.muses.layer.video.CameraPreviewLayer;

import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import static android.opengl.GLES20.*;

/*
 * 存放多图层数据，默认最后一个图层作为输出图层
 * */
public class MultiLayer extends GLLayer {

    /**
     * Passes quad positions straight through and forwards texture coordinates; handlerParams looks
     * up these attribute and uniform names, so renaming them here needs matching changes there.
     */
    private static String VERTEX_SHADER = "attribute vec4 position;\n" +
            "attribute vec4 inputTextureCoordinate;\n" +
            "varying vec2 textureCoordinate;\n" +
            " \n" +
            "void main()\n" +
            "{\n" +
            "    gl_Position = position;\n" +
            "    textureCoordinate = inputTextureCoordinate.xy;\n" +
            "}";

    private static String FRAGMENT_SHADER = "precision mediump float;\n" +
            "varying vec2 textureCoordinate;\n" +
            "uniform sampler2D inputImageTexture;\n" +
            " \n" +
            " void main()\n" +
            " {\n" +
            "    vec4 textureColor = texture2D(inputImageTexture, textureCoordinate);\n" +
            "    gl_FragColor = textureColor;\n" +
            " }";


    /**
     * Index 0 is drawn first; the output of the last drawn layer is what the cache layer receives.
     */
    private ArrayList<GLLayer> mLayers = new ArrayList<>();
    /**
     * A SimpleLayer with its own buffer, created in init; surfaces are drawn from its texture.
     */
    private GLLayer mCacheLayer;
    /**
     * Drawn in list order by drawSurface; released by removeSurface and destroy.
     */
    private ArrayList<IEGLProcessor> surfaces = new ArrayList<>();
    private FloatBuffer squareCoordsBuffer;
    private FloatBuffer textureCoordsBuffer;
    private int positionHandle;
    private int textureCoord;
    private int texureHandle;

    /**
     * Four corners in triangle-strip order (top-left, bottom-left, top-right, bottom-right)
     * covering all of clip space.
     */
    private float squareCoords[] = {
            -1.0f, 1.0f,
            -1.0f, -1.0f,
            1.0f, 1.0f,
            1.0f, -1.0f,};

    /**
     * Matches squareCoords one for one, so texture (0,1) lands on the viewport's top-left.
     */
    private float textureCoords[] = {
            0.0f, 1.0f,
            0.0f, 0.0f,
            1.0f, 1.0f,
            1.0f, 0.0f,};

    /**
     * Kept so the rule methods can reinsert or remove these exact instances; positions are found
     * by identity.
     */
    private GLLayer mDefaultFilterLayer;
    private GLLayer mStandardShapeLayer;

    /**
     * When true, addDefaultFilterLayer and addLayers2 never insert the default filter.
     */
    private boolean normalFitler;

    public MultiLayer(int outputWidth, int outputHeight) {
        super(VERTEX_SHADER, FRAGMENT_SHADER, outputWidth, outputHeight);
    }


    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }


    /**
     * The aggregate itself builds no framebuffer here; the cache layer, at the same size, holds
     * the output.
     */
    public void init() {
        super.init(false);
        mCacheLayer = new SimpleLayer(width, height);
        mCacheLayer.init(true);
    }

    /**
     * This route goes through init(param, true), so the aggregate also creates its own texture and
     * framebuffer besides the cache layer.
     */
    public void init(Object param) {
        super.init(param);
        mCacheLayer = new SimpleLayer(width, height);
        mCacheLayer.init(true);
    }

    protected GLLayer getCacheLayer() {
        return mCacheLayer;
    }

    public void setNormalFitler(boolean normalFilter) {
        this.normalFitler = normalFilter;
    }

    public boolean isNormalFitler() {
        return normalFitler;
    }

    public void addLayer(GLLayer layer) {
        if (mLayers == null) {
            return;
        }
        mLayers.add(layer);
    }

    public void addLayer(GLLayer layer, int position) {
        if (mLayers == null) {
            return;
        }
        mLayers.add(position, layer);
    }

    public void addShapeFixedLayer(GLLayer layer) {
        // Recorded as the standard shape so the rule methods can later put it back.
        mStandardShapeLayer = layer;
        addLayer(layer);
    }

    public void addFilterFixedLayer(GLLayer layer) {
        mDefaultFilterLayer = layer;
        addLayer(layer);
    }

    public void setDefaultFilterLayer(GLLayer layer) {
        mDefaultFilterLayer = layer;
    }

    /**
     * 图层合并规则：美型图层>美妆图层>滤镜图层>其他旧贴纸图层
     *
     * @param newLayers    新贴纸图层列表
     * @param makeupLayers 化妆图层
     */
    public void addLayers2(Set<GLLayer> newLayers, Set<GLLayer> makeupLayers) {

        // Each new layer is removed first so that re-adding it below leaves no duplicate; a
        // ShapeLayer among them also displaces the standard shape layer.
        boolean hasShape = false;
        for (GLLayer layer : newLayers) {
            removeLayer(layer);
            if (layer instanceof ShapeLayer) {
                removeLayer(mStandardShapeLayer);
                hasShape = true;
            }
        }

        //如果没有美型添加标准
        if (!hasShape) {
            addStandShapeLayer();
        }

        if (!isNormalFitler()) {
            addDefaultFilterLayer();
        }

        // Every existing makeup layer is removed, then the new set goes in at
        // findFilterAddPosition, just after the beauty or camera layer. If the default filter was
        // just inserted at that index, the makeup lands before it.
        if (!makeupLayers.isEmpty()) {
            removeMakeLayer();
            mLayers.addAll(findFilterAddPosition(), makeupLayers);
        }

        // The remaining new layers, shape layers included, are appended and so drawn last.
        if (!newLayers.isEmpty()) {
            mLayers.addAll(newLayers);
        }
    }


    public void updateLayersByRule(Set<GLLayer> layers) {
        if (layers != null) {
            shouldUpdateLayersByRule(layers);
        }
    }


    /**
     * Only the last ShapeLayer and the last MakeupLayer met while iterating are used. They are
     * removed from the caller's set, which this method therefore changes, so the final addAll does
     * not append them a second time.
     */
    private void shouldUpdateLayersByRule(Set<GLLayer> newLayers) {
        if (mLayers == null || newLayers == null) {
            return;
        }

        GLLayer shapeL = null;
        GLLayer makeUpL = null;

        for (GLLayer layer : newLayers) {
            if (layer instanceof ShapeLayer) {
                shapeL = layer;
            } else if (layer instanceof MakeupLayer) {
                makeUpL = layer;
            }
        }
        //删除使用过的layer，防止重复
        if (shapeL != null) {
            newLayers.remove(shapeL);
        }

        if (makeUpL != null) {
            newLayers.remove(makeUpL);
        }

        boolean hasAddMakeUp = false;
        // Replacement is in place, remove then add at the same index, so the size and loop index
        // stay valid. Every ShapeLayer slot gets the new shape, or the standard one when none was
        // given. Every MakeupLayer slot gets the new makeup only when one was supplied.
        for (int i = 0; i < mLayers.size(); i++) {
            GLLayer layer = mLayers.get(i);
            if (layer instanceof ShapeLayer) {
                mLayers.remove(i);
                mLayers.add(i, shapeL == null ? mStandardShapeLayer : shapeL);//美型使用新的，或者使用标准
            } else if (layer instanceof MakeupLayer && makeUpL != null) {
                mLayers.remove(i);
                mLayers.add(i, makeUpL);
                hasAddMakeUp = true;
            }
        }
        //没有替换到化妆图层时，插入到位置1
        if (makeUpL != null && !hasAddMakeUp) {
            addLayer(makeUpL, 1);
        }
        mLayers.addAll(newLayers);

    }

    /**
     * Does nothing if the standard shape is already listed. Otherwise it goes right after the last
     * camera layer, or at index 1 when there is none.
     */
    public void addStandShapeLayer() {

        if (mStandardShapeLayer == null) {
            return;
        }
        int position = findLayerPosition(mStandardShapeLayer);

        if (position < 0) {
            int cameraPosition = findCameraPosition();
            addLayer(mStandardShapeLayer, cameraPosition >= 0 ? cameraPosition + 1 : 1);
        }
    }


    /**
     * Skips when normal filtering is on or the filter is already listed; otherwise inserts it at
     * findFilterAddPosition.
     */
    public void addDefaultFilterLayer() {
        if (isNormalFitler()) {
            return;
        }

        if (mLayers.contains(mDefaultFilterLayer)) {
            return;
        }

        if (mDefaultFilterLayer != null) {
            addLayer(mDefaultFilterLayer, findFilterAddPosition());
        }
    }


    /**
     * Index of the first BeautyLayer, or -1.
     */
    public int findBeautyPosition() {
        if (mLayers != null) {
            for (int i = 0; i < mLayers.size(); i++) {
                GLLayer layer = mLayers.get(i);
                if (layer instanceof BeautyLayer) {
                    return i;
                }
            }
        }
        return -1;
    }

    public int findShapePosition() {
        if (mStandardShapeLayer != null) {
            return findLayerPosition(mStandardShapeLayer);
        }
        return -1;
    }

    /**
     * The loop does not stop at a match, so this is the index of the last CameraPreviewLayer, or
     * -1 when there is none.
     */
    public int findCameraPosition() {
        int cameraLayerPosition = -1;
        if (mLayers != null) {
            for (int i = 0; i < mLayers.size(); i++) {
                GLLayer layer = mLayers.get(i);
                if (layer instanceof CameraPreviewLayer) {
                    cameraLayerPosition = i;
                }
            }

            return cameraLayerPosition > -1 ? cameraLayerPosition : -1;
        }
        return -1;
    }

    /**
     * Just after the first beauty layer, else just after the last camera layer, else 0. Example:
     * [camera, shape, beauty, sticker] gives 3; [camera, sticker] gives 1.
     */
    public int findFilterAddPosition() {

        int pos = findBeautyPosition();
        if (pos >= 0) {
            return pos + 1;
        }

        pos = findCameraPosition();
        return pos >= 0 ? pos + 1 : 0;
    }


    /**
     * Compares by identity, not equals, so only the same instance matches.
     */
    public int findLayerPosition(GLLayer destLayer) {
        if (mLayers != null) {
            for (int i = 0; i < mLayers.size(); i++) {
                GLLayer layer = mLayers.get(i);
                if (destLayer == layer) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * With destLayer absent its position is -1, so layer goes in at index 0.
     */
    public void addLayerToIndex(GLLayer destLayer, GLLayer layer) {
        int position = findLayerPosition(destLayer);
        addLayer(layer, position + 1);
    }

    /**
     * Every layer after destLayer is destroyed. At or before it, makeup layers and shape layers
     * other than the standard one are destroyed. The standard shape is dropped without being
     * destroyed, and all other layers are kept in order. With destLayer absent, destPosition is -1
     * and every layer counts as after it.
     */
    public void clearStickerLayer(GLLayer destLayer) {
        int destPosition = findLayerPosition(destLayer);
        if (mLayers != null) {
            List<GLLayer> keepList = new ArrayList<GLLayer>();
            for (int i = 0; i < mLayers.size(); i++) {
                GLLayer layer = mLayers.get(i);
                if (i > destPosition) {
                    layer.destroy();
                } else {
                    if (layer instanceof MakeupLayer) {//化妆
                        layer.destroy();
                    } else if (layer instanceof ShapeLayer) {//美型，标准美型在最后重新插入
                        if (mStandardShapeLayer != layer) {
                            layer.destroy();
                        }
                    } else {//滤镜 美颜 和 背景
                        keepList.add(layer);
                    }
                }
            }
            mLayers.clear();
            mLayers.addAll(keepList);
            // Puts the standard shape back right after the first kept layer.
            mLayers.add(1, mStandardShapeLayer);
        }
    }

    /**
     * Removes and destroys every layer above destLayer, then every makeup layer below it; with
     * destLayer absent nothing is removed.
     */
    public void clearTopLayer(GLLayer destLayer) {
        int destPosition = findLayerPosition(destLayer);

        // The index is not advanced after a removal, because the next layer shifts into slot i.
        for (int i = destPosition + 1; i < mLayers.size(); ) {
            if (destPosition > -1) {
                GLLayer layer = mLayers.remove(i);
                if (layer != null) {
                    layer.destroy();
                    continue;
                }
            }
            i++;
        }

        for (int i = 0; i < destPosition && i < mLayers.size(); i++) {
            GLLayer layer = mLayers.get(i);
            if (layer instanceof MakeupLayer) { //清除化妆
                layer = mLayers.remove(i);
                if (layer != null) {
                    layer.destroy();
                    // the next layer, and destLayer, moved down into the freed slot
                    i--;
                    destPosition--;
                } else {
                    i++;
                }
            }
        }
    }


    /**
     * Only unlinks the layer; it is not destroyed, so its GL objects stay alive.
     */
    public boolean removeLayer(GLLayer layer) {
        if (layer != null && mLayers.remove(layer)) {
            return true;
        }
        return false;
    }

    public boolean removeLayerByPosition(int position) {
        if (position >= 0) {
            if (mLayers != null) {
                if (mLayers.remove(position) != null) {
                    return true;
                }
            }
        }
        return false;
    }

    public GLLayer removeFirstLayer() {
        if (mLayers != null && mLayers.size() > 0) {
            return mLayers.remove(0);
        }
        return null;
    }

    public boolean removeFilterLayer() {
        if (mDefaultFilterLayer != null && mLayers != null && mLayers.contains(mDefaultFilterLayer)) {
            return mLayers.remove(mDefaultFilterLayer);
        }
        return false;
    }

    /**
     * Removes every MakeupLayer without destroying it; after a removal the index stays put because
     * the next layer shifts into it.
     */
    private void removeMakeLayer() {

        if (mLayers != null) {

            int index = 0;
            while (mLayers.size() > index) {
                GLLayer layer = mLayers.get(index);
                if (layer instanceof MakeupLayer) {
                    mLayers.remove(index);
                    continue;
                }
                index++;
            }
        }
    }

    /**
     * Destroys the layer even when it was not listed; the return value reports only the removal.
     */
    public boolean releaseLayer(GLLayer layer) {
        boolean suc = false;
        if (mLayers != null) {
            suc = mLayers.remove(layer);
            layer.destroy();
        }
        return suc;
    }

    public ArrayList<GLLayer> getLayers() {
        return mLayers;
    }

    public int getLayerCount() {
        if (mLayers != null) {
            return mLayers.size();
        }
        return 0;
    }

    public void addSurface(IEGLProcessor surface) {
        if (surfaces != null) {
            surfaces.add(surface);
        }
    }

    /**
     * Releases the surface even if it was never registered.
     */
    public void removeSurface(IEGLProcessor surface) {
        if (surfaces != null && surface != null) {
            surfaces.remove(surface);
            surface.release();
        }
    }

    /**
     * Runs once after linking; the names must match those in VERTEX_SHADER and FRAGMENT_SHADER.
     */
    @Override
    public void handlerParams(int shaderProgram) {
        positionHandle = glGetAttribLocation(shaderProgram, "position");
        texureHandle = glGetUniformLocation(shaderProgram, "inputImageTexture");
        textureCoord = glGetAttribLocation(shaderProgram, "inputTextureCoordinate");

    }

    @Override
    public void setParams(int shaderProgram) {
        // Buffers are built on first use and rewound each call so the attribute pointers start at
        // the first vertex.
        if (squareCoordsBuffer == null) {
            squareCoordsBuffer = GLLayer.array2floatBuffer(squareCoords);
        }
        squareCoordsBuffer.position(0);

        if (textureCoordsBuffer == null) {
            textureCoordsBuffer = GLLayer.array2floatBuffer(textureCoords);
        }
        textureCoordsBuffer.position(0);

        // vertex
        glEnableVertexAttribArray(positionHandle);
        glVertexAttribPointer(positionHandle, 2, GL_FLOAT, false, 0, squareCoordsBuffer);
        // texture
        glEnableVertexAttribArray(textureCoord);
        glVertexAttribPointer(textureCoord, 2, GL_FLOAT, false, 0, textureCoordsBuffer);
        // Binds the sampler to unit 0, matching glActiveTexture(GL_TEXTURE0) in drawSurface.
        glUniform1i(texureHandle, 0);
    }

    /**
     * Renders the chain offscreen, then onto the surfaces; draw() passes -1.
     */
    public void draw(long lastLayerFbo) {
        drawBuffer(mLayers, lastLayerFbo);
        drawSurface();
    }


    @Override
    public void draw() {
        draw(-1);
    }

    protected void drawBuffer(List<GLLayer> glLayers, long lastLayerFbo) {
        // A local copy, so this.inputTexture remains the chain's source for the next frame.
        // Uninitialised layers are skipped and the texture passes on unchanged. Example: with
        // [camera, shape, filter], shape draws from camera's output and filter from shape's. With
        // no drawable layer, the cache layer receives this.inputTexture itself.
        int inputTexture = this.inputTexture;
        // The clear uses the colour already current; the colour set next takes effect from the
        // following clear.
        glClear(GL_COLOR_BUFFER_BIT | GL_DEPTH_BUFFER_BIT);
        glClearColor(0f, 0f, 0f, 0f);
        for (GLLayer layer : glLayers) {
            if (!layer.isInited()) {
                continue;
            }
            layer.setInputTexture(inputTexture);

            layer.draw();
            inputTexture = layer.getOutputTexture();
            // Hook run after each drawn layer; empty here so subclasses can act between passes.
            onLoopDrawLayer(layer);
        }
        mCacheLayer.setInputTexture(inputTexture);
        mCacheLayer.draw();
        this.outputTexture = mCacheLayer.getOutputTexture();
    }

    protected void onLoopDrawLayer(GLLayer layer) {

    }

    private void drawSurface() {

        // Surfaces are handled in list order; once dispatchDraw returns false the loop stops and
        // later surfaces get nothing this frame.
        for (IEGLProcessor surface : surfaces) {
            if (surface.dispatchDraw(this, outputTexture)) {
                // Made current first so the following GL calls target this surface.
                surface.makeCurrent();

                glEnable(GL_BLEND);

                //关闭深度测试
                glDisable(GL_DEPTH_TEST);

                // Premultiplied-alpha blend: the source is added in full and the destination is
                // scaled by one minus the source alpha.
                glBlendFunc(GL_ONE, GL_ONE_MINUS_SRC_ALPHA);

                glClear(GL_COLOR_BUFFER_BIT | GL_DEPTH_BUFFER_BIT);
                //      设置清屏颜色
                glClearColor(0f, 0f, 0f, 0f);

                glViewPort(surface.getWidth(), surface.getHeight());

                glUseProgram(shaderProgram);
                //激活纹理，相当于画笔
                glActiveTexture(GL_TEXTURE0);
                //绑定纹理到当前激活的纹理单元上
                glBindTexture(GL_TEXTURE_2D, outputTexture);

                setParams(shaderProgram);

                //          绘制四边形，使用三角形带绘制，后两个参数表示顶点开始的偏移值和顶点数
                glDrawArrays(GL_TRIANGLE_STRIP, 0, 4);

                glDisable(GL_BLEND);

                // Presents the finished frame on this surface.
                surface.swap();
            } else {
                break;
            }
        }
    }

    /**
     * Sizes the viewport to cover the surface at the layer's aspect ratio, anchored at the origin,
     * so overflow falls past the right or top edge. Example: a 720x1280 layer (scale 0.5625) on a
     * 1080x1600 surface gives autoWidth 900, below 1080, so the viewport is 1080 by 1920. On a
     * 1080x1920 surface autoWidth is 1080, taking the first branch, which also gives 1080 by 1920.
     */
    private void glViewPort(int surfaceWidth, int surfaceHeight) {

        float imageScale = (float) width / height;

        float autoWidth = surfaceHeight * imageScale;

        if (autoWidth >= surfaceWidth) {
            float autoHeight = surfaceHeight;
            float autoZoomWidth = autoHeight * imageScale;
            glViewport(0, 0, (int) autoZoomWidth, surfaceHeight);

        } else {
            float autoHeight = surfaceWidth / imageScale;
            glViewport(0, 0, surfaceWidth, (int) autoHeight);
        }

    }

    @Override
    public void destroy() {
        // Frees the aggregate's own GL objects first, then the cache layer, every listed layer and
        // every surface.
        super.destroy();

        glDisableVertexAttribArray(positionHandle);
        glDisableVertexAttribArray(textureCoord);
        if (mCacheLayer != null) {
            mCacheLayer.destroy();
            mCacheLayer = null;
        }
        if (mLayers != null) {
            for (GLLayer layer : mLayers) {
                if (layer != null) {
                    layer.destroy();
                }

            }
        }
        if (surfaces != null) {
            for (IEGLProcessor surface : surfaces) {
                surface.release();
            }
        }
    }


}
