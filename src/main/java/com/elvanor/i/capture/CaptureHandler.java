/*
 * Drives barcode scanning from the main thread. The constructor starts a DecodeThread and the
 * camera preview, then requests the first frame and autofocus. After a failed decode it asks for
 * another frame for the decode thread; after a success it passes the text to the activity and
 * stops asking for frames until a restart. quitSynchronously stops the preview, ends the decode
 * thread's looper, waits for the thread, and drops pending messages.
 */
package com.elvanor.i.capture;

import android.os.Handler;
import android.os.Message;

import com.elvanor.R;
import com.elvanor.activity.CaptureBarActivity;
import com.elvanor.camera.CameraManager;

public final class CaptureHandler extends Handler
{
	DecodeThread	decodeThread	= null;
	CaptureBarActivity	activity		= null;
	private DecodeState	state;
	
	@SuppressWarnings("deprecation")
	public CaptureHandler(CaptureBarActivity activity)
	{
		this.activity = activity;
		decodeThread = new DecodeThread(activity);
		decodeThread.start();
		// Starting in SUCCESS lets the restartPreviewAndDecode call below pass its guard.
		state = DecodeState.SUCCESS;
		CameraManager.getInstance().startPreview();
		restartPreviewAndDecode();
	}
	
	@Override
	public void handleMessage(Message message)
	{
		switch (message.what)
		{
			case R.id.auto_focus:
				if (state == DecodeState.PREVIEW)
				{
					CameraManager.getInstance().requestAutoFocus(this, R.id.auto_focus);
				}
				break;
			case R.id.decode_failed:
				// 解码失败
				state = DecodeState.PREVIEW;
				CameraManager.getInstance().requestPreviewFrame(decodeThread.getHandler(), R.id.decode);
				break;
			case R.id.decode_succeeded:
				// 解码成功
				state = DecodeState.SUCCESS;
				activity.handleResult((String) message.obj);
				break;
			case R.id.restart_preview:
				restartPreviewAndDecode();
				break;
		}
	}
	
	@SuppressWarnings("deprecation")
	public void quitSynchronously()
	{
		state = DecodeState.DONE;
		CameraManager.getInstance().stopPreview();
		// The looper has to quit before join, so that the decode thread's run can return.
		decodeThread.getHandler().getLooper().quit();
		try
		{
			decodeThread.join();
		}
		catch (InterruptedException e)
		{
			Thread.currentThread().interrupt();
		}
		removeMessages(R.id.decode_succeeded);
		removeMessages(R.id.decode_failed);
		removeMessages(R.id.decode);
		removeMessages(R.id.auto_focus);
	}
	
	@SuppressWarnings("deprecation")
	private void restartPreviewAndDecode()
	{
		// This guard keeps a repeated restart during PREVIEW from queuing duplicate frame and
		// focus requests.
		if (state == DecodeState.SUCCESS)
		{
			state = DecodeState.PREVIEW;
			CameraManager.getInstance().requestPreviewFrame(decodeThread.getHandler(), R.id.decode);
			CameraManager.getInstance().requestAutoFocus(this, R.id.auto_focus);
		}
	}
	
}
