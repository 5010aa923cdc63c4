/*
 * Starts a reply to the comment that a tapped reply row belongs to. A logged-out user gets a toast
 * and is sent to the login screen instead.
 */
package com.elvanor.activity;

import android.view.View;

import com.elvanor.util.AppConfig;
import com.elvanor.util.LoginActivityLauncher;
import com.elvanor.util.SystemUtils;
import com.elvanor.util.ToastUtils;

class ChildItemReplyListener implements View.OnClickListener {
    final PingLunAdapter adapter;
    final int groupPosition;

    ChildItemReplyListener(PingLunAdapter adapter, int groupPosition) {
        this.adapter=adapter;
        this.groupPosition=groupPosition;
    }


    @Override
    public void onClick(View v) {
        AppConfig.logError(adapter.activity.className, "====groupPosition=====handleChildClick====groupPosition====" + groupPosition);
        // This is stored before the login check, so the group position is set even when the user
        // is sent off to log in.
        adapter.activity.replyGroupPosition = groupPosition;

        if (!adapter.activity.app.isLogin()) {
            ToastUtils.showToast(adapter.activity.context, "亲，登录后才能评论");
            LoginActivityLauncher.startLoginActivity(adapter.activity.context);
        } else {
            // The target is the parent comment's id, not the tapped reply's id, so a reply to a
            // reply lands under the same top-level comment.
            adapter.activity.remarkId = adapter.activity.comments.get(groupPosition).id;
            adapter.activity.commentMode = 0;
            adapter.activity.commentInputLayout.setVisibility(View.VISIBLE);
            adapter.activity.commentEdit.setHint("回复(此处不得超过144个字符)");
            SystemUtils.showKeyboard(adapter.activity.commentEdit);
        }
    }
}
