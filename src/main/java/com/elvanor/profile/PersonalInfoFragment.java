/*
 * Profile screen fragment hosted in HomeActivity. It shows the signed-in user's avatar, nickname
 * and score, and routes taps on its entries to other activities, share actions, an invite popup
 * and a logout dialog. onCreate stores the host activity; onCreateView injects the annotated
 * views, fills them, inflates the popup and dialog layouts, and only then binds listeners. User
 * data is read from JobApp each time it is used. The logout dialog is built lazily once, and
 * LogoutItemClickListener handles its taps.
 */
package com.elvanor.profile;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.elvanor.R;
import com.elvanor.activity.BigImgActivity;
import com.elvanor.activity.CaptureBarActivity;
import com.elvanor.activity.HomeActivity;
import com.elvanor.activity.MyAttentionActivity;
import com.elvanor.activity.MyResumeActivity;
import com.elvanor.activity.MyShouCangListActivity;
import com.elvanor.activity.MySubscibeActivity;
import com.elvanor.activity.MyYearParTimeLineActivity;
import com.elvanor.activity.PerInfoEditeActivity;
import com.elvanor.activity.ReleaseCaoGaoListActivity;
import com.elvanor.activity.ReleaseJobActivity;
import com.elvanor.activity.ShezhiActivity;
import com.elvanor.activity.YiJianActivity;
import com.elvanor.app.JobApp;
import com.elvanor.storage.ImageLoader;
import com.elvanor.util.ShareUtils;
import com.elvanor.util.StringUtil;
import com.elvanor.util.ToastUtils;
import com.elvanor.widget.ClickDismissPop;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的信息
 */
public class PersonalInfoFragment extends Fragment implements View.OnClickListener {
	/**
	 * Fields marked ViewInject are filled by ViewUtils.inject from the inflated layout in
	 * onCreateView and are null before it runs.
	 */
	@ViewInject(R.id.iv_head)
	private ImageView headImageView;
	@ViewInject(R.id.tv_nick)
	private TextView nickText;
	@ViewInject(R.id.tv_jifen)
	private TextView scoreText;
    @ViewInject(R.id.tv_yijianfankui)
    private TextView feedbackText;
    @ViewInject(R.id.ll_out)
    private LinearLayout outLayout;
    @ViewInject(R.id.tv_yaoqingzhuce)
    private TextView inviteText;
    @ViewInject(R.id.bt_exit)
    private LinearLayout exitLayout;
    @ViewInject(R.id.tv_shoucang)
    private TextView favoriteText;
    @ViewInject(R.id.tv_bianji)
    private RelativeLayout editLayout;
    @ViewInject(R.id.tv_shijianzhou)
    private TextView timelineText;
    @ViewInject(R.id.tv_jianli)
    private TextView resumeText;
    @ViewInject(R.id.tv_shezhi)
    private LinearLayout settingsLayout;
    @ViewInject(R.id.bt_menu_release)
    private TextView releaseButton;
    @ViewInject(R.id.saoyisao)
    private ImageButton scanButton;
    @ViewInject(R.id.rl_subscription)
    private RelativeLayout subscriptionLayout;
    @ViewInject(R.id.tv_attention)
    private TextView attentionText;
    @ViewInject(R.id.tv_menu_mine_lable)
    private TextView signText;
    @ViewInject(R.id.tv_drafts)
    private TextView draftsText;
    @ViewInject(R.id.iv_red_point)
    public ImageView redPointView;
    /**
     * Set in onCreate by casting getActivity, so only a HomeActivity can host this fragment; any
     * other host throws a ClassCastException.
     */
    HomeActivity homeActivity;
    private View inviteView;
    private ClickDismissPop invitePopup;
    private ImageView qqInviteIcon;
    private ImageView wxInviteIcon;
    private ImageView sinaInviteIcon;
    private View logoutDialogView;
    private ListView logoutListView;
    /**
     * Package-visible so LogoutItemClickListener can dismiss it; null until the first logout tap.
     */
    AlertDialog logoutDialog;
    /**
     * Filled with two rows, quit and close, the first time the dialog is built. That row order
     * fixes the positions LogoutItemClickListener switches on.
     */
    private List<Map<String, String>> logoutItems = new ArrayList<Map<String, String>>();
    private Map<String, String> quitItem;
    private Map<String, String> closeAccountItem;

