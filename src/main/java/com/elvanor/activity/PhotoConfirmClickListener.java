/*
 * Returns the selected image paths to the caller under the "imags" extra with result code 200,
 * then finishes PhotoActivity.
 */
package com.elvanor.activity;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

// 确定
class PhotoConfirmClickListener implements OnClickListener {
    final PhotoActivity activity;

    PhotoConfirmClickListener(PhotoActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent();
        intent.putExtra("imags", activity.imageAdapter.selectedPaths);
        // The close button finishes without setting this result.
        activity.setResult(200, intent);
        activity.finish();
    }
}
