/*
 * Decodes image files into down-sampled bitmaps and can re-encode the result as JPEG bytes. Each
 * method picks BitmapFactory's inSampleSize from the file's byte length, so larger files load at
 * lower resolution. There are two size ladders. decodeBitmapFromPath keeps full size for files
 * under 20 KB, while decodeSampledBitmap, which toJpegBytes uses, halves even the smallest file.
 */
package com.elvanor.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;

public class BitmapUtils {

    /**
     * 将图片转换为bitmap<br/>
     * 减少像素，缩小图片，节省内存
     */
    public static Bitmap decodeBitmapFromPath(String fileName) {
        Bitmap bm = null;
        // A null or empty path returns null without touching the file system. A missing file has
        // length 0, so it gets sample size 1, and decodeFile then yields null.
        if (fileName != null && fileName.length() >= 1) {
            File file = new File(fileName);
            BitmapFactory.Options opt = new BitmapFactory.Options();
            if (file.length() < 20480) { // 0-20k
                opt.inSampleSize = 1;
            } else if (file.length() < 51200) { // 20-50k
                opt.inSampleSize = 2;
            } else if (file.length() < 307200) { // 50-300k
                // Example: a 102400-byte file is not under 51200 but is under 307200, so it
                // decodes at a quarter of its width and height.
                opt.inSampleSize = 4;
            } else if (file.length() < 819200) { // 300-800k
                opt.inSampleSize = 6;
            } else if (file.length() < 1048576) { // 800-1024k
                opt.inSampleSize = 8;
            } else { // 1024k+
                opt.inSampleSize = 10;
            }
            bm = BitmapFactory.decodeFile(file.getPath(), opt);
        }
        return bm;
    }

    /**
     * 将图片转换为bitmap并返回字节数组<br/>
     */
    public static byte[] toJpegBytes(File file) {
        Bitmap bitmap = decodeSampledBitmap(file);
        // A failed decode gives null rather than an empty array.
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        //把位图转换为JPEG格式的输出流对象，第一个参数是要转换的格式（压缩类型）,第二个参数为压缩质量，原品质的话为100,第三个参数为目标输出流对象
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, os);
        byte[] bytes = os.toByteArray();
        return bytes;
    }

    public static Bitmap decodeSampledBitmap(File file) {
        BitmapFactory.Options opt = new BitmapFactory.Options();
        if (file.length() < 1024 * 1024 * 2) { // 0-2M
            opt.inSampleSize = 2;
        } else if (file.length() < 1024 * 1024 * 4) { // 2-4M
            opt.inSampleSize = 4;
        } else if (file.length() < 1024 * 1024 * 6) { // 4-6M
            opt.inSampleSize = 6;
        } else if (file.length() < 1024 * 1024 * 8) { // 6-8M
            opt.inSampleSize = 8;
        } else {
            opt.inSampleSize = 10;
        }
        return BitmapFactory.decodeFile(file.getPath(), opt);
    }

}
