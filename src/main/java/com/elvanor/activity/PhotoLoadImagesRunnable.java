/*
 * Scans the device's JPEG and PNG images from MediaStore, oldest first, and builds one ImageFloder
 * per parent directory on the activity. Each new directory records its path, the first image met
 * there, and the number of files PhotoImageFilenameFilter accepts. These counts are summed into
 * imageCount, and the directory with the most files becomes imageDir. At the end it sends a
 * message to activity.handler so PhotoHandler updates the screen.
 */
package com.elvanor.activity;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;

import com.elvanor.entity.ImageFloder;
import com.elvanor.util.AppConfig;

import java.io.File;

class PhotoLoadImagesRunnable implements Runnable {
    final PhotoActivity activity;

    PhotoLoadImagesRunnable(PhotoActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void run() {
        Uri mImgUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        ContentResolver mContentResolver = activity.getContentResolver();
        String firstImage = null;
        Cursor mCursor = mContentResolver.query(mImgUri, null,
                MediaStore.Images.Media.MIME_TYPE + "=? or "
                        + MediaStore.Images.Media.MIME_TYPE + "=?",
                new String[]{"image/jpeg", "image/png"}, MediaStore.Images.Media.DATE_ADDED + " ASC");
        Log.e("TAG", mCursor.getCount() + "");

        while (mCursor.moveToNext()) {
            //获取图片的路径
            String path = mCursor.getString(mCursor
                    .getColumnIndex(MediaStore.Images.Media.DATA));
            AppConfig.logError(activity.TAG, "==========" + path);
            if (path == null)
                continue;
            mCursor.getColumnIndex(MediaStore.Images.Media._ID);
            mCursor.getColumnIndex(MediaStore.Images.Thumbnails.IMAGE_ID);
            Log.e("TAG", path);
            if (firstImage == null)
                firstImage = path;
            File parentFile = new File(path).getParentFile();
            if (parentFile == null)
                continue;
            String dirPath = parentFile.getAbsolutePath();
            ImageFloder imageFloder = null;
            // 防止多次扫描同一个文件夹
            if (activity.loadedNames.contains(dirPath)) {
                continue;
            } else {
                activity.loadedNames.add(dirPath);
                imageFloder = new ImageFloder();
                imageFloder.setDir(dirPath);
                imageFloder.setFirstImagePath(path);
            }

            int picSize = 0;
            try {
                // If listing fails, for example when list returns null, the exception is caught
                // and the directory counts as 0 images.
                picSize = parentFile.list(new PhotoImageFilenameFilter(this))
                        .length;
            } catch (Exception ex) {

            }
            activity.imageCount += picSize;

            imageFloder.setCount(picSize);
            activity.folders.add(imageFloder);

            // The strict greater-than keeps the earlier directory on ties: counts 5 then 5 leave
            // the first directory as imageDir, while 5 then 8 move it to the second.
            if (picSize > activity.selectedCount) {
                activity.selectedCount = picSize;
                activity.imageDir = parentFile;
            }

        }
        mCursor.close();

        // 扫描完成，释放已扫描目录集合
        activity.loadedNames = null;

        activity.handler.sendEmptyMessage(0x110);
    }
}
