/*
 * Shows one job's details: the job arrives as a serialized intent extra, its header fields are
 * bound to the injected views, and a LoadTaskDetailTask is started while the comment and partner
 * adapters begin over empty lists. The same load sequence runs from onCreate and again from
 * onNewIntent. Each run inflates the signup-success, contact and share popups before listeners are
 * attached, because several listeners go on views inside those popups. One onClick handles like,
 * company, dial, map, complaint and share clicks, and other actions go to separate listener
 * classes that are given this activity. The map action looks up the job's city and district in the
 * local database and opens a Baidu map POI search.
 */
package com.elvanor.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.poi.BaiduMapPoiSearch;
import com.baidu.mapapi.utils.poi.PoiParaOption;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.elvanor.R;
import com.elvanor.adapter.JobCommentAdapter;
import com.elvanor.adapter.PartnerAdapter;
import com.elvanor.ui.JobTypeUtil;
import com.elvanor.entity.Job;
import com.elvanor.entity.JobPingLun;
import com.elvanor.entity.JobZan;
import com.elvanor.entity.PerUser;
import com.elvanor.entity.Region;
import com.elvanor.storage.ImageLoader;
import com.elvanor.util.AppConfig;
import com.elvanor.util.ListHeightUtils;
import com.elvanor.util.LoginActivityLauncher;
import com.elvanor.util.ShareUtils;
import com.elvanor.util.StringUtil;
import com.elvanor.util.SystemUtils;
import com.elvanor.util.ToastUtils;
import com.elvanor.widget.ClickDismissPop;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.sso.UMSsoHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * 兼职详情
 */
@SuppressLint("InflateParams")
public class JobDetailsActivity extends BaseActivity {

	/**
	 * Anchor view for the share popup, which is shown at the bottom centre of the screen.
	 */
	@ViewInject(R.id.re_out)
	RelativeLayout rootLayout;

	@ViewInject(R.id.iv_header)
	private ImageView headerImage;

	@ViewInject(R.id.iv_status)
	private ImageView statusImage;
	@ViewInject(R.id.iv_renzheng)
	private ImageView certifiedImage;

	@ViewInject(R.id.tv_title)
	private TextView titleView;
	@ViewInject(R.id.iv_job_type)
	private TextView jobTypeView;

	@ViewInject(R.id.job_zan)
	ImageView zanImage;

	@ViewInject(R.id.tv_time)
	TextView timeView;

	@ViewInject(R.id.tv_address)
	TextView addressView;

	@ViewInject(R.id.tv_company_name)
	private TextView companyNameView;
	@ViewInject(R.id.tv_job_detail)
	private TextView jobDetailView;

	@ViewInject(R.id.tv_job_time)
	TextView jobTimeView;

	@ViewInject(R.id.tv_pop_num)
	TextView popNumView;

	@ViewInject(R.id.tv_poped_num)
	TextView popedNumView;

	@ViewInject(R.id.tv_job_content)
	TextView jobContentView;

	@ViewInject(R.id.tv_job_need)
	TextView jobNeedView;

	@ViewInject(R.id.tv_address_detail)
	TextView addressDetailView;

	@ViewInject(R.id.gv_job)
	private GridView userGridView;

	// 评论列表信息
	@ViewInject(R.id.lv_job_detail)
	ListView jobDetailListView;
	@ViewInject(R.id.tv_dianping_num)
	TextView dianpingNumView;

	@ViewInject(R.id.tv_dianping)
	private TextView dianpingView;

	@ViewInject(R.id.tv_baoming)
	TextView signupView;

	@ViewInject(R.id.tv_shoucang)
	TextView collectView;

	@ViewInject(R.id.sc_pull)
	PullToRefreshScrollView refreshScrollView;

	@ViewInject(R.id.tv_tousu)
	private TextView complaintTextView;
	@ViewInject(R.id.tv_job_lianxifangshi)
	TextView contactTextView;

	@ViewInject(R.id.iv)
	private ImageView coverImage;

