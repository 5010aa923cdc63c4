package com.elvanor.activity;

import android.widget.ImageButton;
import android.widget.ImageView;

/**
 * Caches the image view and delete button of one release grid cell so that a recycled row skips
 * findViewById.
 */
class ReleaseImageHolder {

    final ReleaseImageAdapter adapter;

    public ReleaseImageHolder(ReleaseImageAdapter adapter) {
        this.adapter = adapter;
    }

    public ImageView image;
    public ImageButton selectButton;
}
