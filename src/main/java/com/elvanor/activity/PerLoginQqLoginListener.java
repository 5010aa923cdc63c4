/*
 * Receives the reply of the tauth login call and turns a successful one into an app login. A reply
 * with ret 0 supplies openid, access_token and expires_in. These are stored on activity.tencent,
 * and then thirdPartyLogin.loginWithAccessToken is called with the activity's loginType and the
 * same token.
 */
package com.elvanor.activity;

import com.elvanor.util.AppConfig;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

class PerLoginQqLoginListener implements IUiListener {
    final PerLoginActivity activity;

    PerLoginQqLoginListener(PerLoginActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onComplete(Object value) {
        System.out.println("有数据返回..");
        if (value != null) {
            try {
                JSONObject json = (JSONObject) value;
                int ret = json.getInt("ret");
                AppConfig.logError(activity.className, "==========" + ret);
                // A nonzero ret is only logged. A missing key, or a reply that is not a
                // JSONObject, throws and is logged below.
                if (ret == 0) {
                    String openId = json.getString("openid");  //openid
                    String accessToken = json.getString("access_token");  //accestoken
                    String expires = json.getString("expires_in");

                    activity.tencent.setOpenId(openId);
                    activity.tencent.setAccessToken(accessToken, expires);
                    activity.thirdPartyLogin.loginWithAccessToken(activity.loginType, accessToken); //登录接口
                }
            } catch (Exception e) {
                AppConfig.logError(activity.className, "QQ login reply failed: " + e);
            }
        }
    }

    @Override
    public void onError(UiError error) {
    }
}
