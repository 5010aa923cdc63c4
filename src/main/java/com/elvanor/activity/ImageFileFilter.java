/*
 * Accepts only names that end in lowercase .jpg, .png or .jpeg. A folder listing filtered by it
 * returns just those images, so .JPG or .gif entries are left out.
 */
package com.elvanor.activity;

import java.io.File;
import java.io.FilenameFilter;

// 只列出文件夹中的图片
class ImageFileFilter implements FilenameFilter {
    final PhotoActivity activity;

    ImageFileFilter(PhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean accept(File dir, String filename) {
        return filename.endsWith(".jpg") || filename.endsWith(".png") || filename.endsWith(".jpeg");
    }
}
