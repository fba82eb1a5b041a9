/*
 * Draws inputTexture onto a quad covering the viewport, using the pass-through shader pair below
 * or shaders given to the second constructor. handlerParams looks up the attribute and sampler
 * locations in a program. draw then clears the target, sets the viewport, activates the program
 * and binds inputTexture to unit 0. It then calls setParams to attach the lazily built coordinate
 * buffers and draws four vertices as a triangle strip.
 */
package cn.j.muses.layer;

import android.opengl.GLES20;

import java.nio.FloatBuffer;

public class SimpleLayer extends GLLayer {
	
	public static String VERTEX_SHADER = "attribute vec4 position;\n"
			+ "attribute vec4 inputTextureCoordinate;\n" + "varying vec2 textureCoordinate;\n"
			+ " \n" + "void main()\n" + "{\n" + "    gl_Position = position;\n"
			+ "    textureCoordinate = inputTextureCoordinate.xy;\n" + "}";

	public static String FRAGMENT_SHADER = "precision lowp float;\n"
			+ "varying vec2 textureCoordinate;\n" + "uniform sampler2D inputImageTexture;\n"
			+ " \n" + " void main()\n" + " {\n"
			+ "    gl_FragColor = texture2D(inputImageTexture, textureCoordinate);\n" + " }";

	/**
	 * Clip-space corners in strip order are top-left, bottom-left, top-right and bottom-right, so
	 * vertices 0-1-2 and 1-2-3 form two triangles covering the whole viewport.
	 */
	private float squareCoords[] = { -1.0f, 1.0f, -1.0f, -1.0f, 1.0f, 1.0f, 1.0f, -1.0f, };
	/**
	 * Each pair matches the corner above it, and the top-left corner gets (0,1), so texture t=1
	 * lands at the top of the output.
	 */
	private float textureCoords[] = new float[] { 0f, 1f, 0f, 0f, 1f, 1f, 1f, 0f };

	private int positionHandle;
	private int texureHandle;
	private int textureCoord;

	private FloatBuffer squareCoordsBuffer;
	protected FloatBuffer textureCoordsBuffer;

	public SimpleLayer(int width, int height) {
		super(VERTEX_SHADER, FRAGMENT_SHADER, width, height);
	}

	public SimpleLayer(String vShader, String fShader, int width, int height) {
        super(vShader, fShader, width, height);
	}

	@Override
	public void handlerParams(int shader) {
		positionHandle = GLES20.glGetAttribLocation(shader, "position");
		texureHandle = GLES20.glGetUniformLocation(shader, "inputImageTexture");
		textureCoord = GLES20.glGetAttribLocation(shader, "inputTextureCoordinate");
	}


    public FloatBuffer getSquareCoordsBuffer() {
		if(squareCoordsBuffer == null) {
			squareCoordsBuffer = array2floatBuffer(squareCoords);
		}
        return squareCoordsBuffer;
    }

    public FloatBuffer getTextureCoordsBuffer() {
        if(textureCoordsBuffer == null) {
            textureCoordsBuffer = array2floatBuffer(textureCoords);
        }
        return textureCoordsBuffer;
    }

    @Override
	public void setParams(int program) {
		GLES20.glEnableVertexAttribArray(positionHandle);
		// Two floats per vertex with stride 0 means the array is read tightly packed, so vertex n
		// starts at float 2n.
		GLES20.glVertexAttribPointer(positionHandle, 2, GLES20.GL_FLOAT, false, 0, getSquareCoordsBuffer());

		GLES20.glEnableVertexAttribArray(textureCoord);
		GLES20.glVertexAttribPointer(textureCoord, 2, GLES20.GL_FLOAT, false, 0, getTextureCoordsBuffer());

		// Points the sampler at texture unit 0, which draw binds inputTexture to before calling
		// this.
		GLES20.glUniform1i(texureHandle, 0);
	}

	/**
	 * Protected so a subclass can draw into a different region; this version covers the whole
	 * width by height target.
	 */
	protected void glViewPort(int width, int height) {
		GLES20.glViewport(0, 0, width, height);
	}

	@Override
	public void draw() {
        bindBufferOnDrawStart();
		GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
		GLES20.glClearColor(0f, 0f, 0f, 0f);
		glViewPort(width, height);
		GLES20.glUseProgram(shaderProgram);
		// Set the active texture unit to texture unit 0.
		GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
		// Bind the texture to this unit.
		GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, inputTexture);

		setParams(shaderProgram);
		GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        unbindBufferOnDrawEnd();
	}

	@Override
	public void destroy() {
        super.destroy();
        GLES20.glDisableVertexAttribArray(positionHandle);
		GLES20.glDisableVertexAttribArray(textureCoord);
	}
	
	
}
