/*
 * Runs on the decode thread's looper. A decode message carries one preview frame, which is rotated
 * and then decoded by ZbarManager inside the activity's crop rectangle. The result goes back to
 * the activity's handler as decode_succeeded with the text, or as decode_failed. After a success
 * with the crop ready, the cropped area is also saved as a JPEG thumbnail at one fixed path in
 * external storage, replacing the earlier file. A quit message stops the looper.
 */
package com.elvanor.i.capture;

import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.elvanor.R;
import com.elvanor.activity.CaptureBarActivity;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.zbar.lib.ZbarManager;

import java.io.File;
import java.io.FileOutputStream;

final class DecodeHandler extends Handler
{
    
    CaptureBarActivity activity        = null;
    
    DecodeHandler(CaptureBarActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void handleMessage(Message message)
    {
        switch (message.what)
        {
            case R.id.decode:
                // arg1 and arg2 carry the frame's width and height.
                decode2((byte[]) message.obj, message.arg1, message.arg2);
                break;
            case R.id.quit:
                Looper.myLooper().quit();
                break;
        }
    }
    
    private void decode2(byte[] data, int width, int height)
    {
        // After the 90° turn the sides swap; for example, a 640x480 frame is decoded as 480 wide
        // and 640 high.
        int required_width = height;
        int required_height = width;
        data = transform(data, width, height); // 将预览帧旋转90度，宽高互换
        
        String result = new ZbarManager().decode(data, required_width, required_height, true, activity.getCropLeft(), activity
                .getCropTop(), activity.getCropWidth(), activity.getCropHeight());
        if (result != null)
        {
            if (activity.isCropReady())
            {
                // The crop is taken from the rotated data, so the crop coordinates refer to the
                // turned image.
                PlanarYUVLuminanceSource newSource = new PlanarYUVLuminanceSource(data, required_width, required_height, activity
                        .getCropLeft(), activity.getCropTop(), activity.getCropWidth(), activity.getCropHeight(), false);
                int[] myPixels = newSource.renderThumbnail();
                int widthThumb = newSource.getThumbnailWidth();
                Bitmap bmp = Bitmap.createBitmap(myPixels, 0, widthThumb, widthThumb, newSource.getThumbnailHeight(), Bitmap.Config.ARGB_8888);
                try
                {
                    String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Qrcode/";
                    File file = new File(path);
                    if (!file.exists())
                    {
                        file.mkdirs();
                    }
                    
                    file = new File(path + "Qrcode.jpg");
                    
                    // Deleting and then recreating the file keeps only the latest capture at this
                    // path.
                    if (file.exists())
                    {
                        file.delete();
                    }

                    file.createNewFile();

                    FileOutputStream fos = new FileOutputStream(file);

                    bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);

                    fos.flush();

                    fos.close();
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
            if (activity.getHandler() != null)
            {
                Message msg = new Message();
                msg.obj = result;
                msg.what = R.id.decode_succeeded;;
                activity.getHandler().sendMessage(msg);
            }
        }
        else
        {
            // With no activity handler, the failure is not reported, and this class requests no
            // new frame.
            if (activity.getHandler() != null)
            {
                activity.getHandler().sendEmptyMessage(R.id.decode_failed);
            }
        }
    }
    
    /**
     * Only the first width*height bytes (the luminance plane) are rotated, and the rest of the
     * copy stays zero. For example, with width 4 and height 2, source byte x=0, y=0 goes to index
     * 0*2+2-0-1 = 1, so the top-left moves to the top-right, which is a clockwise turn.
     */
    private byte[] transform(byte[] data, int width, int height)
    {
        byte[] yuv = new byte[data.length];
        for (int x = 0; x < height; x++)
        {
            for (int y = 0; y < width; y++)
            {
                yuv[y * height + height - x - 1] = data[x * width + y];
            }
        }
        return yuv;
    }
}
