/*
 * Finishes the image scan on the thread whose Looper this handler was created on. For any message,
 * whatever its what value, it dismisses the loading dialog, refreshes the grid and shows the
 * folder popup.
 */
package com.elvanor.activity;

import android.os.Handler;
import android.os.Message;

// 扫描handler
class PhotoHandler extends Handler {
    final PhotoActivity activity;

    PhotoHandler(PhotoActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        activity.loadingDialog.dismiss();
        activity.refreshImageGrid();
        activity.showFolderPopup();
    }
}
