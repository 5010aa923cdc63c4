/*
 * Passes a name only when it ends in lowercase .jpg, .png or .jpeg. The dir argument is never
 * checked, so a subfolder named like an image also passes.
 */
package com.elvanor.activity;

import java.io.File;
import java.io.FilenameFilter;

// 统计文件夹中的图片数量
class PhotoImageFilenameFilter implements FilenameFilter {
    final PhotoLoadImagesRunnable runnable;

    PhotoImageFilenameFilter(PhotoLoadImagesRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public boolean accept(File dir, String filename) {
        return filename.endsWith(".jpg") || filename.endsWith(".png") || filename.endsWith(".jpeg");
    }
}
