/*
 * Scene renderer whose frames come from a camera provider, created in the constructor and
 * registered with the base renderer through setTextureProvider. switchCamera changes the
 * provider's texture and then resizes the preview layer to match.
 */
package cn.j.muses.render;

import android.opengl.GLSurfaceView;

import cn.j.muses.layer.video.VideoLayer;
import cn.j.muses.meida.CameraProvider;
import cn.j.muses.meida.ICameraTextureProvider;
import cn.j.muses.scene.inter.ISceneRendererListener;

public class CameraSceneRendererImpl extends SceneRendererImpl<ICameraTextureProvider> {
    public CameraSceneRendererImpl(ISceneRendererListener listener, GLSurfaceView surfaceView, String filterName) {
        super(listener, surfaceView, filterName);
        // Runs after the base constructor has finished, so the provider is built with a fully
        // constructed renderer.
        createTextureProvider();
    }


    @Override
    protected ICameraTextureProvider createTextureProvider() {
        CameraProvider cameraProvider = new CameraProvider(this);
        setTextureProvider(cameraProvider);
        return cameraProvider;
    }

    /**
     * The cast throws ClassCastException if the base renderer's preview layer is not a VideoLayer.
     */
    @Override
    public VideoLayer getPreviewLayer() {
        return (VideoLayer) super.getPreviewLayer();
    }

    public void switchCamera() {
        ICameraTextureProvider cameraTextureProvider = getTextureProvider();
        if (cameraTextureProvider != null) {
            // Hands the current surface texture to the provider first, so the width and height
            // read afterwards come from the switched source.
            cameraTextureProvider.switchTexture(getSurefaceTexture());
            // 切换摄像头后宽高可能变化，需要更新预览层尺寸
            if (getPreviewLayer() != null) {
                getPreviewLayer().updateSize(cameraTextureProvider.getWidth(), cameraTextureProvider.getHeight());
            }
        }
    }

}
