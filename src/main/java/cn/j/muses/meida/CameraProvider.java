/*
 * Wraps the legacy android.hardware.Camera API so that a front or back camera streams its preview
 * into a SurfaceTexture and passes each preview frame, with the current size, to an
 * IPreviewListener. prepare() opens the camera only long enough to work out a preview size, then
 * releases it. open() closes any held camera, then sets focus mode, preview and picture sizes and
 * frame rate, starts preview and sets openFinish. The public zoom calls read and write the live
 * camera parameters and do nothing until an open has completed. switchTexture reopens with the
 * other facing, and close() stops preview, releases the camera and clears openFinish.
 */
package cn.j.muses.meida;

import android.content.Context;
import android.graphics.Point;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.view.Display;
import android.view.Surface;
import android.view.WindowManager;

import cn.j.lib.JcnApplication;
import cn.j.lib.utils.CollectionUtils;
import cn.j.muses.scene.inter.IPreviewListener;

import java.util.List;

@SuppressWarnings("deprecation")
public class CameraProvider implements ICameraTextureProvider {
	private Camera.CameraInfo cameraInfo;
	private SurfaceTexture surfaceTexture;
	private Camera camera;
	private CameraPreviewLevel previewLevel;
	/**
	 * Fallback size reported by getWidth/getHeight until prepare or a successful open replaces it;
	 * open stores the pair in the opposite order to the one it gives setPreviewSize.
	 */
	private int previewWidth = 480;
	private int preiviewHeight = 640;
	private IPreviewListener previewListener;
	public static final int TYPE_PREIVEW_RATIO_169 = 169;
	public static final int TYPE_PREIVEW_RATIO_43 = 43;
	/**
	 * Requested facing; open() overwrites it and switchTexture flips it.
	 */
	private int facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
	private int previewRatio = TYPE_PREIVEW_RATIO_43;
	/**
	 * True only from the end of a completed open until the next close; isZoomSupported returns
	 * false while it is unset.
	 */
	private boolean openFinish;
	/**
	 * Set only by open(), so before the first open it is 0 and switchTexture does not treat the
	 * device as single-camera.
	 */
	private int cameraCount;
	private int cameraId;

	public int getOrientation() {
		// Sensor orientation in degrees, or 0 until open has read the CameraInfo.
		return cameraInfo != null ? cameraInfo.orientation : 0;
	}

	public int getCameraId() {
		return cameraId;
	}

	public int getFacing() {
		// Gives the opened camera's real facing, or the requested facing before any open.
		return cameraInfo != null ? cameraInfo.facing : facing;
	}

	public CameraProvider(IPreviewListener listener) {
		previewListener = listener;
	}

	@Override
	public int getWidth() {
		return previewWidth;
	}

	@Override
	public int getHeight() {
		return preiviewHeight;
	}

	/**
	 * 切换摄像头
	 */
	@Override
	public boolean switchTexture(SurfaceTexture surfaceTexture) {
		// With one camera there is nothing to switch to, so the current camera stays open.
		if (cameraCount == 1) {
			return false;
		}
		// open() closes the current camera first, then opens the one facing the other way and
		// records that facing.
		return open(surfaceTexture,
				facing == Camera.CameraInfo.CAMERA_FACING_FRONT ? Camera.CameraInfo.CAMERA_FACING_BACK
						: Camera.CameraInfo.CAMERA_FACING_FRONT);
	}

