/*
 * Adds a layer stack on top of the base scene. When the GL surface is created, setupGLLayers
 * builds the MultiLayer once, sized to the provider's frame width at the view's aspect ratio, adds
 * a camera preview layer, then a beauty layer and an optional fixed filter layer. It then notifies
 * the listener and opens the texture provider on the preview SurfaceTexture. Face points from the
 * detector are rescaled into scene size and cached, and GL-side teardown destroys each added
 * layer.
 */
package cn.j.muses.render;

import android.graphics.PointF;
import android.opengl.GLSurfaceView;
import android.os.SystemClock;
import android.text.TextUtils;

import cn.j.lib.utils.st.RealFaceDetecter;
import cn.j.muses.layer.MultiLayer;
import cn.j.muses.layer.TTFilterBaseLayer;
import cn.j.muses.layer.TTJcnFilterLayer;
import cn.j.muses.layer.base.BeautyLayer;
import cn.j.muses.layer.base.ShapeLayer;
import cn.j.muses.layer.video.CameraPreviewLayer;
import cn.j.muses.layer.video.SurfacePreviewLayer;
import cn.j.muses.meida.ITextureProvider;
import cn.j.muses.model.FilterModel;
import cn.j.muses.model.ShapeModel;
import cn.j.muses.scene.inter.ISceneRendererListener;

/**
 * 视频渲染器，带美颜层和默认滤镜层
 *
 * @param <T> 视频提供者
 */
public abstract class SceneRendererImpl<T extends ITextureProvider> extends SceneBaseImpl<T> {

    private ShapeLayer mShapeChangeLayer;
    private BeautyLayer mBeautyLayer;
    protected TTFilterBaseLayer mFitlerLayer;
    private String mDefalutFilterName;
    private int previewWidth;

    public TTFilterBaseLayer getFitlerLayer() {
        return mFitlerLayer;
    }

    public void setBeautyLayer(BeautyLayer beautyLayer) {
        this.mBeautyLayer = beautyLayer;
    }

    public void setAddBeautyLayer(boolean addBeautyLayer) {
        this.addBeautyLayer = addBeautyLayer;
    }

    /**
     * When false, onMultilayerCreated adds neither the beauty layer nor the default filter.
     */
    private boolean addBeautyLayer = true;

    public BeautyLayer getBeautyLayer() {
        return mBeautyLayer;
    }

    public int getPreviewWidth() {
        return previewWidth;
    }

    public SceneRendererImpl(ISceneRendererListener rendererListener, GLSurfaceView surfaceView, String filterName) {
        super(rendererListener, surfaceView);
        this.mDefalutFilterName = filterName;
    }

    @Override
    protected void setupGLLayers() {
        // Does nothing when the stack already exists, as after a surface recreation, or when no
        // provider is set yet.
        if (multiLayer != null)
            return;
        if (getTextureProvider() == null)
            return;
        previewWidth = getTextureProvider().getWidth();
        GLSurfaceView surfaceView = getGlSurfaceView();
        width = surfaceView.getWidth();
        height = surfaceView.getHeight();
        // Example: a 1080x1920 view and a 720-wide preview give a ratio of 0.5625 and a scene of
        // 720x1280, truncated to an int. A view with zero height yields a scene height of 0.
        float videoRatio = (float) width / (float) height;
        //以预览宽度为宽，按控件宽高比计算高度
        width = previewWidth;
        height = (int) (width / videoRatio);

        multiLayer = createMultiLayer(width, height);
        SurfacePreviewLayer previewLayer = createVideoLayer(width, height);
        previewLayer.setParent(multiLayer);
        setPreviewLayer(previewLayer);
        // The scene drawer is attached before any layer is added.
        multiLayer.setSceneDrawer(this);
        multiLayer.addLayer(previewLayer);
        onMultilayerCreated(multiLayer, width, height);
        getRendererListener().onLayersCreated(getSurefaceTexture(), getTextureProvider().getWidth(),
                getTextureProvider().getHeight());
        // The provider is opened only after the listener has been told about the new
        // SurfaceTexture.
        getTextureProvider().open(getSurefaceTexture());
    }

