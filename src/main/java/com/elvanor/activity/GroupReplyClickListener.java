/*
 * Starts a reply to a top-level comment; a logged-out user gets a toast and is sent to the login
 * screen instead. It records the comment's position in replyGroupPosition, which ReplyTask later
 * reads to pick the comment being answered.
 */
package com.elvanor.activity;

import android.view.View;

import com.elvanor.util.AppConfig;
import com.elvanor.util.LoginActivityLauncher;
import com.elvanor.util.SystemUtils;
import com.elvanor.util.ToastUtils;

class GroupReplyClickListener implements View.OnClickListener {
    final PingLunAdapter adapter;
    final int position;

    GroupReplyClickListener(PingLunAdapter adapter, int position) {
        this.adapter=adapter;
        this.position=position;
    }

    @Override
    public void onClick(View v) {
        AppConfig.logError(adapter.activity.className, "====position=====handleParentClick====position====" + position);
        // This is set before the login check, so it holds this position even if the user is sent
        // to log in.
        adapter.activity.replyGroupPosition = position;
        if (!adapter.activity.app.isLogin()) {
            ToastUtils.showToast(adapter.activity.context, "亲，登录后才能评论");
            LoginActivityLauncher.startLoginActivity(adapter.activity.context);
        } else {
            adapter.activity.remarkId = adapter.activity.comments.get(position).id;
            adapter.activity.commentMode = 0;
            adapter.activity.commentInputLayout.setVisibility(View.VISIBLE);
            adapter.activity.commentEdit.setHint("回复(此处不得超过144个字符)");
            SystemUtils.showKeyboard(adapter.activity.commentEdit);
        }
    }
}
