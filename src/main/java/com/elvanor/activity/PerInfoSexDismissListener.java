/*
 * Saves the profile whenever the sex dialog is dismissed: it copies the shown sex text into
 * activity.gender, then starts UserInfoSaveTask, whether or not the choice changed.
 */
package com.elvanor.activity;

import android.content.DialogInterface;
import android.content.DialogInterface.OnDismissListener;

// 性别popup监听器
class PerInfoSexDismissListener implements OnDismissListener {
    final PerInfoEditClickListener outer;

    PerInfoSexDismissListener(PerInfoEditClickListener listener) {
        super();
        this.outer = listener;
    }

    // popup 消失 调用 接口
    @Override
    public void onDismiss(DialogInterface dialog) {
        outer.activity.gender = outer.activity.sexText.getText().toString();

        new UserInfoSaveTask(outer.activity).execute();
    }
}
