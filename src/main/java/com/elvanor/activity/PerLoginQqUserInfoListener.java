/*
 * Greets the user with a long toast showing the nickname from a tauth user-info reply.
 */
package com.elvanor.activity;

import android.widget.Toast;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

//获取qq信息
class PerLoginQqUserInfoListener implements IUiListener {
    final PerLoginActivity activity;

    PerLoginQqUserInfoListener(PerLoginActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onComplete(Object value) {
        if (value != null) {
            try {
                JSONObject json = (JSONObject) value;
                // ret and gender are read but not kept. getInt and getString throw when a key is
                // missing, so the toast appears only when ret, nickname and gender are all
                // present, and any failure ends without a message.
                json.getInt("ret");
                System.out.println("json=" + json);
                String nickName = json.getString("nickname");
                json.getString("gender");
                Toast.makeText(activity, "你好，" + nickName, Toast.LENGTH_LONG).show();
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void onError(UiError error) {
    }
}
