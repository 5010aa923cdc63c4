/*
 * Closes PhotoActivity on a tap without calling setResult, so no selected paths are returned.
 */
package com.elvanor.activity;

import android.view.View;
import android.view.View.OnClickListener;

// 关闭
class PhotoCloseClickListener implements OnClickListener {
    final PhotoActivity activity;

    PhotoCloseClickListener(PhotoActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
