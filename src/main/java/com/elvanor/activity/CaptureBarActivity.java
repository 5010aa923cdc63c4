/*
 * Runs a QR-code scan screen: a camera preview drawn into a SurfaceView, an animated scan line,
 * and a CaptureHandler created in initCamera, while handleResult acts on decoded text. The camera
 * opens only once the surface exists, either straight from onResume or from surfaceCreated.
 * onPause stops the handler and closes the driver, so the next resume starts over. initCamera maps
 * the on-screen crop rectangle to camera-resolution coordinates and stores them with cropReady. A
 * beep and a vibration mark each result.
 */
package com.elvanor.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.graphics.Point;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.elvanor.R;
import com.elvanor.camera.CameraManager;
import com.elvanor.i.capture.CaptureHandler;
import com.elvanor.i.capture.InactivityTimer;

import java.io.IOException;

public class CaptureBarActivity extends BaseActivity implements SurfaceHolder.Callback {
    /**
     * Set in surfaceCreated and cleared in surfaceDestroyed. onResume reads it to decide whether
     * to open the camera now or wait for the callback.
     */
    private boolean hasSurface;
    private boolean playBeep;
    private boolean vibrate;
    private MediaPlayer mediaPlayer;
    private InactivityTimer inactivityTimer;
    /**
     * Crop rectangle in camera-resolution pixels, filled by initCamera. All four values stay 0 and
     * cropReady stays false until the camera first opens.
     */
    private int cropLeft = 0;
    private int cropTop = 0;
    private int cropWidth = 0;
    private int cropHeight = 0;
    private RelativeLayout containerLayout = null;
    private RelativeLayout cropLayout = null;
    private boolean cropReady = false;

    private CaptureHandler handler;
    boolean active = true;
	/**
	 * Completion listener attached to the beep MediaPlayer.
	 */
	private final MediaPlayer.OnCompletionListener beepListener = new PlaybackCompletionListener(this);

	
	public boolean isCropReady() {
        return cropReady;
    }

    public void setCropReady(boolean cropReady) {
        this.cropReady = cropReady;
    }

    public int getCropLeft() {
        return cropLeft;
    }

    public void setCropLeft(int cropLeft) {
        this.cropLeft = cropLeft;
    }

    public int getCropTop() {
        return cropTop;
    }

    public void setCropTop(int cropTop) {
        this.cropTop = cropTop;
    }

    public int getCropWidth() {
        return cropWidth;
    }

    public void setCropWidth(int cropWidth) {
        this.cropWidth = cropWidth;
    }

    public int getCropHeight() {
        return cropHeight;
    }

    public void setCropHeight(int cropHeight) {
        this.cropHeight = cropHeight;
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_qr_scan);
        setLeft2Visible(false);
        setHeaderTitle("扫一扫");
        // CameraManager must be initialised here, before initCamera calls getInstance.
        CameraManager.init(getApplication());
        hasSurface = false;
        inactivityTimer = new InactivityTimer(this);
        containerLayout = (RelativeLayout) findViewById(R.id.capture_containter);
        cropLayout = (RelativeLayout) findViewById(R.id.capture_crop_layout);