	@ViewInject(R.id.tv_tag1)
	TextView tag1View;
	@ViewInject(R.id.tv_tag2)
	TextView tag2View;
	@ViewInject(R.id.tv_tag3)
	TextView tag3View;

	@ViewInject(R.id.tv_price)
	TextView priceView;

	private JobCommentAdapter commentAdapter;
	/**
	 * Current job, read from the "job" extra or, when that extra is absent, from the "cang" extra;
	 * the click handlers and the map search all read it.
	 */
	Job job;
	/**
	 * Backing list for the comment adapter; it is replaced with a new empty list on each load, as
	 * is userList.
	 */
	List<JobPingLun> remarkList;

	List<PerUser> userList;
	PartnerAdapter userAdapter;

	/**
	 * Dismissed in onDestroy if it is still showing.
	 */
	Dialog dialog;

	@ViewInject(R.id.re_tou)
	private RelativeLayout headerLayout;

	// 评论输入框
	@ViewInject(R.id.ic_ed)
	View inputBar;

	// 编辑框
	@ViewInject(R.id.ed_pop)
	EditText popEditText;

	@ViewInject(R.id.ib_send)
	private ImageButton sendButton;

	private View sharePopupView;
	private ImageView qqShareIcon;
	private ImageView wxShareIcon;
	private ImageView sinaShareIcon;
	/**
	 * A new popup is created on every share click, and only the most recent one is dismissed in
	 * onDestroy.
	 */
	ClickDismissPop sharePopup;

	View signupSuccessView;
	private TextView shareButton;
	private TextView instantContactView;

	View contactPopupView;
	private TextView contactNameView;
	TextView contactPhoneView;
	TextView copyView;
	TextView contactNowView;

	// 分享
	private UMSocialService shareService;

	/**
	 * Set by openBaiduMapNearby from the Region table, using the job's city id and district id.
	 */
	private Region cityRegion;
	private Region districtRegion;

	String loadMode = "loadWithHead";
	String pendingText;

