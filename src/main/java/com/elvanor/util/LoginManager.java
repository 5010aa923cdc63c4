/*
 * Coordinates third-party sign-in and profile loading for WeChat, Weibo and QQ through one shared
 * singleton. Its package-private fields, such as loginType, accessToken, user, nickname and
 * gender, are read and written by the callback and task classes in this package. login picks the
 * platform. Weibo authorization returns through WeiboAuthCallback. Profiles are fetched by
 * WxUserInfoTask, WeiboUserInfoCallback or QqUserInfoTask, which copy the results into the app's
 * user and start ModifyUserTask.
 */
package com.elvanor.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.elvanor.activity.PerLoginActivity;
import com.elvanor.app.JobApp;
import com.elvanor.entity.PerUser;
import com.elvanor.weibo.WeiboUserListener;
import com.elvanor.weibo.WeiboUsersApi;
import com.lidroid.xutils.DbUtils;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuth;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class LoginManager {

    /**
     * The one shared manager, created lazily by the first getInstance call.
     */
    private static LoginManager instance = null;
    String TAG = "ThreadLoginUtils";

    // 微信
    private final String wxAppId = "YOUR_WECHAT_APP_ID";
    private IWXAPI wxApi;

    // 微博
    private WeiboAuthListener weiboAuthListener = null;
    private final String weiboAppKey = "YOUR_WEIBO_APP_KEY";
    Oauth2AccessToken weiboToken;

    // QQ
    private final String qqAppId = "YOUR_QQ_APP_ID";
    int wxRequestCode, weiboRequestCode, qqRequestCode;

    /**
     * Cached between Weibo logins and rebuilt only after getInstance switches to a different
     * activity, because the handler is tied to the activity it was made with.
     */
    private SsoHandler weiboSsoLogin = null;

    String accessToken = "";
    String loginType = "";
    String unionId, openId = "", qqOpenId = "";

    String nickname = "";
    String avatarUrl = "";
    String gender = "";
    int loginState, loginStep;
    String unionIdAlt = "";
    String city = "", province = "", country = "", language = "", email = "", location = "", platform = "";
    String tokenType = "", expiresIn = "", refreshToken = "", scope = "";
    String uid = "", screenName = "";

    private DbUtils dataService;

    PerLoginActivity loginActivity;
    JobApp app;
    PerUser user;

    /**
     * Reads the current user and the database helper from the application object once, at
     * construction.
     */
    private LoginManager(PerLoginActivity loginActivity) {
        app = JobApp.getInstance();
        user = app.getPerUser();
        dataService = app.getDbManager();
        this.loginActivity = loginActivity;
    }

    /**
     * Later calls return the same instance, switched to the activity passed in; a null one
     * (WXEntryActivity's) keeps the current activity.
     */
    public static LoginManager getInstance(PerLoginActivity loginActivity) {
        if (instance == null) {
            instance = new LoginManager(loginActivity);
        } else if (loginActivity != null && instance.loginActivity != loginActivity) {
            instance.loginActivity = loginActivity;
            // Dropping the handler makes the next Weibo login build a new one against the new
            // activity.
            instance.weiboSsoLogin = null;
        }
        return instance;
    }

    // 微信登陆
    private void loginWeChat(Context context) {
        loginType = "weixin";
        // A new API object is created and registered on each call. This class does not receive the
        // reply to the request sent below.
        wxApi = WXAPIFactory.createWXAPI(context, wxAppId, true);
        wxApi.registerApp(wxAppId);

        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_demo_test";
        wxApi.sendReq(req);

    }

    final void fetchWxUserInfo(String accessToken, String openId) {
        // The request runs on a new thread, so the blocking GET in WxUserInfoTask stays off the
        // caller's thread.
        String url = "https://api.weixin.qq.com/sns/userinfo?access_token=" + accessToken + "&openid=" + openId;
        AppConfig.logError(TAG, "==url===getWxUserInfo==");
        new Thread(new WxUserInfoTask(this, url)).start();

    }

    // 微博登陆
    private void loginWeibo(Context context) {
        loginType = "sina";
        WeiboAuth.AuthInfo mWeiboAuth = new WeiboAuth.AuthInfo(context, weiboAppKey, "http://auth.example:8888/part/userService/callback",
                "email,direct_messages_read,direct_messages_write," + "friendships_groups_read,friendships_groups_write," + "statuses_to_me_read,follow_app_official_microblog," + "invitation_write");

        if (weiboSsoLogin == null && mWeiboAuth != null) {
            WeiboAuth mSsoHandler = new WeiboAuth(context, mWeiboAuth);
            // The cast requires context to be an Activity; login passes loginActivity.
            weiboSsoLogin = new SsoHandler((Activity) context, mSsoHandler);
        }
        // 弹出登陆框
        if (weiboSsoLogin != null) {
            // Results go to WeiboAuthCallback, and onActivityResult below passes activity results
            // on to this handler.
            weiboSsoLogin.authorize(new WeiboAuthCallback(this));
        } else {
            AppConfig.logError(TAG, "Please setWeiboAuthInfo(...) for first");
        }

    }

    private void fetchWeiboUserInfo(Oauth2AccessToken weiboToken) {
        WeiboUsersApi wuAPI = new WeiboUsersApi(weiboToken);
        WeiboUserListener listener = new WeiboUserInfoCallback(this);

        // The token's getUid() value must be numeric, else parseLong throws NumberFormatException.
        wuAPI.show(Long.parseLong(weiboToken.getUid()), listener);
    }

    // 换取账号成功后：取微博用户信息
    static void loginByWeibo(LoginManager manager, Oauth2AccessToken weiboToken) {
        manager.fetchWeiboUserInfo(weiboToken);
    }

    // 换取账号成功后：取QQ用户信息
    static void loginByQq(LoginManager manager, String qqOpenId) {
        manager.fetchQqUserInfo(qqOpenId);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (weiboSsoLogin != null) {
            weiboSsoLogin.authorizeCallBack(requestCode, resultCode, data);
        }

    }

    /**
     * Stores the platform type and token in the shared fields, then starts ThirdLoginTask with
     * this manager. loginWithSessionToken does exactly the same.
     */
    public void loginWithAccessToken(String type, String token) {
        loginType = type;
        accessToken = token;
        new ThirdLoginTask(this).execute();
    }

    public void loginWithSessionToken(String type, String token) {
        loginType = type;
        accessToken = token;
        new ThirdLoginTask(this).execute();
    }

    private void fetchQqUserInfo(String qqOpenId) {
        // The URL uses the accessToken field, not a parameter, so that field must already hold the
        // QQ token, for example from loginWithAccessToken.
        String path = "https://graph.qq.com/user/get_user_info?oauth_consumer_key=" + qqAppId + "&access_token=" + accessToken
                + "&openid=" + qqOpenId + "&format=" + "json";
        new Thread(new QqUserInfoTask(this, path)).start();
    }

    /**
     * Only "sina" and "weixin" start a sign-in. Any other type, including QQ, only updates
     * loginType.
     */
    public void login(String type2) {
        loginType = type2;
        // 微博
        if ("sina".equals(type2)) {
            loginWeibo(loginActivity);
        } else // 微信
            if ("weixin".equals(type2)) {
                loginWeChat(loginActivity);
            }

    }

}
