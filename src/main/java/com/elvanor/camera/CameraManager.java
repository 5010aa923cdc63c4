package com.elvanor.camera;

import android.content.Context;
import android.graphics.Point;
import android.hardware.Camera;
import android.os.Handler;
import android.view.SurfaceHolder;

import java.io.IOException;

/**
 * 相机管理: opens the device camera on the scan screen's surface, runs its preview and hands
 * single preview frames and auto-focus results to the scan handlers. init must run before
 * getInstance.
 */
@SuppressWarnings("deprecation")
public final class CameraManager {
	private static CameraManager cameraManager;

	final Context context;
	private Camera camera;
	/** Preview size as the camera gives it (landscape: x is the longer side). */
	Point cameraResolution;
	private boolean previewing;

	private CameraManager(Context context) {
		this.context = context;
	}

	public static void init(Context context) {
		if (cameraManager == null) {
			cameraManager = new CameraManager(context);
		}
	}

	public static CameraManager getInstance() {
		return cameraManager;
	}

	/**
	 * Opens the camera once and shows its preview on the holder, turned a quarter for the
	 * portrait screen.
	 */
	public void openCamera(SurfaceHolder holder) throws IOException {
		if (camera == null) {
			camera = Camera.open();
			if (camera == null) {
				throw new IOException("no camera");
			}
			camera.setPreviewDisplay(holder);
			Camera.Size size = camera.getParameters().getPreviewSize();
			cameraResolution = new Point(size.width, size.height);
			camera.setDisplayOrientation(90);
		}
	}

	public Point getCameraResolution() {
		return cameraResolution;
	}

	/** Releases the camera; openCamera opens it again. */
	public void closeDriver() {
		if (camera != null) {
			camera.release();
			camera = null;
			previewing = false;
		}
	}

	public void startPreview() {
		if (camera != null && !previewing) {
			camera.startPreview();
			previewing = true;
		}
	}

	public void stopPreview() {
		if (camera != null && previewing) {
			camera.setOneShotPreviewCallback(null);
			camera.stopPreview();
			previewing = false;
		}
	}

	/**
	 * The next preview frame goes to the handler as message (what, width, height, data).
	 */
	public void requestPreviewFrame(Handler handler, int message) {
		if (camera != null && previewing) {
			camera.setOneShotPreviewCallback(new PreviewFrameCallback(this, handler, message));
		}
	}

	/**
	 * Focuses once; the handler gets the message shortly after, to focus again.
	 */
	public void requestAutoFocus(Handler handler, int message) {
		if (camera != null && previewing) {
			camera.autoFocus(new AutoFocusRelay(handler, message));
		}
	}
}