    public PersonalInfoFragment(){

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        homeActivity = (HomeActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.perinfofragment, null);
        // Injection has to come before initViews, which writes into the injected views. initViews
        // has to come before bindClickListeners, which needs the invite icons and logout list that
        // initViews creates.
        ViewUtils.inject(this, rootView);
        initViews();
        bindClickListeners();
        return rootView;
    }

    public void refreshUserInfo() {
        // nickText is null until onCreateView has run, so an earlier call does nothing. Unlike
        // onResume, this method also updates the signature text.
        if (nickText != null) {
            // The avatar is loaded only when the head URL is non-empty, and it is passed the
            // folder name head.
            if(!StringUtil.isEmpty(JobApp.getInstance().getPerUser().head)){
                ImageLoader.loadImageAsset(headImageView, JobApp.getInstance().getPerUser().head,"head");
            }
            nickText.setText(JobApp.getInstance().getPerUser().nick);
            scoreText.setText(JobApp.getInstance().getPerUser().score + "");
            signText.setText(JobApp.getInstance().getPerUser().sign);
        }
    }

    private void initViews(){
        if(!StringUtil.isEmpty(JobApp.getInstance().getPerUser().head)){
            ImageLoader.loadImageAsset(headImageView, JobApp.getInstance().getPerUser().head,"head");
        }
        nickText.setText(JobApp.getInstance().getPerUser().nick);
        scoreText.setText(JobApp.getInstance().getPerUser().score + "");
        // The invite popup and logout dialog contents are inflated once here and reused.
        // homeActivity is already set, because onCreate runs before onCreateView.
        inviteView = ((LayoutInflater) homeActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
                R.layout.yaoqing_pop, null);
        qqInviteIcon = (ImageView) inviteView.findViewById(R.id.iv_qq_yao);
        wxInviteIcon = (ImageView) inviteView.findViewById(R.id.iv_wx_yao);
        sinaInviteIcon = (ImageView) inviteView.findViewById(R.id.iv_sina_yao);
        logoutDialogView = LayoutInflater.from(homeActivity).inflate(R.layout.tuichu_dialog, null);
        logoutListView = (ListView) logoutDialogView.findViewById(R.id.tuichu_lv);
    }

    private void bindClickListeners(){
        inviteText.setOnClickListener(this);
        feedbackText.setOnClickListener(this);
        qqInviteIcon.setOnClickListener(this);
        wxInviteIcon.setOnClickListener(this);
        sinaInviteIcon.setOnClickListener(this);
        exitLayout.setOnClickListener(this);
        favoriteText.setOnClickListener(this);
        editLayout.setOnClickListener(this);
        timelineText.setOnClickListener(this);
        resumeText.setOnClickListener(this);
        headImageView.setOnClickListener(this);
        releaseButton.setOnClickListener(this);
        scanButton.setOnClickListener(this);
        settingsLayout.setOnClickListener(this);
        subscriptionLayout.setOnClickListener(this);
        attentionText.setOnClickListener(this);
        draftsText.setOnClickListener(this);
        // The logout list gets its own listener, which reaches back into this fragment for the
        // dialog and the host activity.
        logoutListView.setOnItemClickListener(new LogoutItemClickListener(this));
    }

    private void showLogoutDialog() {
        // After the first call the same dialog is simply shown again, so the rows are never added
        // twice.
        if (logoutDialog != null) {
            logoutDialog.show();
        } else {
            // Built on homeActivity, with the inflated tuichu_dialog layout as its content.
            android.app.AlertDialog.Builder builder = new AlertDialog.Builder(homeActivity);
            builder.setView(logoutDialogView);
            logoutDialog = builder.create();
            quitItem = new HashMap<>();
            quitItem.put("tuichu", "退出当前账号");
            logoutItems.add(quitItem);
            closeAccountItem = new HashMap<>();
            closeAccountItem.put("tuichu", "关闭实兼轴");
            logoutItems.add(closeAccountItem);
            // Each row's tuichu value is bound to the single text view in the item layout.
            SimpleAdapter adapter = new SimpleAdapter(homeActivity, logoutItems,
                    R.layout.tuichu_dialog_item, new String[]{"tuichu"}, new int[]{R.id.tuichu_dialog_item});
            logoutListView.setAdapter(adapter);
            logoutDialog.show();
        }
    }

