/*
 * Posts a reply to the comment at the activity's replyGroupPosition. On success it shows the reply
 * at once by inserting a local entry, built from the logged-in user's profile, at the top of that
 * comment's replies. It then redraws the list instead of reloading it. onPreExecute reads
 * replyGroupPosition and commentContent, so both must be set before execute. Failures go to
 * ApiRequest.handleResponse.
 */
package com.elvanor.activity;

import android.view.View;

import com.elvanor.entity.PingLinHui;
import com.elvanor.entity.ResponceInfo;
import com.elvanor.http.ApiRequest;
import com.elvanor.http.BaseRequestTask;
import com.elvanor.util.AppConfig;
import com.elvanor.util.SystemUtils;
import com.elvanor.util.ToastUtils;

class ReplyTask extends BaseRequestTask {
    final ZhaoShiDetailActivity activity;

    ReplyTask(ZhaoShiDetailActivity activity) {
        this.activity=activity;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

        AppConfig.apiPath = "/part/task/v10/reply/map";
        // replyGroupPosition must still index a loaded comment when the task starts, or the get
        // call throws.
        headers.put("remarkId", activity.comments.get(activity.replyGroupPosition).id + "");
        headers.put("title", activity.commentContent);
        ignoredKeys.add("/sys");
        formFields.put("token", "");
        formFields.put("terminal", AppConfig.terminal);
        paramList.add(headers);
        paramList.add(formFields);
    }

    @Override
    protected void onPostExecute(ResponceInfo result) {
        handleResult(result);
    }

    @Override
    protected void handleResult(ResponceInfo ri) {
        super.handleResult(ri);
        if (ri != null && "succ".equals(ri.status)) {
            SystemUtils.hideKeyboard(activity);
            activity.commentInputLayout.setVisibility(View.GONE);
            activity.loadMode = "refresh";
            // anchorId is taken from the first reply before the new one is inserted, or set to 0
            // when the comment had no replies.
            if (activity.comments.get(activity.replyGroupPosition).twoReplies.size() > 0)
                activity.anchorId = activity.comments.get(activity.replyGroupPosition).twoReplies.get(0).id;
            else
                activity.anchorId = 0;
            // The local entry copies head, nick and schoolId from the current user, so the adapter
            // renders it like any other reply.
            PingLinHui temp = new PingLinHui();
            temp.head = activity.app.getPerUser().head;
            temp.nick = activity.app.getPerUser().nick;
            temp.schoolId = activity.app.getPerUser().schoolId;
            temp.title = activity.commentContent;
            activity.commentEdit.setText("");
            // When this is the comment's first reply, the local entry gets id 1; otherwise its id
            // stays at the PingLinHui default.
            if (activity.comments.get(activity.replyGroupPosition).twoReplies.size() == 0) {
                temp.id = 1;
            }
            // Index 0 puts the new reply first, and notifyDataSetChanged then redraws and
            // re-expands every group.
            activity.comments.get(activity.replyGroupPosition).twoReplies.add(0, temp);
            activity.commentAdapter.notifyDataSetChanged();
            ToastUtils.showToast(activity.context, "回复成功");
        } else {
            ApiRequest.handleResponse(activity.context, ri);
        }
    }
}
