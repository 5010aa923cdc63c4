/*
 * Settings screen that opens sub-screens, checks for an update, clears the image cache on a
 * background thread and shows an invite popup. The popup's share icons put the user's id into the
 * invite link. initCacheSize also inflates the popup, and it must run before bindListeners,
 * because the three share icons come from that popup rather than from injection. One onClick
 * handles both the screen's views and the popup icons.
 */
package com.elvanor.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvanor.R;
import com.elvanor.app.JobApp;
import com.elvanor.imageloader.ImageCache;
import com.elvanor.storage.FileSizeUtil;
import com.elvanor.util.ShareUtils;
import com.elvanor.util.StringUtil;
import com.elvanor.util.ToastUtils;
import com.elvanor.widget.ClickDismissPop;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.io.File;

/**
 * 设置界面
 */
public class ShezhiActivity extends BaseActivity{
    // 管理绑定帐号
    @ViewInject(R.id.tv_unbind)
    public TextView unbindView;
    // 缓存大小
    @ViewInject(R.id.tv_num_m)
    public TextView cacheSizeView;

    // 根视图
    @ViewInject(R.id.sv)
    private View rootView;
    // 关于我们
    @ViewInject(R.id.tv_guanyushijianzhou)
    private TextView aboutView;
    // 修改密码
    @ViewInject(R.id.tv_xiugaimima)
    private TextView changePasswordView;
    // 邀请注册
    @ViewInject(R.id.tv_yaoqingzhuce)
    private TextView inviteView;
    // 版本更新RelativeLayout
    @ViewInject(R.id.re_banbengengxin)
    private RelativeLayout updateLayout;
    // 清除缓存
    @ViewInject(R.id.tv_qingchuhuancun)
    private TextView clearCacheView;

    // 弹出窗口视图模块
    private View popupView;
    /**
     * These icons live in the popup layout and are found in initPopup, not injected.
     */
    private ImageView qqView;
    private ImageView wxView;
    private ImageView sinaView;
    // 弹出窗口
    private ClickDismissPop popupWindow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_shezhi);
        this.setHeaderTitle("设置");
        headerView.leftView.setOnClickListener(new ShezhiBackClickListener(this));
        // Must precede bindListeners: it calls initPopup, and without it qqView, wxView and
        // sinaView would be null when listeners are attached.
        initCacheSize();
        bindListeners();
    }

    /**
     * 初始化缓存大小
     */
    private void initCacheSize() {
        try {
            // Any exception while sizing the cache directory leaves the label's text as it was.
            cacheSizeView.setText(FileSizeUtil.getFormattedSize(new File(ImageCache
                    .getAppCacheDir())));
        } catch (Exception e) {
            e.printStackTrace();
        }
        initPopup();
    }

    /**
     * 绑定监听
     */
    private void bindListeners() {
        aboutView.setOnClickListener(this);
        changePasswordView.setOnClickListener(this);
        inviteView.setOnClickListener(this);
        updateLayout.setOnClickListener(this);
        clearCacheView.setOnClickListener(this);
        unbindView.setOnClickListener(this);
        qqView.setOnClickListener(this);
        sinaView.setOnClickListener(this);
        wxView.setOnClickListener(this);
    }

    /**
     * 初始化弹出菜单
     */
    private void initPopup() {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated once; each tap on invite wraps this same view in a new popup.
        popupView = inflater.inflate(R.layout.yaoqing_pop, null);
        qqView = (ImageView) popupView.findViewById(R.id.iv_qq_yao);
        wxView = (ImageView) popupView.findViewById(R.id.iv_wx_yao);
        sinaView = (ImageView) popupView.findViewById(R.id.iv_sina_yao);
    }

    @Override
    public void onClick(View v) {
        Intent intent = null;
        switch (v.getId()) {
            // 管理第三方绑定帐号
            case R.id.tv_unbind:
                intent = new Intent(ShezhiActivity.this, ManageIdActivity.class);
                startActivity(intent);
                break;
            // 修改密码
            case R.id.tv_xiugaimima:
                intent = new Intent(ShezhiActivity.this, ChangePassActivity.class);
                startActivity(intent);
                break;
            // 版本更新
            case R.id.re_banbengengxin:
                // Version names are compared part by part as numbers, so 1.9 counts as older than
                // 1.10. The update screen opens only for a newer version that the user has not
                // chosen to ignore.
                if(StringUtil.compareVersion(JobApp.getInstance().getVersionName(), JobApp.getInstance().getPrefs().getNewVersionCode()) < 0 &&! JobApp.getInstance().getPrefs().getNewVersionCode().equals(JobApp.getInstance().getPrefs().getNewVersionCodeTishiEd())) {
                    intent = new Intent(ShezhiActivity.this, SelfupdateActivity.class);
                    intent.putExtra("from", "me");
                    startActivity(intent);
                } else {
                    ToastUtils.showToast(ShezhiActivity.this, "亲，您已是最新版本");
                }
                break;
            // 清除缓存
            case R.id.tv_qingchuhuancun:
                // Clearing runs off the UI thread, and the runnable receives this activity.
                new Thread(new CacheClearRunnable(this)).start();
                break;
            // 邀请注册
            case R.id.tv_yaoqingzhuce:
                // The popup is stored in the field so the share cases can dismiss it; the share
                // icons can only be tapped while it is showing.
                popupWindow = new ClickDismissPop(this, popupView);
                popupWindow.showAtLocation(rootView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            // 关于实兼
            case R.id.tv_guanyushijianzhou:
                intent = new Intent(ShezhiActivity.this, AboutActivity.class);
                startActivity(intent);
                break;
            // 邀请码QQ分享
            case R.id.iv_qq_yao:
                // The invite link carries the current user's id as its id query parameter.
                ShareUtils.shareToQQ(ShezhiActivity.this, "实兼轴分享：", "我在用一个了不起的APP，你也来看看吧",
                        "http://www.invite.example/h5/inviteCode.html"
                                + "?id=" + JobApp.getInstance().getPerUser().id);
                popupWindow.dismiss();
                break;
            // 邀请码微信分享
            case R.id.iv_wx_yao:
                ShareUtils.shareToWeChat(context, "实兼轴分享：", "我在用一个了不起的APP，你也来看看吧",
                                        "",
                                        "http://www.invite.example/h5/inviteCode.html"
                                        + "?id=" + JobApp.getInstance().getPerUser().id,
                                        "3");
                popupWindow.dismiss();
                break;
            // 邀请码新浪微博分享
            case R.id.iv_sina_yao:
                // This share passes one combined string: prefix, link with id, then the message
                // with no separator between them.
                ShareUtils.shareToApp(ShezhiActivity.this, 6,
                        "实兼轴分享：http://www.invite.example/h5/inviteCode.html"
                                + "?id=" + JobApp.getInstance().getPerUser().id
                + "我在用一个了不起的APP，你也来看看吧");
                popupWindow.dismiss();
                break;
            default:
                break;
        }
    }
}