    /**
     * Dispatches by view id. The icons from the invite popup share this listener with the
     * fragment's own views.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_yaoqingzhuce:
                // A new popup is created around the same inviteView on each tap; only the latest
                // one is kept for onDestroy.
                invitePopup = new ClickDismissPop(homeActivity, inviteView);
                invitePopup.showAtLocation(outLayout, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            case R.id.iv_head:
                // BigImgActivity gets a one-element URL list holding the avatar, starting at index
                // 0, with from set to 1.
                ArrayList<String> headList = new ArrayList<>();
                headList.add(JobApp.getInstance().getPerUser().head);
                Intent intent = new Intent(homeActivity, BigImgActivity.class);
                intent.putStringArrayListExtra("url", headList);
                intent.putExtra("num", 0);
                intent.putExtra("from", 1);
                startActivity(intent);
                break;
            case R.id.tv_shoucang:
                startActivity(new Intent(homeActivity, MyShouCangListActivity.class));
                break;
            case R.id.tv_bianji:
                startActivity(new Intent(homeActivity, PerInfoEditeActivity.class));
                break;
            case R.id.saoyisao:{
                // These intents are built on the application context but started through
                // homeActivity.
                Intent openCameraIntent = new Intent(JobApp.getInstance(),CaptureBarActivity.class);
                homeActivity.startActivity(openCameraIntent);
                }
                break;
            case R.id.bt_menu_release:{
                Intent releaseJobIntent = new Intent(JobApp.getInstance(), ReleaseJobActivity.class);
                homeActivity.startActivity(releaseJobIntent);
                }
                break;
            case R.id.tv_jianli:{
                Intent getResumeIntent = new Intent(JobApp.getInstance(), MyResumeActivity.class);
                homeActivity.startActivity(getResumeIntent);
                }
                break;
            case R.id.tv_attention:{
                Intent getAttentionIntent = new Intent(JobApp.getInstance(), MyAttentionActivity.class);
                homeActivity.startActivity(getAttentionIntent);
                }
                break;
            case R.id.tv_drafts:
                startActivity(new Intent(homeActivity, ReleaseCaoGaoListActivity.class));
                break;
            case R.id.rl_subscription:
                startActivity(new Intent(homeActivity, MySubscibeActivity.class));
                break;
            case R.id.tv_shijianzhou:
                startActivity(new Intent(homeActivity, MyYearParTimeLineActivity.class));
                break;
            case R.id.tv_yijianfankui:
                // Feedback needs a signed-in user; otherwise only a toast is shown.
                if(JobApp.getInstance().isLoginState()) {
                    startActivity(new Intent(homeActivity, YiJianActivity.class));
                }else{
                    ToastUtils.showToast(homeActivity, "亲，您还没登录");
                }
                break;
            case R.id.tv_shezhi:
                startActivity(new Intent(homeActivity, ShezhiActivity.class));
                break;
            case R.id.bt_exit:
                showLogoutDialog();
                break;
            case R.id.iv_wx_yao:
                // The invite link carries the current user's id. WeChat gets the title, text and
                // link as separate arguments, while channel 6 of shareToApp gets them joined into
                // one string.
                ShareUtils.shareToWeChat(homeActivity, "实兼轴分享：", "我在用一个了不起的APP，你也来看看吧", "", " http://w.jobsite.example/h5/inviteCode.html?id=" + JobApp.getInstance().getPerUser().id, "3");
                break;
            case R.id.iv_sina_yao:
                ShareUtils.shareToApp(homeActivity, 6, "实兼轴分享： http://w.jobsite.example/h5/inviteCode.html?id="+ JobApp.getInstance().getPerUser().id+
                        "我在用一个了不起的APP，你也来看看吧");
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the avatar, nickname and score each time the fragment resumes, so changes to the
        // JobApp user object show on return.
        if(!StringUtil.isEmpty(JobApp.getInstance().getPerUser().head)){
            ImageLoader.loadImageAsset(headImageView,JobApp.getInstance().getPerUser().head,"head");
        }
        nickText.setText(JobApp.getInstance().getPerUser().nick);
        scoreText.setText(JobApp.getInstance().getPerUser().score + "");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only a popup that is still showing is dismissed and released; one that is already closed
        // keeps its reference.
        if (invitePopup != null) {
            if (invitePopup.isShowing()) {
                invitePopup.dismiss();
                invitePopup = null;
            }
        }
    }
}
