/*
 * Job detail screen: shows the job from the "job" intent extra, its comments in an
 * ExpandableListView with a header view, and actions to sign up, favourite, contact, share and
 * comment. onCreate inflates and adds the header, then initPopupViews builds the sign-up success,
 * contact and invite views. initAdapters reads the job, starts JobDetailTask and sets the comment
 * adapter, and initListeners wires the buttons to onClick. The order matters: listeners attach to
 * views created in the first two steps. Server work runs in tasks that each receive the activity.
 * One popupWindow field holds whichever popup was created last, and commentMode decides whether
 * text from the send button or from onText becomes a reply or a new comment.
 */
package com.elvanor.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvanor.R;
import com.elvanor.callback.TextCallback;
import com.elvanor.entity.Job;
import com.elvanor.entity.JobPingLun;
import com.elvanor.image.CommonUtil;
import com.elvanor.util.IntentUtil;
import com.elvanor.util.LoginActivityLauncher;
import com.elvanor.util.ShareUtils;
import com.elvanor.util.StringUtil;
import com.elvanor.util.SystemUtils;
import com.elvanor.util.ToastUtils;
import com.elvanor.widget.ClickDismissPop;
import com.elvanor.widget.EditCommentPop;
import com.elvanor.widget.MyPullToRefreshRelativeLayout;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

/**
 * 任务详情类
 */
@SuppressLint({"InflateParams", "ClickableViewAccessibility"})
public class ZhaoShiDetailActivity extends BaseActivity implements TextCallback {

    // Inflated with no parent in onCreate. headerHolder's fields are injected from it, so its
    // widgets are reached through headerHolder.
    private View headerView2;//头部listview中的headerView2
    ZhaoShiViews headerHolder;

    @ViewInject(R.id.elv_zhaoshi)
    ExpandableListView commentList;

    @ViewInject(R.id.re_pull)
    MyPullToRefreshRelativeLayout pullRefreshLayout;

    /**
     * 底部
     **/
    @ViewInject(R.id.tv_baoming)
    TextView baomingButton;

    @ViewInject(R.id.tv_shoucang)
    TextView shoucangButton;

    /**
     * 增加评论输入框
     */
    @ViewInject(R.id.ic_ed)
    View commentInputLayout;

    @ViewInject(R.id.ed_pop)
    EditText commentEdit;

    @ViewInject(R.id.ib_send)
    private ImageButton sendButton;

    @ViewInject(R.id.re_tou)
    private RelativeLayout headLayout;

    View baomingSuccessView;// 报名成功弹出的view

    private TextView jikeShareText;//分享给好友

    private TextView lianxiButton;

    private View lianxiPopView;//点击立即联系弹出来的view

    private TextView nameText;
    private TextView qqNumText;
    private TextView copyText;
    private TextView lianxiNowText;//点击呼叫显示的文字

    private View inviteView;//分享时弹出来的view
    private ImageView qqInviteImage;
    private ImageView wxInviteImage;
    private ImageView sinaInviteImage;

    // Shared by the invite and contact popups. Each show creates a new ClickDismissPop and
    // overwrites this field, so dismiss calls act on the one created last.
    ClickDismissPop popupWindow; //弹出的pop窗口
    private EditCommentPop loadingDialog;//编辑评论框

    private int pageIndex = 0;
    private int pageSize5 = 10;//每次查询多少条评论
    String loadMode = "load";//加载评论的模式
    int commentMode = 0;//评论模式，0为回复评论，1为评论该条任务，默认为0