        ImageView mQrLineView = (ImageView) findViewById(R.id.capture_scan_line);
        // The scan line moves from the top to 90% of its parent's height over 1500 ms. It repeats
        // forever (-1) and reverses each time, so it sweeps down and back up.
        TranslateAnimation mAnimation = new TranslateAnimation(TranslateAnimation.ABSOLUTE, 0f,
                TranslateAnimation.ABSOLUTE, 0f, TranslateAnimation.RELATIVE_TO_PARENT, 0.0f,
                TranslateAnimation.RELATIVE_TO_PARENT, 0.9f);
        mAnimation.setDuration(1500);
        mAnimation.setRepeatCount(-1);
        mAnimation.setRepeatMode(Animation.REVERSE);
        mAnimation.setInterpolator(new LinearInterpolator());
        mQrLineView.setAnimation(mAnimation);
    }

    @Override
    protected void onResume() {
        super.onResume();
        SurfaceView surfaceView = (SurfaceView) findViewById(R.id.capture_preview);
        SurfaceHolder surfaceHolder = surfaceView.getHolder();
        // On the first resume the surface does not exist yet, so this activity registers as the
        // holder callback and the camera opens in surfaceCreated. After a pause the surface may
        // still exist, and then the camera opens here.
        if (hasSurface) {
            initCamera(surfaceHolder);
        } else {
            surfaceHolder.addCallback(this);
            surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        }
        playBeep = true;
        AudioManager audioService = (AudioManager) getSystemService(AUDIO_SERVICE);
        // The beep plays only in normal ringer mode; silent and vibrate modes turn it off, while
        // vibration stays on.
        if (audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
            playBeep = false;
        }
        initBeepSound();
        vibrate = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // quitSynchronously stops the decode handler before the camera driver closes. Clearing
        // handler lets initCamera build a fresh one on the next resume.
        if (handler != null) {
            handler.quitSynchronously();
            handler = null;
        }
        CameraManager.getInstance().closeDriver();
    }

    @Override
    protected void onDestroy() {
        // The media player is released here rather than in onPause, so one player is reused across
        // resumes; initBeepSound creates a player only when it is null.
        inactivityTimer.shutdown();
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        super.onDestroy();
    }

    /**
     * Web links whose host is the sign-in host start SignInRunnable on a background thread. Other
     * links open in a viewer, and any other text is shown as a toast. The preview then restarts so
     * scanning continues.
     */
    public void handleResult(String resultString) {
        inactivityTimer.onActivity();
        playBeepAndVibrate();
        // Any text starting with http, which includes https, is treated as a link.
        if (resultString.startsWith("http") || resultString.startsWith("https")) {
            if ("app.scanjob.example".equals(Uri.parse(resultString).getHost())) {
                // SignInRunnable gets this activity and the scanned text, and runs on its own
                // thread, off the UI thread.
                SignInRunnable runnable = new SignInRunnable(this, resultString);
                new Thread(runnable).start();
            } else {
                Uri uri = Uri.parse(resultString);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    context.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(getApplicationContext(), resultString, Toast.LENGTH_SHORT).show();
                }
            }
        } else {
            Toast.makeText(getApplicationContext(), resultString, Toast.LENGTH_SHORT).show();
        }
        // Sends restart_preview so scanning resumes after each result.
        handler.sendEmptyMessage(R.id.restart_preview);
    }


    private void initCamera(SurfaceHolder surfaceHolder) {
        try {
            CameraManager.getInstance().openCamera(surfaceHolder);
            // the preview is rotated, so the crop area is scaled with swapped axes
            Point point = CameraManager.getInstance().getCameraResolution();
            int width = point.y;
            int height = point.x;
            // Each crop value is scaled by camera size over container size. With a camera
            // resolution of 1280x720 the width used is 720, so a crop box at left 90 in a
            // 1080-wide container gives 90*720/1080 = 60. Multiplication comes before division so
            // integer math keeps precision.
            int cropLeft = cropLayout.getLeft() * width / containerLayout.getWidth();
            int cropTop = cropLayout.getTop() * height / containerLayout.getHeight();
            int cropWidth = cropLayout.getWidth() * width / containerLayout.getWidth();
            int cropHeight = cropLayout.getHeight() * height / containerLayout.getHeight();
            setCropLeft(cropLeft);
            setCropTop(cropTop);
            setCropWidth(cropWidth);
            setCropHeight(cropHeight);
            setCropReady(true);
        } catch (IOException ioe) {
            return;
        } catch (RuntimeException e) {
            return;
        }
        // An existing handler is reused; onPause nulls it, so each resume after a pause gets a new
        // one.
        if (handler == null) {
            handler = new CaptureHandler(this);
        }
    }

    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    public void surfaceCreated(SurfaceHolder holder) {
        // The flag stops a second surfaceCreated from opening the camera twice.
        if (!hasSurface) {
            hasSurface = true;
            initCamera(holder);
        }
    }

    public void surfaceDestroyed(SurfaceHolder holder) {
        hasSurface = false;

    }

    public Handler getHandler() {
        return handler;
    }

    private void initBeepSound() {
        // Builds a player only when beeps are on and none exists, so repeated resumes reuse one
        // prepared player.
        if (playBeep && mediaPlayer == null) {
            setVolumeControlStream(AudioManager.STREAM_MUSIC);
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setOnCompletionListener(beepListener);

            AssetFileDescriptor file = getResources().openRawResourceFd(R.raw.beep);
            try {
                // The raw resource is read through its descriptor with offset and length, and the
                // descriptor is closed once the data source is set.
                mediaPlayer.setDataSource(file.getFileDescriptor(), file.getStartOffset(), file.getLength());
                file.close();
                mediaPlayer.setVolume(0.5f, 0.5f);
                mediaPlayer.prepare();
            } catch (IOException e) {
                // On failure the player is released and set to null, so playBeepAndVibrate skips
                // the sound.
                mediaPlayer.release();
                mediaPlayer = null;
                try {
                    file.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    private void playBeepAndVibrate() {
        if (playBeep && mediaPlayer != null) {
            mediaPlayer.start();
        }
        if (vibrate) {
            Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
            // Vibrates for 200 ms on every result, because vibrate is set to true on each resume.
            vibrator.vibrate(200);
        }
    }
}