	/**
	 * 机型预判断
	 */
	@Override
	public boolean prepare() {
		try {
			// If Camera.open throws, camera keeps its previous value (null after a close), and
			// getLargePreviewSize then falls back to the height level without querying hardware.
			cameraId = getCameraId(facing);
			try {
				camera = Camera.open(cameraId);
			} catch (RuntimeException e) {
				e.printStackTrace();
			}
			Point point = getLargePreviewSize(camera, CameraPreviewLevel.detectPreviewLevel());
			previewWidth = point.x;
			preiviewHeight = point.y;
			// The camera was opened only to read its supported sizes; releasing it here leaves it
			// free for the later open().
			close();
			return true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	@Override
	public boolean open(SurfaceTexture texture) {
		return open(texture, facing);

	}

	/**
	 * 相机焦距设置
	 * 
	 * @param zoom
	 *            1-100
	 * @return zoomratio
	 */
	public float setZoom(int zoom) {
		float ratio = 1;
		if (!isZoomSupported()) {
			return ratio;
		}
		// Example: maxZoom 30 and zoom 50 give value (int)(30 * 0.5) = 15; zoom is expected in
		// 0..100 so that value stays within 0..maxZoom.
		int max = camera.getParameters().getMaxZoom();
		int value = (int) (max * (zoom / 100f));
		Camera.Parameters params = camera.getParameters();
		params.setZoom(value);
		camera.setParameters(params);
		// Zoom ratios are in hundredths (100 means 1x), so an entry of 200 at index 15 returns
		// 2.0.
		List<Integer> zoomRatios = getAllZoomRatio();
		if (!CollectionUtils.isEmpty(zoomRatios)) {
			ratio = zoomRatios.get(value) / 100f;
		}
		return ratio;
	}

	public Zoom getMaxZoom() {
		Zoom zoom = new Zoom();
		if (isZoomSupported()) {
			// Android's ratio list has maxZoom + 1 entries, so index maxZoom holds the largest
			// ratio.
			zoom.maxZoom = camera.getParameters().getMaxZoom();
			List<Integer> zoomRatios = getAllZoomRatio();
			zoom.maxRatio = CollectionUtils.isEmpty(zoomRatios) ? 1
					: zoomRatios.get(zoom.maxZoom) / 100f;
		}
		return zoom;
	}

	/**
	 * Returns the largest ratio rounded to a whole factor, e.g. 350 gives 4; returns -1 when zoom
	 * is unsupported.
	 */
	private float getPictureMaxZoom() {
		if (!isZoomSupported()) {
			return -1;
		}
		float ratio = 1;
		List<Integer> zoomRatios = getAllZoomRatio();
		if (zoomRatios == null) {
			return ratio;
		}
		return Math.round(zoomRatios.get(zoomRatios.size() - 1) / 100f);
	}

	public boolean isZoomSupported() {
		try {
			return !openFinish || camera == null || camera.getParameters() == null ? false
					: camera.getParameters().isZoomSupported()
							|| camera.getParameters().isSmoothZoomSupported();// 焦距调整
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	private int getZoomByZoomratio(float zoomRatio) {
		List<Integer> zoomRatios = getAllZoomRatio();
		if (zoomRatios == null) {
			return -1;
		}
		if (zoomRatios.size() <= 0) {
			return -1;
		}
		if (zoomRatio == 1) {
			return zoomRatios.get(0);
		}
		if (zoomRatio == getPictureMaxZoom()) {
			return zoomRatios.size() - 1;
		}
		// Finds the first adjacent pair that brackets 100 * zoomRatio and returns the upper entry;
		// e.g. with list 100,150,200 and 1.7, the value 170 lies between 150 and 200, so the
		// result is 200.
		for (int i = 1; i < zoomRatios.size(); i++) {
			if (zoomRatios.get(i) >= (100 * zoomRatio)
					&& zoomRatios.get(i - 1) <= (100 * zoomRatio)) {
				return zoomRatios.get(i);
			}
		}
		return zoomRatios.get(0);
	}

	/**
	 * Reads camera without a null check, so call it only while a camera is held; null means zoom
	 * is unsupported.
	 */
	private List<Integer> getAllZoomRatio() {
		Camera.Parameters params = camera.getParameters();
		if (params.isZoomSupported()) {
			return params.getZoomRatios();
		}
		return null;
	}

	public boolean open(SurfaceTexture surfaceTexture, int facing) {
		// Releases any previously opened device before another is acquired, and resets openFinish
		// until this open completes.
		close();
		cameraCount = Camera.getNumberOfCameras();
		this.facing = facing;
		cameraId = getCameraId(facing);
		// Display rotation in degrees, combined below with the sensor orientation to get the
		// display orientation.
		int wr = getWindowRotation(JcnApplication.getAppContext());
		try {
			camera = Camera.open(cameraId);
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
		if (camera != null) {
			Camera.Parameters parameters = camera.getParameters();
			// Continuous-picture focus is set only when listed, because setParameters rejects
			// unsupported values.
			if (parameters.getSupportedFocusModes().contains(
                    Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                parameters
                        .setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
            }
			CameraPreviewLevel previewLevel = CameraPreviewLevel
					.detectPreviewLevel();
			Point previewSize = getLargePreviewSize(camera, previewLevel);
			Camera.Size pictureSize = getLargePictureSize(camera);
			cameraInfo = getCameraInfo(cameraId);
			parameters.setPreviewSize(previewSize.y, previewSize.x);
            parameters.setPictureSize(pictureSize.width, pictureSize.height);
			// The JPEG rotation is the sensor orientation alone, with no adjustment for device
			// rotation.
			parameters.setRotation(cameraInfo.orientation);
			int[] range = getCorrectFps(parameters);
			// getCorrectFps yields 0,0 when no ranges are listed, and the camera's default range
			// is then kept.
			if (range[0] > 0) {
				parameters.setPreviewFpsRange(range[0], range[1]);
			}
			if (previewLevel.equals(CameraPreviewLevel.height)) {
				parameters.setRecordingHint(true);
			}
			try {
				camera.setDisplayOrientation(getCameraOrientation(cameraId, wr,
						cameraInfo));
				camera.setParameters(parameters);
				camera.setPreviewTexture(surfaceTexture);
				camera.setPreviewCallback(previewCallback);
				camera.startPreview();
				// The reported size changes only after preview has started, so a failed open keeps
				// the previous values.
				previewWidth = previewSize.x;
				preiviewHeight = previewSize.y;
			} catch (Exception e) {
				e.printStackTrace();
				return false;
			}
		}
		// Also reached when Camera.open returned null, in which case nothing was configured.
		openFinish = true;
		return true;
	}

	@Override
	public void close() {
		// Cleared first so the zoom calls stop touching the camera even if the release below
		// throws.
		openFinish = false;
		try {
			if (camera != null) {
				// Detaches the frame callback, stops preview and releases the device; nulling the
				// field makes a repeated close do nothing.
				camera.setPreviewCallback(null);
				camera.stopPreview();
				camera.release();
				camera = null;
			}
			if (surfaceTexture != null) {
				surfaceTexture = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private int[] getCorrectFps(Camera.Parameters params) {
		List<int[]> fpsRanges = params.getSupportedPreviewFpsRange();
		// Ranges are fps times 1000. Low and high are searched separately, so they may come from
		// different ranges: 15000–30000 and 24000–24000 together give 24000–30000. If either is
		// missing, getMaxFps is used.
		int[] out = new int[2];
		int lowDefaultFps = 24 * 1000;
		int highDefaultFps = 30 * 1000;
		out[0] = lowDefaultFps;
		out[1] = highDefaultFps;
		boolean lowFpsFound = false;
		for (int i = 0; i < fpsRanges.size(); ++i) {
			int[] fpsRange = fpsRanges.get(i);
			if (out[0] == fpsRange[0]) {
				lowFpsFound = true;
				break;
			}
		}
		boolean highFpsFound = false;
		for (int i = 0; i < fpsRanges.size(); ++i) {
			int[] fpsRange = fpsRanges.get(i);
			if (out[1] == fpsRange[1]) {
				highFpsFound = true;
				break;
			}
		}
		if (!lowFpsFound || !highFpsFound) {// 使用最高fps
			out = getMaxFps(params);
		}
		return out;
	}

	private int[] getMaxFps(Camera.Parameters params) {
		int[] out = new int[2];
		List<int[]> fpsRanges = params.getSupportedPreviewFpsRange();
		out[0] = 0;
		out[1] = 0;
		// First pass keeps the range with the highest maximum; an empty list leaves 0,0.
		for (int i = 0; i < fpsRanges.size(); ++i) {
			int[] fpsRange = fpsRanges.get(i);
			if (out[1] < fpsRange[1]) {
				out = fpsRange;
			}
		}
		// Among ranges at least that high, this prefers a higher minimum; e.g. 15000–30000,
		// 30000–30000, 7000–24000 ends at 30000–30000. The result is the list's own array.
		for (int i = 0; i < fpsRanges.size(); ++i) {
			int[] fpsRange = fpsRanges.get(i);
			if (out[1] <= fpsRange[1] && out[0] < fpsRange[0]) {
				out = fpsRange;
			}
		}
		return out;
	}

	/**
	 * Paramters:0,CameraInfo.CAMERA_FACING_BACK;1
	 * .CameraInfo.CAMERA_FACING_FRONT
	 */
	public static int getCameraId(int facing) {
		// Returns the first id with the matching facing, or 0 if none matches.
		int numberOfCameras = Camera.getNumberOfCameras();
		for (int i = 0; i < numberOfCameras; i++) {
			if (getCameraInfo(i).facing == facing) {
				return i;
			}
		}
		return 0;

	}

	private static Camera.CameraInfo getCameraInfo(int cameraId) {
		Camera.CameraInfo info = new Camera.CameraInfo();
		Camera.getCameraInfo(cameraId, info);
		return info;
	}

	private Camera.PreviewCallback previewCallback = new Camera.PreviewCallback() {

		@Override
		public void onPreviewFrame(byte[] data, Camera camera) {
			if (previewListener != null) {
				// Width and height are read at delivery time, so they follow the latest open.
				previewListener.onFrame(data, getWidth(),
						getHeight());
			}
			// Hands the byte array back to the camera's callback buffer queue for reuse.
			camera.addCallbackBuffer(data);// 循环使用
		}
	};

	/**
	 * 获取摄像头当前方向应点转角度
	 */
	private int getWindowRotation(Context context) {
		// A null context gives 90, and a missing WindowManager or Display gives 0; otherwise the
		// Surface rotation constant maps to its degrees.
		int rotate = 90;
		if (context == null) {
			return rotate;
		}
		WindowManager wm = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		if (wm == null) {
			return 0;
		}
		Display display = wm.getDefaultDisplay();
		if (display == null) {
			return 0;
		}
		int rotation = display.getRotation();
		switch (rotation) {
		case Surface.ROTATION_0:
			rotate = 0;
			break;

		case Surface.ROTATION_90:
			rotate = 90;
			break;
		case Surface.ROTATION_180:
			rotate = 180;
			break;
		case Surface.ROTATION_270:
			rotate = 270;
			break;
		default:
			rotate = 0;
			break;
		}
		return rotate;
	}

	/**
	 * 获取图片的尺寸
	 */
	private Camera.Size getLargePictureSize(Camera camera) {
		if (camera != null) {
			List<Camera.Size> picSizes = camera.getParameters()
					.getSupportedPictureSizes();
			// Starts from the first listed size and moves to any wider one whose height/width is
			// strictly between 0.5 and 0.6, e.g. 1920x1080 at 0.5625; 1600x1200 at 0.75 is
			// skipped, and the first entry is kept whatever its shape.
			Camera.Size temSize = picSizes.get(0);
			for (int i = 1; i < picSizes.size(); i++) {
				float scale = (float) (picSizes.get(i).height)
						/ picSizes.get(i).width;
				if (temSize.width < picSizes.get(i).width && scale < 0.6f
						&& scale > 0.5f)
					temSize = picSizes.get(i);
			}
			return temSize;
		}
		return null;
	}

	private int getCameraOrientation(int cameraId, int windowRotation,
			Camera.CameraInfo cameraInfo) {

		int result;
		// Front cameras are mirrored, so the sum is negated: orientation 270 with rotation 0 gives
		// 270, then (360 - 270) % 360 = 90.
		if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
			result = (cameraInfo.orientation + windowRotation) % 360;
			result = (360 - result) % 360;
		} else {
			// Back camera: orientation 90 with rotation 90 gives 0.
			result = (cameraInfo.orientation - windowRotation + 360) % 360;
		}
		return result;
	}

	/**
	 * 获得相机preview的大小
	 */
	private Point getLargePreviewSize(Camera camera,
			CameraPreviewLevel previewLevel) {
		// Without a camera, the fixed size of the height level is used.
		if (camera == null) {
			return swithPreviewLevel(CameraPreviewLevel.height);
		}
		List<Camera.Size> preiviewSizes = camera.getParameters()
				.getSupportedPreviewSizes();
		// previewRatio is never changed in this class, so the 4:3 lookup always runs first, and
		// the code below runs only when it returns null.
		if (previewRatio == TYPE_PREIVEW_RATIO_43) {
			Point point = swithPreviewLevelVt43(preiviewSizes, previewLevel);
			if (point != null) {
				return point;
			}
		}
		int checkWidth = 960;
		int checkHeight = 540;
		boolean support = false;
		switch (previewLevel) {
		case height:
		case mHeight:
			return swithPreviewLevel(previewLevel);
		default:
			// Other levels need a listed 960x540 size, or they drop to low.
			for (int i = 0; i < preiviewSizes.size(); i++) {
				if (preiviewSizes.get(i).width == checkWidth
						&& preiviewSizes.get(i).height == checkHeight) {
					support = true;
					break;
				}
			}
			if (!support) {
				return swithPreviewLevel(CameraPreviewLevel.low);
			}
			// The camera's current default size must be exactly 16:9 in float to give mid:
			// 1920x1080 gives 1.7777778 and mid, 1280x960 gives low, and a null or non-positive
			// size gives height.
			Camera.Size size = camera.getParameters().getPreviewSize();
			if (size == null || size.width <= 0 || size.height <= 0) {
				return swithPreviewLevel(CameraPreviewLevel.height);
			}
			float rate = 1.7777778f;
			float preview = size.width / (float) size.height;
			if (rate != preview) {
				return swithPreviewLevel(CameraPreviewLevel.low);
			}
			return swithPreviewLevel(CameraPreviewLevel.mid);
		}
	}

	/**
	 * 获取预览规格
	 */
	private Point swithPreviewLevel(CameraPreviewLevel previewLevel) {
		// Stores the chosen level; x comes from the level's width and y from its 16:9 height, and
		// they become previewWidth and preiviewHeight.
		this.previewLevel = previewLevel;
		return new Point(previewLevel.getWidth(previewLevel),
				previewLevel.getHeightBy169(previewLevel));
	}

	private Point swithPreviewLevelVt43(List<Camera.Size> preiviewSizes,
			CameraPreviewLevel previewLevel) {
		// Stores the level; the 4:3 size from CameraPreviewLevel may be null, which sends the
		// caller to the 16:9 path.
		this.previewLevel = previewLevel;
		return previewLevel.getHeightBy43(preiviewSizes, previewLevel);
	}

	/**
	 * getMaxZoom returns these defaults, index 0 and ratio 1, when zoom is unsupported.
	 */
	public class Zoom {
		public int maxZoom = 0;
		public float maxRatio = 1.0f;
	}
}
