/*
 * Handles a tap on a top-level comment's reply control. A logged-out user gets a toast and the
 * login screen. A logged-in user has the comment's id stored in pageSize4, and that id is passed
 * to EdHuiFuActivity as the "remarkId" extra.
 */
package com.elvanor.activity;

import android.content.Intent;
import android.view.View;

import com.elvanor.entity.JobPingLun;
import com.elvanor.util.AppConfig;
import com.elvanor.util.LoginActivityLauncher;
import com.elvanor.util.ToastUtils;

class ParentReplyClickListener implements View.OnClickListener {
    final ReleaseJobPingLunAdapter adapter;
    final int position;

    ParentReplyClickListener(ReleaseJobPingLunAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        AppConfig.logError(adapter.activity.className, "====position=====handleParentClick====position====" + position);
        // Recorded before the login check, so it is set on both paths.
        adapter.activity.replyIndex = position;
        if (!adapter.activity.app.isLogin()) {
            ToastUtils.showToast(adapter.activity.context, "\u4eb2\uff0c\u767b\u5f55\u540e\u624d\u80fd\u8bc4\u8bba");
            LoginActivityLauncher.startLoginActivity(adapter.activity.context);
        } else {
            adapter.activity.pageSize4 = adapter.activity.pingLuns.get(position).id;
            Intent intent = new Intent(adapter.activity.context, EdHuiFuActivity.class);
            intent.putExtra("remarkId", adapter.activity.pageSize4);
            // Request code 100 is handed back to the activity's onActivityResult when the reply
            // screen finishes.
            adapter.activity.startActivityForResult(intent, 100);

        }
    }
}