    ArrayList<String> photoList = new ArrayList<String>();//头部图片
    PhotoGridAdapter photoAdapter;//头部图片adapter
    // Read from the "job" extra in initAdapters and null when that extra is missing. onClick reads
    // enrollId, favoriteId, id, contact and contactType from it.
    Job job; //上一页面传递过来的任务
    List<JobPingLun> comments;//评论列表
    PingLunAdapter commentAdapter;//评论adapter
    String commentContent;//评论或回复内容
    // Starts at -1, before any parent comment has been picked.
    int selectedPosition = -1;//选取点击父评论的position
    int anchorId;
    int remarkId;
    int replyGroupPosition;
    Dialog enrollDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.zhao_shi);
        setHeaderTitle("找事详情");
        setRightVisible(false);
        setRight1Visible(true);
        headerView2 = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.zhaoshi_detail_head, null);
        // The header is added before initAdapters calls setAdapter; older Android versions reject
        // addHeaderView after setAdapter.
        commentList.addHeaderView(headerView2);

        initPopupViews();
        initAdapters();
        initListeners();
    }

    /**
     * 初始化功能弹出来的视图
     */
    private void initPopupViews() {
        LayoutInflater inflateManager = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        //报名成功页面的控件
        baomingSuccessView = inflateManager.inflate(R.layout.zhaoshi_baoming_suc_pop, null);
        jikeShareText = (TextView) baomingSuccessView.findViewById(R.id.tv_jikefenxiang);
        lianxiButton = (TextView) baomingSuccessView.findViewById(R.id.tv_lijilianxi);

        lianxiPopView = inflateManager.inflate(R.layout.zhaoshi_lijilianxi_pop, null);
        //立即联系popview中对应的控件
        nameText = (TextView) lianxiPopView.findViewById(R.id.tv_name);
        nameText.setVisibility(View.GONE);
        qqNumText = (TextView) lianxiPopView.findViewById(R.id.tv_qq_num);
        copyText = (TextView) lianxiPopView.findViewById(R.id.tv_copy);
        lianxiNowText = (TextView) lianxiPopView.findViewById(R.id.tv_lianxi_now);
        //邀请view
        inviteView = inflateManager.inflate(R.layout.yaoqing_pop, null);
        qqInviteImage = (ImageView) inviteView.findViewById(R.id.iv_qq_yao);
        wxInviteImage = (ImageView) inviteView.findViewById(R.id.iv_wx_yao);
        sinaInviteImage = (ImageView) inviteView.findViewById(R.id.iv_sina_yao);
    }

    /**
     * 初始化各种adapter及数据
     */
    private void initAdapters() {
        photoAdapter = new PhotoGridAdapter(this, context, photoList);
        job = (Job) getIntent().getSerializableExtra("job");
        //获取找事的详细信息
        new JobDetailTask(this).execute();
        //评论对话框
        loadingDialog = new EditCommentPop(this);
        comments = new ArrayList<JobPingLun>();
        headerHolder = new ZhaoShiViews(this);
        // Binds headerHolder's annotated fields to views inside headerView2. initListeners later
        // uses tvChakanBaoming, tvEditePinglun and rgZhongjie from it.
        ViewUtils.inject(headerHolder, headerView2);
        commentAdapter = new PingLunAdapter(this);
        commentList.setAdapter(commentAdapter);
        commentAdapter.notifyDataSetChanged();
    }

    /**
     * 监听用户事件
     */
    private void initListeners() {
        //为listview注册下拉刷新
        CommonUtil.registerPullToRefresh(commentList, pullRefreshLayout);
        //下拉加载
        pullRefreshLayout.setOnRefreshListener(new CommentRefreshListener(this));
        //报名按钮
        baomingButton.setOnClickListener(this);
        //收藏按钮
        shoucangButton.setOnClickListener(this);
        //立即联系及分享给好友
        lianxiButton.setOnClickListener(this);
        jikeShareText.setOnClickListener(this);
        //复制联系方式
        copyText.setOnClickListener(this);
        //呼叫联系按钮
        lianxiNowText.setOnClickListener(this);
        //收藏该条任务
        shoucangButton.setOnClickListener(this);
        //分享给好友
        qqInviteImage.setOnClickListener(this);
        wxInviteImage.setOnClickListener(this);
        sinaInviteImage.setOnClickListener(this);
        //查看报名列表
        headerHolder.tvChakanBaoming.setOnClickListener(this);

        headerHolder.tvEditePinglun.setOnClickListener(this);

        sendButton.setOnClickListener(this);//监听发送评论

        jikeShareText.setOnClickListener(this);//极客分享

        headLayout.setOnTouchListener(new HideOnTouchListener(this));//隐藏软键盘
        //设置评论列表一级评论，不可扩展
        commentList.setOnGroupClickListener(new NoExpandGroupClickListener(this));

        //中介变社交按钮监听
        headerHolder.rgZhongjie.setOnCheckedChangeListener(new ZhongJieChangeListener(this));
    }

    /**
     * 分享找事
     */
    @Override
    protected void onSearchClick(View v) {
        super.onSearchClick(v);
        // Shows the invite view at the bottom centre of re_out, the same as the tv_jikefenxiang
        // case in onClick.
        popupWindow = new ClickDismissPop(this, inviteView);
        popupWindow.showAtLocation((View) this.findViewById(R.id.re_out), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ib_send:
                // Login is checked first; a logged-out user gets a toast and the login screen, and
                // nothing else in this case runs.
                if (!app.isLogin()) {
                    ToastUtils.showToast(context, "亲，登录后才能评论");
                    LoginActivityLauncher.startLoginActivity(context);
                    break;
                }
                commentContent = commentEdit.getText().toString();
                if (StringUtil.isEmpty(commentContent)) {
                    ToastUtils.showToast(context, "评论内容不得为空");
                } else {
                    // The limit counts Java chars: 144 characters pass and 145 are rejected with a
                    // toast.
                    if (commentContent.length() > 144) {
                        ToastUtils.showToast(context, "评论内容不得超过144个字");
                    } else {
                        // Any commentMode other than 0 or 1 starts no task.
                        if (commentMode == 0) {//回复评论
                            new ReplyTask(this).execute();
                        } else if (commentMode == 1) {//直接评论
                            new CommentTask(this).execute();
                        }
                    }
                }
                break;

        case R.id.tv_baoming:
            if (!app.isLogin()) {
                ToastUtils.showToast(context, "亲，登录后才能报名");
                LoginActivityLauncher.startLoginActivity(context);
                break;
            }
            // The sign-up checks run in order: logged in, profile name set, not already enrolled
            // (a non-zero enrollId means enrolled). EnrollTask4 starts only after all three pass.
            if (StringUtil.isEmpty(app.getPerUser().name)) {
                ToastUtils.showToast(context, "亲，完善信息后才能报名");
                startActivity(new Intent(context, PerInfoEditeActivity.class));
                break;
            }
            if (job != null && job.enrollId != 0) {
                ToastUtils.showToast(context, "亲,不可重复报名");
                break;
            }
            new EnrollTask4(this).execute();
            break;

        case R.id.tv_shoucang:
            //判断用户是否登录，没登录不能收藏
            if (app.isLogin()) {
                //判断是否已收藏，如若已收藏，执行取消收藏任务
                if (null != job && job.favoriteId != 0) {
                    new ZhaoShiCancelFavoriteTask(this).execute();
                } else {
                    new FavoriteTask(this).execute();
                }
            } else {
                ToastUtils.showToast(context, "亲，登录后才能收藏");
                LoginActivityLauncher.startLoginActivity(context);
            }
            break;

        case R.id.iv_wx_yao://微信
            // The shared link is built from job.id, so this case needs a non-null job.
            ShareUtils.shareToWeChat(context, "分享找事", "这里有个狂野boy找我事儿~别压抑天性，上啊！", "", "http://w.jobshare.example/h5/viewDo.html?id=" + job.id, "3");
            break;

        case R.id.iv_sina_yao://新浪
            ShareUtils.shareToApp(this, 6, "分享找事：http://w.jobshare.example/h5/viewDo.html?id=" + job.id + "这里有个狂野boy找我事儿~别压抑天性，上啊！");
            break;

        case R.id.tv_jikefenxiang://分享给好友
            popupWindow = new ClickDismissPop(this, inviteView);
            popupWindow.showAtLocation((View) findViewById(R.id.re_out), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            break;

        case R.id.tv_lijilianxi://立即联系
            // Closes the popup created last before the contact popup replaces it; this button
            // lives in the sign-up success view.
            popupWindow.dismiss();
            try {
                // Takes the text after the full-width comma "，". For example, "A，12345" shows
                // "12345". With no such comma, index 1 throws, and the catch shows the whole
                // contact, or "暂无" when there is none.
                qqNumText.setText(StringUtil.isEmpty(job.contact.split("，")[1]) ? "暂无" : job.contact.split("，")[1]);
            } catch (Exception e) {
                qqNumText.setText(StringUtil.isEmpty(job.contact) ? "暂无" : job.contact);
            }

            //联系方式类型为3或4时，显示点击获取联系方式的提示
            if (job.contactType == 3 || job.contactType == 4) {
                copyText.setText("点击得到她/他的联系方式哦，去聊吧~");
                lianxiNowText.setVisibility(View.GONE);
            } else {
                copyText.setVisibility(View.GONE);
            }
            popupWindow = new ClickDismissPop(this, lianxiPopView);
            popupWindow.showAtLocation((View) findViewById(R.id.re_out), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

            break;

        case R.id.tv_chakan_baoming://查看报名列表
            Intent intent = new Intent(context, BaoMingListActivity.class);
            // The job id is handed to the sign-up list screen as the "taskId" extra.
            intent.putExtra("taskId", job.id);
            startActivity(intent);
            break;

        case R.id.tv_edite_pinglun://我也说一句
            if (!app.isLogin()) {
                ToastUtils.showToast(context, "亲，登录后才能评论");
                LoginActivityLauncher.startLoginActivity(context);
                break;
            }
            // Mode 1 makes both the send button and onText start CommentTask instead of ReplyTask.
            commentMode = 1;
            commentInputLayout.setVisibility(View.VISIBLE);
            commentEdit.setHint("评论(此处不得超过144个字符)");
            //获取焦点，弹出软键盘并进行输入
            SystemUtils.showKeyboard(commentEdit);
            break;

        case R.id.tv_copy:
            // Copies whatever the contact popup shows, which may be the placeholder "暂无".
            IntentUtil.copyToClipboard(qqNumText.getText(), context);
            break;

        case R.id.tv_lianxi_now:
            // "暂无" is the placeholder set in the tv_lijilianxi case; any other text is dialled as
            // it is, and otherwise the popup just closes.
            if (!"暂无".equals(qqNumText.getText().toString())) {
                SystemUtils.dialPhone(context, qqNumText.getText().toString());
            } else {
                if (null != popupWindow && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            }
            break;

        default:
            break;
    }
}

@Override
protected void onResume() {
    super.onResume();

}

@Override
public void onText(String text) {
    // Stores the given text in commentContent, then starts ReplyTask or CommentTask by
    // commentMode, the same choice the send button makes.
    commentContent = text;
    if (commentMode == 0) {
        new ReplyTask(this).execute();
    } else if (commentMode == 1) {
        new CommentTask(this).execute();
    }
}

@Override
protected void onDestroy() {
    super.onDestroy();
    // Dismisses a popup that is still showing when the activity is destroyed; the null check
    // covers the case where none was shown.
    if (popupWindow != null && popupWindow.isShowing()) {
        popupWindow.dismiss();
    }
}
}
