/*
 * A texture provider that can also switch its source onto a given SurfaceTexture.
 */
package cn.j.muses.meida;

import android.graphics.SurfaceTexture;

public interface ICameraTextureProvider extends ITextureProvider {
	boolean switchTexture(SurfaceTexture texture);
}