	/** 以下是参数字段 **/
	int pageIndex = 0;
	int pageSize3 = 10;
	int currentPage = 0;
	int likeStatus = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.job_details);
		setHeaderTitle("职位详情");
		setRightVisible(false);
		setRight1Visible(true);
		// loadJobData must run before bindListeners because it inflates the popups whose views
		// bindListeners attaches to; in the reverse order those fields would still be null.
		loadJobData();
		bindListeners();
		AppConfig.logError(className, "=========JIBDATAIL=========" + app.getPerUser().toString());
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		AppConfig.logError(className, "=================onNewIntent=================");
		// Repeats loadJobData's steps for the new intent, building new lists and adapters so the
		// previous job's comments and partners are dropped.
		job = (Job) intent.getSerializableExtra("job");
		if (null != job) {
			bindJobInfo();
		} else {
			job = (Job) intent.getSerializableExtra("cang");
		}
		try {
			// A JobZan row for this job and the current user marks the job as liked locally; the
			// icon is only ever switched to the liked drawable here.
			JobZan jobZan = (JobZan) database.findFirst(Selector.from(JobZan.class).where("taskId", "=", job.id).and("userId", "=", app.getPerUser().id));
			if (null != jobZan) {
				zanImage.setImageResource(R.drawable.job_zan_s);
			}
		} catch (DbException e) {
			e.printStackTrace();
		}
		initPopupViews();
		remarkList = new ArrayList<JobPingLun>();
		userList = new ArrayList<PerUser>();

		commentAdapter = new JobCommentAdapter(context, remarkList);
		jobDetailListView.setAdapter(commentAdapter);
		ListHeightUtils.setListViewHeight(jobDetailListView);
		userAdapter = new PartnerAdapter(context, userList);
		userGridView.setAdapter(userAdapter);
		userAdapter.updateData(userList);
		// Listeners are bound again because initPopupViews has just created new popup views
		// without listeners.
		bindListeners();
		new LoadTaskDetailTask(this).execute();
	}

	/**
	 * 分享按钮
	 */
	@Override
	protected void onSearchClick(View view) {
		super.onSearchClick(view);
		// Builds a fresh popup around the shared sharePopupView each time the header's right
		// action is pressed.
		sharePopup = new ClickDismissPop(this, sharePopupView);
		sharePopup.showAtLocation(rootLayout, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
	}

	/**
	 * Inflates the three popup layouts and keeps references to their inner views, which
	 * bindListeners needs to be set. The contact popup's name line is hidden immediately.
	 */
	@SuppressLint("InflateParams")
	private void initPopupViews() {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		signupSuccessView = inflater.inflate(R.layout.zhaoshi_baoming_suc_pop, null);
		shareButton = (TextView) signupSuccessView.findViewById(R.id.tv_jikefenxiang);
		instantContactView = (TextView) signupSuccessView.findViewById(R.id.tv_lijilianxi);

		contactPopupView = inflater.inflate(R.layout.zhaoshi_lijilianxi_pop, null);
		contactNameView = (TextView) contactPopupView.findViewById(R.id.tv_name);
		contactNameView.setVisibility(View.GONE);
		copyView = (TextView) contactPopupView.findViewById(R.id.tv_copy);
		contactNowView = (TextView) contactPopupView.findViewById(R.id.tv_lianxi_now);

		sharePopupView = inflater.inflate(R.layout.yaoqing_pop, null);
		qqShareIcon = (ImageView) sharePopupView.findViewById(R.id.iv_qq_yao);
		wxShareIcon = (ImageView) sharePopupView.findViewById(R.id.iv_wx_yao);
		sinaShareIcon = (ImageView) sharePopupView.findViewById(R.id.iv_sina_yao);

	}

	/**
	 * Binds the header image, the status and certification badges, the title and the company line
	 * from job; it is called only when the "job" extra is present, not for "cang".
	 */
	final void bindJobInfo() {
		if (!StringUtil.isEmpty(job.head)) {
			ImageLoader.loadImage(headerImage, job.head, "head");
		}
		// Status 2 shows the status badge and any other value hides it; certification works the
		// same way with the value 1.
		if (2 == job.status) {
			statusImage.setVisibility(View.VISIBLE);
		} else {
			statusImage.setVisibility(View.GONE);
		}
		if (1 == job.isCertified) {
			certifiedImage.setVisibility(View.VISIBLE);
		} else {
			certifiedImage.setVisibility(View.GONE);
		}

		titleView.setText("[" + job.corpName + "]" + job.name);
		SpannableStringBuilder style = new SpannableStringBuilder(titleView.getText().toString());
		ForegroundColorSpan greenSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.zongkuohao));

		ForegroundColorSpan redSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.zongkuohao));
		style.setSpan(greenSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		// Colours the two brackets around the company name. For corpName "ABC" the title is
		// "[ABC]…", so the spans cover index 0 and index 1 + 3 = 4, which is the closing bracket.
		style.setSpan(redSpan, 1 + job.corpName.length(), 1 + job.corpName.length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		titleView.setText(style);

		companyNameView.setText("公司名称：" + job.corpName);

		JobTypeUtil jobTypeUtil = new JobTypeUtil();
		jobTypeUtil.bindShortTypeView(job.taskType, jobTypeView);

	}

	/**
	 * Initial load from getIntent(); onNewIntent repeats the same steps and additionally rebinds
	 * the listeners.
	 */
	private void loadJobData() {
		final Intent intent = getIntent();
		job = (Job) intent.getSerializableExtra("job");
		if (null != job) {
			bindJobInfo();
		} else {
			job = (Job) intent.getSerializableExtra("cang");
		}
		try {
			JobZan jobZan = (JobZan) database.findFirst(Selector.from(JobZan.class).where("taskId", "=", job.id).and("userId", "=", app.getPerUser().id));
			if (null != jobZan) {
				zanImage.setImageResource(R.drawable.job_zan_s);
			}
		} catch (DbException e) {
			e.printStackTrace();
		}
		initPopupViews();
		remarkList = new ArrayList<JobPingLun>();
		userList = new ArrayList<PerUser>();

		commentAdapter = new JobCommentAdapter(context, remarkList);
		jobDetailListView.setAdapter(commentAdapter);
		ListHeightUtils.setListViewHeight(jobDetailListView);
		userAdapter = new PartnerAdapter(context, userList);
		userGridView.setAdapter(userAdapter);
		userAdapter.updateData(userList);
		// The detail task is started last, after both adapters are attached.
		new LoadTaskDetailTask(this).execute();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// With no share service there is no SSO handler to forward the result to, so the result is
		// ignored.
		if (null == shareService) {
			return;
		}
		// Forwards the result to the share SDK's SSO handler registered for this request code, if
		// there is one.
		UMSsoHandler ssoHandler = shareService.getConfig().getSsoHandler(requestCode);
		if (ssoHandler != null) {
			ssoHandler.authorizeCallBack(requestCode, resultCode, data);
		}
	}

	@Override
	public void onClick(View view) {
		super.onClick(view);
		switch (view.getId()) {
		case R.id.job_zan:
			// Liking requires a login; without one, a toast is shown and the login screen opens
			// instead of the task.
			if (app.isLogin()) {
				new ToggleLikeTask(this).execute();
			} else {
				ToastUtils.showToast(context, "亲，登录后才能点赞");
				LoginActivityLauncher.startLoginActivity(context);
			}
			break;
		case R.id.tv_job_detail:
			Intent intent = new Intent(context, CompanyDetailActivity.class);
			intent.putExtra("corpId", job.corpId);
			startActivity(intent);
			break;
		case R.id.tv_job_lianxifangshi:
			// While the contact text still holds the placeholder shown before signing up, clicking
			// it does nothing; otherwise its text is dialled.
			if (!contactTextView.getText().toString().equals("报名后可见")) {
				SystemUtils.dialPhone(context, contactTextView.getText().toString());
			}
			break;
		case R.id.tv_address_detail:
			// The map search runs only when the job has an address, because the address is the
			// search key.
			if (null != job && !StringUtil.isEmpty(job.addr)) {
				openBaiduMapNearby();
			}
			break;
		// 投诉
		case R.id.tv_tousu:
			intent = new Intent(context, YiJianActivity.class);
			intent.putExtra("type", "tousu");
			startActivity(intent);
			break;
		// 分享到QQ
		case R.id.iv_qq_yao:
			ShareUtils.shareToApp(this, 4, "");
			break;
		// 分享到微信
		case R.id.iv_wx_yao:
			// Only task types 1 and 2 have share text here; for any other type nothing is shared
			// to WeChat.
			if (job.taskType == 1) {
				ShareUtils.shareToWeChat(context, "分享职位", "前方出现高能兼职，快来实兼轴看看！猛戳链接", "", "http://w.jobshare.example/h5/viewDo.html?id=" + job.id, "3");
			} else if (job.taskType == 2) {
				ShareUtils.shareToWeChat(context, "分享职位", "前方出现高能实习，快来实兼轴看看！猛戳链接", "", "http://w.jobshare.example/h5/viewDo.html?id=" + job.id, "3");
			}
			break;
		// 分享到新浪微博
		case R.id.iv_sina_yao:
			String txt = "";
			// For types other than 1 or 2 the text stays empty and is still passed to shareToApp.
			if (job.taskType == 1) {
				txt = "职位分享" + "http://w.jobshare.example/h5/viewDo.html?id=" + job.id + "前方出现高能兼职，快来实兼轴看看！猛戳链接";
			} else if (job.taskType == 2) {
				txt = "职位分享" + "http://w.jobshare.example/h5/viewDo.html?id=" + job.id + "前方出现高能实习，快来实兼轴看看！猛戳链接";
			}
			ShareUtils.shareToApp(this, 6, txt);
			break;
		// 弹出分享面板
		case R.id.tv_jikefenxiang:
			// Same popup path as onSearchClick, reached here from the share button in the
			// signup-success popup.
			sharePopup = new ClickDismissPop(this, sharePopupView);
			sharePopup.showAtLocation(rootLayout, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			break;

		default:
			break;
		}
	}

	public void openBaiduMapNearby() {
		try {
			// Both lookups sit in one try, so if the city query throws, the district query is
			// skipped and both fields keep their earlier values.
			cityRegion = (Region) database.findFirst(Selector.from(Region.class).where("id", "=", job.cityId));
			districtRegion = (Region) database.findFirst(Selector.from(Region.class).where("id", "=", job.distId));
		} catch (DbException e) {
			e.printStackTrace();
		}
		String adr = job.addr;
		// Prefixes the city name when the address does not contain it, so city "C" with address
		// "Road 5" becomes "CRoad 5".
		if (null != cityRegion && !adr.contains(cityRegion.name)) {
			adr = cityRegion.name + adr;
		}
		LatLng cenpt;
		PoiParaOption para = null;
		// Centre preference is district coordinates, then city coordinates, then the job's own.
		// The radius is 2000 in every case.
		if (null != districtRegion) {
			cenpt = new LatLng(districtRegion.lat, districtRegion.lon);
			para = new PoiParaOption().key(adr).center(cenpt).radius(2000);
		} else if (null != cityRegion) {
			cenpt = new LatLng(cityRegion.lat, cityRegion.lon);
			para = new PoiParaOption().key(adr).center(cenpt).radius(2000);
		} else {
			cenpt = new LatLng(job.lat, job.lon);
			para = new PoiParaOption().key(adr).center(cenpt).radius(2000);
		}
		AppConfig.logError(className, "=========天安门==========");
		// Any exception from launching the map search, such as the map app being absent, falls
		// back to the install prompt.
		try {
			BaiduMapPoiSearch.openBaiduMapPoiNearbySearch(para, this);
		} catch (Exception e) {
			e.printStackTrace();
			showMapInstallDialog();
		}

	}

	/**
	 * Asks whether to install the map app; the confirm and cancel buttons are handled by separate
	 * listener classes that are given this activity.
	 */
	public void showMapInstallDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("您尚未安装百度地图app或app版本过低，点击确认安装？");
		builder.setTitle("提示");
		builder.setPositiveButton("确认", new JobDetailsMapAppDialogListener(this));
		builder.setNegativeButton("取消", new JobDetailsDismissDialogListener(this));
		builder.create().show();
	}

	@SuppressLint("ClickableViewAccessibility")
	private void bindListeners() {
		// Clicks on these views all go to onClick, which dispatches on the view id.
		zanImage.setOnClickListener(this);

		complaintTextView.setOnClickListener(this);
		jobDetailView.setOnClickListener(this);
		addressDetailView.setOnClickListener(this);
		shareButton.setOnClickListener(this);
		coverImage.setOnClickListener(this);
		contactTextView.setOnClickListener(this);
		qqShareIcon.setOnClickListener(this);
		wxShareIcon.setOnClickListener(this);
		sinaShareIcon.setOnClickListener(this);

		// The remaining handlers are separate classes holding this activity, covering the partner
		// grid, pull refresh, the comment input and the bottom bar actions.
		userGridView.setOnItemClickListener(new JobDetailsResumeItemClickListener(this));

		// 拉刷新
		refreshScrollView.setOnRefreshListener(new JobDetailsPullRefreshListener(this));
		// 评论的监听
		sendButton.setOnClickListener(new CommentSubmitClickListener(this));
		headerLayout.setOnTouchListener(new CommentAreaTouchListener(this));
		dianpingView.setOnClickListener(new ShowCommentClickListener(this));
		signupView.setOnClickListener(new EnrollClickListener(this));
		collectView.setOnClickListener(new FavoriteClickListener(this));
		// instantContactView, contactNowView and copyView live in popups inflated by
		// initPopupViews, so they exist only after that call.
		instantContactView.setOnClickListener(new JobDetailsContactPopupListener(this));
		contactNowView.setOnClickListener(new JobDetailsContactClickListener(this));
		copyView.setOnClickListener(new JobDetailsCopyContactListener(this));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Popups and dialogs still showing are dismissed on destroy, since a window left showing
		// would leak the activity.
		if (null != sharePopup && sharePopup.isShowing()) {
			sharePopup.dismiss();
		}
		if (null != dialog && dialog.isShowing()) {
			dialog.dismiss();
		}
	}
}
