/*
 * Shows a toast with "photo" followed by the tapped position, for example "photo3" for the fourth
 * item; nothing else about the item is used.
 */
package com.elvanor.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.elvanor.util.ToastUtils;

class PhotoItemClickListener2 implements OnItemClickListener {
    final PhotoActivity activity;

    PhotoItemClickListener2(PhotoActivity photoActivity) {
        super();
        this.activity = photoActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view,
                            int position, long id) {
        ToastUtils.showToast(activity.context, "photo" + position);
    }
}
