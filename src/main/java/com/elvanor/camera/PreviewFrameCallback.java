/*
 * Carries one camera preview frame to a handler. onPreviewFrame posts the raw bytes as the message
 * object, with the manager's preview width and height as arg1 and arg2.
 */
package com.elvanor.camera;

import android.hardware.Camera;
import android.os.Handler;

/**
 * Hands one preview frame with its size to the decode handler.
 */
@SuppressWarnings("deprecation")
final class PreviewFrameCallback implements Camera.PreviewCallback {
	final CameraManager manager;
	final Handler handler;
	final int message;

	PreviewFrameCallback(CameraManager manager, Handler handler, int message) {
		this.manager = manager;
		this.handler = handler;
		this.message = message;
	}

	@Override
	public void onPreviewFrame(byte[] data, Camera camera) {
		handler.obtainMessage(message, manager.cameraResolution.x, manager.cameraResolution.y, data).sendToTarget();
	}
}
