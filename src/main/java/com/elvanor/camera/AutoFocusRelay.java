package com.elvanor.camera;

import android.hardware.Camera;
import android.os.Handler;

/**
 * Tells the scan handler 1.5 s after each focus, so that it can focus again.
 */
@SuppressWarnings("deprecation")
final class AutoFocusRelay implements Camera.AutoFocusCallback {
	private static final long AUTO_FOCUS_INTERVAL_MS = 1500L;
	final Handler handler;
	final int message;

	AutoFocusRelay(Handler handler, int message) {
		this.handler = handler;
		this.message = message;
	}

	@Override
	public void onAutoFocus(boolean success, Camera camera) {
		handler.sendEmptyMessageDelayed(message, AUTO_FOCUS_INTERVAL_MS);
	}
}
