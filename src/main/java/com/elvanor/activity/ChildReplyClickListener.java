/*
 * Handles a tap on the reply control of a child reply row. It records the parent comment's
 * position on the activity. A logged-out user then gets a toast and the login screen; a logged-in
 * user has that parent comment's id stored in the activity's pageSize4.
 */
package com.elvanor.activity;

import android.view.View;

import com.elvanor.entity.JobPingLun;
import com.elvanor.util.AppConfig;
import com.elvanor.util.LoginActivityLauncher;
import com.elvanor.util.ToastUtils;

class ChildReplyClickListener implements View.OnClickListener {
    final ReleaseJobPingLunAdapter adapter;
    final int groupPosition;

    ChildReplyClickListener(ReleaseJobPingLunAdapter adapter, int groupPosition) {
        this.adapter = adapter;
        this.groupPosition = groupPosition;
    }

    @Override
    public void onClick(View v) {
        AppConfig.logError(adapter.activity.className, "====groupPosition=====handleChildClick====groupPosition====" + groupPosition);
        // Set before the login check, so replyIndex changes even when login is required.
        adapter.activity.replyIndex = groupPosition;
        if (!adapter.activity.app.isLogin()) {
            ToastUtils.showToast(adapter.activity.context, "\u4eb2\uff0c\u767b\u5f55\u540e\u624d\u80fd\u8bc4\u8bba");
            LoginActivityLauncher.startLoginActivity(adapter.activity.context);
        } else {
            adapter.activity.pageSize4 = adapter.activity.pingLuns.get(groupPosition).id;

        }
    }
}
