/*
 * Posts a reply to the comment given by activity.remarkId, sending the edit field's text as title
 * along with the terminal. On success it hides the keyboard, builds a PingLinHui and returns it
 * under "pingLinHui" with result code 200 before finishing. A null response or another status goes
 * to ApiRequest.handleResponse.
 */
package com.elvanor.activity;

import android.content.Intent;

import com.elvanor.entity.PingLinHui;
import com.elvanor.entity.ResponceInfo;
import com.elvanor.http.ApiRequest;
import com.elvanor.http.BaseRequestTask;
import com.elvanor.util.AppConfig;
import com.elvanor.util.SystemUtils;
import com.elvanor.util.ToastUtils;

class ReplySubmitTask extends BaseRequestTask {
    final EdHuiFuActivity activity;

    ReplySubmitTask(EdHuiFuActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    protected void onPostExecute(ResponceInfo result) {
        this.handleResult(result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        activity.content = activity.contentEdit.getText().toString();
        AppConfig.apiPath = "/part/task/v10/reply/map";
        headers.put("remarkId", "" + activity.remarkId);
        headers.put("title", activity.content);
        ignoredKeys.add("/sys");
        formFields.put("token", "");
        formFields.put("terminal", AppConfig.terminal);
        paramList.add(headers);
        paramList.add(formFields);
    }

    @Override
    protected void handleResult(ResponceInfo info) {
        super.handleResult(info);
        if (info == null || !"succ".equals(info.status)) {
            ApiRequest.handleResponse(activity.context, info);
        } else {
            SystemUtils.hideKeyboard(activity);

            // The returned reply is built from the current user's head, nick and schoolId plus the
            // text captured in onPreExecute, not from the server response.
            PingLinHui ping = new PingLinHui();
            ping.head = activity.app.getPerUser().head;
            ping.nick = activity.app.getPerUser().nick;
            ping.schoolId = activity.app.getPerUser().schoolId;
            ping.title = activity.content;

            ToastUtils.showToast(activity.context, "回复成功");
            // The reply object goes back to the caller as an extra on the result intent.
            Intent intent = new Intent();
            intent.putExtra("pingLinHui", ping);
            activity.setResult(200, intent);
            activity.finish();

        }
    }
}