    /**
     * 添加美颜层和默认滤镜层
     */
    protected void onMultilayerCreated(MultiLayer multiLayer, int width, int height) {
        if (!addBeautyLayer)
            return;
        mBeautyLayer = new BeautyLayer(width, height);
        mBeautyLayer.init(this);
        multiLayer.addLayer(mBeautyLayer);
        // No filter layer is added for an empty name or any name containing "normal"; other names
        // load from the asset directory scene/filter.
        if (!TextUtils.isEmpty(mDefalutFilterName) && !mDefalutFilterName.contains("normal")) {
            FilterModel model = new FilterModel(100101, mDefalutFilterName, mDefalutFilterName);
            model.setResDir("scene/filter");
            model.setAssets(true);
            mFitlerLayer = new TTJcnFilterLayer(width, height, model);
            mFitlerLayer.init(this);
            multiLayer.addFilterFixedLayer(mFitlerLayer);
        }
    }

    protected void addFixedFilterLayer(MultiLayer multiLayer, int width, int height) {
    }

    private void addFixedShapeLayer(MultiLayer multiLayer, int width, int height) {
        mShapeChangeLayer = new ShapeLayer(new ShapeModel().initStandardModel(), getDetectListener(),
                width, height);
        mShapeChangeLayer.init(this);
        multiLayer.addShapeFixedLayer(mShapeChangeLayer);
    }

    protected MultiLayer createMultiLayer(int width, int height) {
        MultiLayer multiLayer = new MultiLayer(width, height);
        multiLayer.init();
        return multiLayer;
    }

    protected SurfacePreviewLayer createVideoLayer(int width, int height) {
        // The preview layer receives both the scene size and the provider's frame size so it can
        // scale frames into the scene.
        CameraPreviewLayer previewLayer = new CameraPreviewLayer(width, height, getTextureProvider().getWidth(),
                getTextureProvider().getHeight());
        previewLayer.init(this);
        return previewLayer;
    }

    public ShapeLayer getmShapeChangeLayer() {
        return mShapeChangeLayer;
    }

    public BeautyLayer getBeautyChangeLayer() {
        return mBeautyLayer;
    }

    @Override
    public long getCurrTime() {
        // With a start time of 0, elapsed time is measured from device boot.
        return SystemClock.elapsedRealtime();
    }

    @Override
    public long getStartTime() {
        return 0;
    }

    private PointF[] facePoints;

    @Override
    public PointF[] getFacePoint(PointF[] facePoints) {
        // Maps points from the provider's frame size into the scene size and caches the result.
        // Without a provider the input is returned unchanged and the cache is left as it was.
        if (isTextureProviderAvailable()) {
            facePoints = RealFaceDetecter.getPointsArray(facePoints, getTextureProvider().getWidth(),
                    getTextureProvider().getHeight(), getWidth(), getHeight(), previewWidth);
            this.facePoints = facePoints;
        }
        return facePoints;
    }

    public PointF[] getFacePoint() {
        return facePoints;
    }

    @Override
    public void destroyOnGLThread() {
        // The base call destroys the whole stack first; each layer field is then destroyed and
        // nulled, so a second call does nothing.
        super.destroyOnGLThread();
        if (mBeautyLayer != null) {
            mBeautyLayer.destroy();
            mBeautyLayer = null;
        }
        if (mFitlerLayer != null) {
            mFitlerLayer.destroy();
            mFitlerLayer = null;
        }
        if (mShapeChangeLayer != null) {
            mShapeChangeLayer.destroy();
            mShapeChangeLayer = null;
        }
    }

    @Override
    public void queueEvent(Runnable runnable) {
        super.queueEvent(runnable);
    }

    /**
     * @return 主场景
     */
    public MultiLayer getRootLayer() {
        return multiLayer;
    }

}
