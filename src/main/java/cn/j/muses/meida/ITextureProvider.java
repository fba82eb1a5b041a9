/*
 * Contract for a frame source that prepares, opens onto a SurfaceTexture, reports its size and
 * closes.
 */
package cn.j.muses.meida;

import android.graphics.SurfaceTexture;

import java.io.IOException;

public interface ITextureProvider {
	boolean open(SurfaceTexture texture);

	void close();

	boolean prepare() throws IOException;

	int getWidth();
	int getHeight();

}
