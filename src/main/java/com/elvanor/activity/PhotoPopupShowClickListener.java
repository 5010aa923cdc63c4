/*
 * Shows the folder popup as a dropdown under bottomLayout with the anim_popup_dir animation, and
 * dims the activity window to alpha 0.3.
 */
package com.elvanor.activity;

import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;

import com.elvanor.R;

// 打开popup 的监听器
class PhotoPopupShowClickListener implements OnClickListener {
    final PhotoActivity activity;

    PhotoPopupShowClickListener(PhotoActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.folderPopup.setAnimationStyle(R.style.anim_popup_dir);
        activity.folderPopup.showAsDropDown(activity.bottomLayout, 0, 0);

        // 设置背景颜色变暗
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        // PhotoPopupDismissListener sets alpha back to 1.0 when the popup is dismissed.
        lp.alpha = .3f;
        activity.getWindow().setAttributes(lp);
    }
}
