/*
 * Posts a new top-level comment on the current job; on success it hides and clears the input and
 * reloads the comment list through RemarkListLoader. onPreExecute fills the inherited headers and
 * form fields from the activity's job id and commentContent. It also sets the global
 * AppConfig.apiPath, which the other request tasks overwrite as well. Failures and null responses
 * go to ApiRequest.handleResponse with no UI change.
 */
package com.elvanor.activity;

import android.view.View;

import com.elvanor.entity.ResponceInfo;
import com.elvanor.http.ApiRequest;
import com.elvanor.http.BaseRequestTask;
import com.elvanor.util.AppConfig;
import com.elvanor.util.SystemUtils;
import com.elvanor.util.ToastUtils;

class CommentTask extends BaseRequestTask {
    final ZhaoShiDetailActivity activity;

    CommentTask(ZhaoShiDetailActivity activity) {
        this.activity=activity;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

        AppConfig.apiPath = "/part/task/v10/remark/map";
        headers.put("taskId", activity.job.id + "");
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
            ToastUtils.showToast(activity.context, "评论成功");
            // loadMode and anchorId must be set before RemarkListLoader is started at the end of
            // this branch.
            activity.loadMode = "refresh";
            // With no comments loaded, anchorId keeps its old value; otherwise it takes the first
            // comment's id.
            if (activity.comments.size() > 0)
                activity.anchorId = activity.comments.get(0).id;
            // The input is emptied only on success, so a failed post keeps the typed text.
            activity.commentEdit.setText("");
            new RemarkListLoader(activity).execute();
        } else {
            ApiRequest.handleResponse(activity.context, ri);
        }
    }
}
