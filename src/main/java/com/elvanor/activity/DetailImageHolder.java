/*
 * Caches the image view and delete button of one detail grid cell so that a recycled row skips
 * findViewById.
 */
package com.elvanor.activity;

import android.widget.ImageButton;
import android.widget.ImageView;

class DetailImageHolder {

    final DetailImageAdapter adapter;

    public DetailImageHolder(DetailImageAdapter adapter) {
        this.adapter = adapter;
    }

    public ImageView image;
    public ImageButton selectButton;
}
