/*
 * Restores full window opacity when the folder popup closes, undoing the 0.3 alpha that
 * PhotoPopupShowClickListener sets when it opens.
 */
package com.elvanor.activity;

import android.view.WindowManager;
import android.widget.PopupWindow.OnDismissListener;

// 图片裹popup 监听器
class PhotoPopupDismissListener implements OnDismissListener {
    final PhotoActivity activity;

    PhotoPopupDismissListener(PhotoActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = 1.0F;
        activity.getWindow().setAttributes(lp);
    }
}
