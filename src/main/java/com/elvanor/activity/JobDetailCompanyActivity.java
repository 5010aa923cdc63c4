/*
 * Shows the detail screen for one job, taken from the launching intent's "job" extra or, failing
 * that, its "cang" extra. initData builds the empty partner grid, the enroll-success popup and the
 * share view, then starts JobDetailCompanyLoadTask; the load task is started again on result code
 * 200 and on each new intent. onClick routes taps either to other activities or to background
 * tasks, choosing between add and cancel variants from the job's favoriteId and enrollId. The
 * share icons live in a separately inflated view shown by onSearchClick, and their handlers
 * dismiss that popup. onTouch lets tv_send_resume be dragged within screenWidth by screenHeight
 * without its drag also counting as a click.
 */
package com.elvanor.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvanor.R;
import com.elvanor.adapter.PartnerAdapter;
import com.elvanor.entity.Job;
import com.elvanor.entity.PerUser;
import com.elvanor.storage.ImageLoader;
import com.elvanor.ui.JobTypeUtil;
import com.elvanor.util.AppConfig;
import com.elvanor.util.DialogUtils;
import com.elvanor.util.LoginActivityLauncher;
import com.elvanor.util.ShareUtils;
import com.elvanor.util.StringUtil;
import com.elvanor.util.ToastUtils;
import com.elvanor.widget.ClickDismissPop;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

public class JobDetailCompanyActivity extends BaseActivity implements View.OnTouchListener {
	@ViewInject(R.id.iv_job_detail_company_guanzhu)
	ImageView followIcon;
	@ViewInject(R.id.tv_job_company_detail_desprition)
	TextView descriptionText;
	@ViewInject(R.id.tv_job_company_detail_need)
	TextView needText;
	@ViewInject(R.id.tv_company_detail_contact)
	TextView contactText;
	@ViewInject(R.id.gv_job_company_xiaohuoban)
	private GridView gv_job_company_xiaohuoban;
	@ViewInject(R.id.iv_job_company_more_xiaohuoban)
	private ImageView iv_job_company_more_xiaohuoban;
	@ViewInject(R.id.re_company_detail_msg_haikanle1)
	private RelativeLayout re_company_detail_msg_haikanle1;
	@ViewInject(R.id.re_company_detail_msg_haikanle)
	private RelativeLayout re_company_detail_msg_haikanle;
	@ViewInject(R.id.ll_job_company_haikanle)
	LinearLayout haikanleLayout;
	// Haikanle
	@ViewInject(R.id.re_company_detail_haikanle)
	RelativeLayout detailLayout;
	@ViewInject(R.id.iv_company_detail_head_haikanle)
	TextView headText;
	@ViewInject(R.id.tv_company_detail_type_haikanle)
	TextView typeText;
	@ViewInject(R.id.tv_company_detail_title_haikanle)
	TextView titleText;
	@ViewInject(R.id.tv_company_detail_date_haikanle)
	TextView dateText;
	@ViewInject(R.id.tv_company_detail_nick_haikanle)
	TextView nickText;
	@ViewInject(R.id.tv_company_lable_true1_haikanle)
	TextView label1Text;
	@ViewInject(R.id.tv_company_lable_true2_haikanle)
	TextView label2Text;
	@ViewInject(R.id.tv_company_lable_true3_haikanle)
	TextView tag3Text;
	@ViewInject(R.id.tv_price_haikanle)
	TextView priceText;
	// Haikanle
	@ViewInject(R.id.re_company_detail_haikanle1)
	RelativeLayout detailLayout1;
	@ViewInject(R.id.iv_company_detail_head_haikanle1)
	TextView headText1;
	@ViewInject(R.id.tv_company_detail_type_haikanle1)
	TextView typeText1;
	@ViewInject(R.id.tv_company_detail_title_haikanle1)
	TextView titleText1;
	@ViewInject(R.id.tv_company_detail_date_haikanle1)
	TextView dateText1;
	@ViewInject(R.id.tv_company_detail_nick_haikanle1)
	TextView nickText1;
	@ViewInject(R.id.tv_company_lable_true1_haikanle1)
	TextView label1Text1;

	@ViewInject(R.id.tv_company_lable_true2_haikanle1)
	TextView label2Text1;
	@ViewInject(R.id.tv_company_lable_true3_haikanle1)
	TextView label3Text1;
	@ViewInject(R.id.tv_price_haikanle1)
	TextView priceText1;

	@ViewInject(R.id.tv_job_company_detail_ping_nul)
	TextView pingNullText;
	@ViewInject(R.id.tv_job_company_detail_more_ping)
	private TextView tv_job_company_detail_more_ping;
	@ViewInject(R.id.re_job_company_ping_detail)
	RelativeLayout pingLayout;
	@ViewInject(R.id.iv_job_company_detail_ping_head)
	ImageView pingHeadImage;
	@ViewInject(R.id.tv_job_company_detail_ping_level)
	TextView pingLevelText;
	@ViewInject(R.id.tv_job_company_detail_ping_nick)
	TextView pingNickText;
	@ViewInject(R.id.tv_job_company_detail_ping_date)
	TextView pingDateText;
	@ViewInject(R.id.tv_job_company_detail_ping)
	TextView pingText;
	@ViewInject(R.id.tv_job_company_detail_ping_line)
	TextView pingLineText;
	// 评论2布局
	@ViewInject(R.id.re_job_company_ping_detail1)
	RelativeLayout pingLayout1;
	@ViewInject(R.id.iv_job_company_detail_ping_head1)
	ImageView pingHeadImage1;
	@ViewInject(R.id.tv_job_company_detail_ping_level1)
	TextView pingLevelText1;
	@ViewInject(R.id.tv_job_company_detail_ping_nick1)
	TextView pingNickText1;
	@ViewInject(R.id.tv_job_company_detail_ping_date1)
	TextView pingDateText1;
	@ViewInject(R.id.tv_job_company_detail_ping1)
	TextView pingText1;

	@ViewInject(R.id.job_company_detail_shoucang)
	ImageButton favoriteButton;
	@ViewInject(R.id.job_company_detail_pinglun)
	private ImageButton job_company_detail_pinglun;
	@ViewInject(R.id.job_company_detail_tousu)
	private ImageButton job_company_detail_tousu;
	@ViewInject(R.id.job_company_detail_baoming_now)
	Button enrollButton;
	@ViewInject(R.id.re_job_detail_company_name)
	private RelativeLayout re_job_detail_company_name;
	@ViewInject(R.id.sv_out)
	RelativeLayout scrollOutLayout;
	@ViewInject(R.id.ll_loading)
	LinearLayout loadingLayout;
	@ViewInject(R.id.tv_send_resume)
	private TextView tv_send_resume;
	/**
	 * Backs the partner grid. initData and onNewIntent each replace it with a fresh empty list, so
	 * the grid starts empty until new data is supplied.
	 */
	List<PerUser> companyUsers;
	PartnerAdapter xiaohuobanAdapter;

	private Dialog loadingDialog;
	private Dialog tipDialog;
	/**
	 * Built once in initData with ContactDialogCallback; onDestroy dismisses it only if it is
	 * still showing.
	 */
	PopupWindow enrollSuccessPopup;
	private View shareView;
	private ImageView iv_qq_yao;
	private ImageView iv_wx_yao;
	private ImageView iv_sina_yao;
	private ClickDismissPop sharePopupWindow;
	/**
	 * Jobs behind the two re_company_detail_msg_haikanle rows. On click, each one has its taskId
	 * copied into id before it is passed on, and that change stays on this object.
	 */
	Job haikanleJob;
	Job haikanleJob1;
	/**
	 * Raw screen coordinates of the last touch point. They are reset after every move, so each dx
	 * and dy is the step since the previous event, not since the first press.
	 */
	int touchStartX;
	int touchStartY;
	DisplayMetrics metrics;
	/**
	 * Bounds for the drag clamp in onTouch. The height is the display height minus 200 pixels, so
	 * a dragged view stops that far above the bottom edge.
	 */
	int screenWidth;
	int screenHeight;
	/**
	 * Set by the first ACTION_MOVE and cleared on ACTION_UP. It lets onTouch tell a drag from a
	 * plain tap.
	 */
	boolean moving = false;
	@ViewInject(R.id.sv)
	RelativeLayout rootScroll;
	@ViewInject(R.id.iv_company_detail_head)
	private ImageView iv_company_detail_head;
	@ViewInject(R.id.tv_company_detail_type)
	private TextView tv_company_detail_type;
	@ViewInject(R.id.tv_company_detail_title)
	private TextView tv_company_detail_title;
	@ViewInject(R.id.tv_company_detail_date)
	TextView dateText2;
	@ViewInject(R.id.tv_company_detail_nick)
	TextView nickText2;
	@ViewInject(R.id.tv_price)
	TextView priceText2;
	@ViewInject(R.id.tv_company_yibao_num)
	TextView yibaoNumText;
	@ViewInject(R.id.tv_company_all_num)
	TextView allNumText;
	@ViewInject(R.id.tv_company_lable_true1)
	TextView label1Text2;
	@ViewInject(R.id.tv_company_lable_true2)
	TextView label2Text2;
	@ViewInject(R.id.tv_company_lable_true3)
	TextView label3Text;
	@ViewInject(R.id.tv_job_company_name)
	private TextView tv_job_company_name;
	/**
	 * Current job. Most click handlers dereference it without a null check, and only some branches
	 * test it first.
	 */
	Job job = null;
	PerUser currentUser = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.job_detail_company);
		setHeaderTitle("职位详情");
		this.setLeft2Visible(false);
		setRightVisible(false);
		setRight1Visible(false);
		// initData must run before bindListeners, because initShareView inside it creates
		// iv_qq_yao, iv_wx_yao and iv_sina_yao. With the order reversed, bindListeners would call
		// setOnClickListener on null views.
		initData();
		bindListeners();
	}

	private void initData() {
		metrics = getResources().getDisplayMetrics();
		screenWidth = metrics.widthPixels;
		// On a 1280-pixel-tall display, the view's bottom edge is clamped at 1080.
		screenHeight = metrics.heightPixels - 200;
		setHeaderBackground(getResources().getDrawable(R.drawable.share_right_other));
		job = (Job) getIntent().getSerializableExtra("job");
		// Falls back to the "cang" extra only when "job" is missing. If both are absent, job stays
		// null.
		if (job == null)
			job = (Job) getIntent().getSerializableExtra("cang");
		// 设置数据
		companyUsers = new ArrayList<PerUser>();
		xiaohuobanAdapter = new PartnerAdapter(context, companyUsers);
		gv_job_company_xiaohuoban.setAdapter(xiaohuobanAdapter);
		xiaohuobanAdapter.updateData(companyUsers);
		// The popup is prepared here, ahead of any enrollment. Its two buttons are handled by
		// ContactDialogCallback bound to this activity.
		enrollSuccessPopup = DialogUtils.showTwoButtonDialog(this, "提示", "恭喜报名成功！\n该商家为认证商家，请主动联系商家！", "立即联系", "稍后联系",
				new ContactDialogCallback(JobDetailCompanyActivity.this));
		// Only inflates the share layout and finds its icons. Showing it is left to onSearchClick.
		initShareView();
		// 加载数据
		new JobDetailCompanyLoadTask(this).execute();
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Stays false except on an ACTION_UP that follows a move. Returning true then keeps the
		// view's own touch handling from seeing the release, so its click listener does not fire
		// after a drag.
		boolean flag = false;
		int action = event.getAction();
		AppConfig.logError("TAG", "Touch:" + action);
		switch (action) {
		case MotionEvent.ACTION_DOWN:
			touchStartX = (int) event.getRawX();
			touchStartY = (int) event.getRawY();
			break;
		case MotionEvent.ACTION_MOVE:
			moving = true;
			// 获取相对初始按下位置移动了多少
			int dx = (int) event.getRawX() - touchStartX;
			int dy = (int) event.getRawY() - touchStartY;

			AppConfig.logError(className, "=====MOVE====");

			// The view is moved by the same dx and dy on every side, keeping its size, before the
			// edges are clamped.
			int left = v.getLeft() + dx;
			int bottom = v.getBottom() + dy;
			int right = v.getRight() + dx;
			int top = v.getTop() + dy;
			// Each clamp pins one edge and rebuilds the opposite edge from the view's size. For
			// example, with left 600, width 80, screenWidth 720 and dx 100, left becomes 700 and
			// right 780; right is then clamped to 720 and left to 640.
			if (left < 0) {
				left = 0;
				right = left + v.getWidth();
			}
			if (top < 0) {
				top = 0;
				bottom = top + v.getHeight();
			}
			if (right > screenWidth) {
				right = screenWidth;
				left = right - v.getWidth();
			}
			if (bottom > screenHeight) {
				bottom = screenHeight;
				top = bottom - v.getHeight();
			}
			// Places the view directly at the clamped box instead of changing its layout
			// parameters.
			v.layout(left, top, right, bottom);
			// Re-anchors at the current pointer so the next move adds only the new step. Without
			// this, each move would add the whole distance from the press again.
			touchStartX = (int) event.getRawX();
			touchStartY = (int) event.getRawY();
			AppConfig.logError(className, "当前位置：" + left + "," + top + "," + right + "," + bottom);
			v.postInvalidate();
			break;
		case MotionEvent.ACTION_UP:
			if (moving) {
				flag = true;
			}
			moving = false;
			break;

		}
		return flag;
	}

	private void bindListeners() {
		tv_job_company_detail_more_ping.setOnClickListener(this);
		iv_job_company_more_xiaohuoban.setOnClickListener(this);
		favoriteButton.setOnClickListener(this);
		job_company_detail_pinglun.setOnClickListener(this);
		job_company_detail_tousu.setOnClickListener(this);
		enrollButton.setOnClickListener(this);
		re_job_detail_company_name.setOnClickListener(this);
		followIcon.setOnClickListener(this);
		tv_job_company_name.setOnClickListener(this);
		iv_qq_yao.setOnClickListener(this);
		iv_sina_yao.setOnClickListener(this);
		iv_wx_yao.setOnClickListener(this);
		// tv_send_resume gets both listeners. onTouch drags it, and onClick sends the resume only
		// when the touch ended without a move.
		tv_send_resume.setOnTouchListener(this);
		tv_send_resume.setOnClickListener(this);
		re_company_detail_msg_haikanle.setOnClickListener(this);
		re_company_detail_msg_haikanle1.setOnClickListener(this);
	}

	private void initShareView() {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		shareView = inflater.inflate(R.layout.yaoqing_pop, null);
		iv_qq_yao = (ImageView) shareView.findViewById(R.id.iv_qq_yao);
		iv_wx_yao = (ImageView) shareView.findViewById(R.id.iv_wx_yao);
		iv_sina_yao = (ImageView) shareView.findViewById(R.id.iv_sina_yao);
	}

	@Override
	public void onClick(View v) {
		// Lets BaseActivity handle its own views before this switch handles the job-specific ones.
		super.onClick(v);
		switch (v.getId()) {
		case R.id.tv_job_company_name:
			Intent intent_more = new Intent(context, CompanyDetailActivity.class);
			intent_more.putExtra("corpId", job.corpId);
			startActivity(intent_more);
			break;
		case R.id.iv_job_detail_company_guanzhu:
			// Following requires login. Otherwise the user sees a toast and is sent to the login
			// screen, and no task is started.
			if (!app.isLoggedIn()) {
				ToastUtils.showToast(context, "亲，登录后才能收藏");
				LoginActivityLauncher.startLoginActivity(context);
			} else {
				new FollowToggleTask(this).execute();
			}
			break;
		case R.id.iv_job_company_more_xiaohuoban:
			// The partner list is opened only when a job exists. It gets both the whole job and
			// its id as "taskId".
			if (job != null) {
				Intent xiaohuoban_more = new Intent(context, BaoMingListActivity.class);
				xiaohuoban_more.putExtra("job", job);
				xiaohuoban_more.putExtra("taskId", job.id);
				startActivity(xiaohuoban_more);
			}
			break;
		case R.id.re_company_detail_msg_haikanle:
			Intent intent = new Intent(context, JobDetailCompanyActivity.class);
			// Opens another instance of this screen for the related job, after overwriting id with
			// taskId.
			haikanleJob.id = haikanleJob.taskId;
			intent.putExtra("job", haikanleJob);
			startActivity(intent);
			break;
		case R.id.re_company_detail_msg_haikanle1:
			Intent intent1 = new Intent(context, JobDetailCompanyActivity.class);
			haikanleJob1.id = haikanleJob1.taskId;
			intent1.putExtra("job", haikanleJob1);
			startActivity(intent1);
			break;
		case R.id.tv_job_company_detail_more_ping:
			Intent intent_ping = new Intent(context, JobCompanyMorePingLunActivity.class);
			intent_ping.putExtra("job", job);
			startActivity(intent_ping);
			break;
		case R.id.tv_send_resume:
			// A nonzero enrollId marks the job as already enrolled. Only then can a resume be
			// sent.
			if (job.enrollId != 0) {
				new JobDetailCompanySendResumeTask(this).execute();
			} else {
				ToastUtils.showToast(context, " 亲,报名后才能发送简历");
			}
			break;
		case R.id.job_company_detail_shoucang:
			if (!app.isLoggedIn()) {
				ToastUtils.showToast(context, "亲，登录后才能收藏");
				LoginActivityLauncher.startLoginActivity(context);
			} else {
				// A nonzero favoriteId means the job is already saved, so the tap removes it. A
				// zero id, or a null job, adds it instead.
				if (job != null && job.favoriteId != 0) {
					new CancelFavoriteTask(this).execute();
				} else {
					new JobDetailCompanyFavoriteTask(this).execute();
				}
			}
			break;
		case R.id.job_company_detail_pinglun:
			Intent intent_pinglun = new Intent(context, EdPingLunActivity.class);
			intent_pinglun.putExtra("job", job);
			// Request code 100. onActivityResult reloads on result code 200 without checking which
			// request returned.
			startActivityForResult(intent_pinglun, 100);
			break;

		case R.id.job_company_detail_tousu:
			Intent intent_tousu = new Intent(context, YiJianActivity.class);
			intent_tousu.putExtra("type", "tousu");
			startActivity(intent_tousu);
			break;
		case R.id.job_company_detail_baoming_now:
			if (!app.isLoggedIn()) {
				ToastUtils.showToast(context, "亲，登录后才能报名");
				LoginActivityLauncher.startLoginActivity(context);
			} else {
				// Sits inside the branch where the user is logged in.
				if (!app.isLoggedIn()) {
					ToastUtils.showToast(context, "亲,您还没有登录");
				} else {
					// The same button toggles enrollment. A nonzero enrollId cancels, and
					// otherwise EnrollTask enrolls.
					if (job != null && job.enrollId != 0) {
						new CancelEnrollTask(this).execute();
					} else {
						new EnrollTask(this).execute();
					}
				}
			}
			break;
		case R.id.iv_qq_yao:
			// The share link is built from job.id. taskType 1 and 2 pick different message texts,
			// and for any other type nothing is shared, though the popup is still dismissed.
			String img_res = "http://share.jobs.example/h5/viewDo.html?id=" + job.id;
			if (job.taskType == 1)
				ShareUtils.shareToQQ(this, "职位分享", "前方出现高能兼职，快来实兼轴看看！猛戳链接", img_res);
			else if (job.taskType == 2)
				ShareUtils.shareToQQ(this, "职位分享", "前方出现高能实习，快来实兼轴看看！猛戳链接", img_res);
			// Relies on onSearchClick having created sharePopupWindow. The icons belong to
			// shareView, which is shown only inside that popup.
			sharePopupWindow.dismiss();
			break;
		case R.id.iv_wx_yao:
			if (job.taskType == 1)
				ShareUtils.shareToWeChat(context, "分享职位", "前方出现高能兼职，快来实兼轴看看！猛戳链接", "",
						"http://share.jobs.example/h5/viewDo.html?id=" + job.id, "3");
			else if (job.taskType == 2)
				ShareUtils.shareToWeChat(context, "分享职位", "前方出现高能实习，快来实兼轴看看！猛戳链接", "",
						"http://share.jobs.example/h5/viewDo.html?id=" + job.id, "3");
			sharePopupWindow.dismiss();
			break;
		case R.id.iv_sina_yao:// 微博
			// For a taskType other than 1 or 2 this initial value is passed to shareToApp
			// unchanged.
			String text = "";
			if (job.taskType == 1)
				text = "职位分享" + "http://share.jobs.example/h5/viewDo.html?id=" + job.id + "前方出现高能兼职，快来实兼轴看看！猛戳链接";
			else if (job.taskType == 2)
				text = "职位分享" + "http://share.jobs.example/h5/viewDo.html?id=" + job.id + "前方出现高能实习，快来实兼轴看看！猛戳链接";
			// Shares through the channel numbered 6, passing the plain text with the link inside
			// it.
			ShareUtils.shareToApp(this, 6, text);
			sharePopupWindow.dismiss();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onSearchClick(View v) {
		super.onSearchClick(v);
		// A new popup is built around the same shareView on each tap and anchored at the bottom
		// centre of rootScroll. The share handlers dismiss whichever instance was created last.
		sharePopupWindow = new ClickDismissPop(this, shareView);
		sharePopupWindow.showAtLocation(rootScroll, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any result code 200 reloads the whole screen, so changes made in the child screen show
		// up.
		if (resultCode == 200) {
			new JobDetailCompanyLoadTask(this).execute();
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		AppConfig.logError(className, "=================onNewIntent=================");

		// Replaces the current job with the new intent's extras, using the same "job" then "cang"
		// order as initData. The header is refreshed at once only when "job" is present.
		job = (Job) intent.getSerializableExtra("job");
		if (job != null) {
			refreshHeader();
		} else {
			job = (Job) intent.getSerializableExtra("cang");
		}
		// Clears the partner grid so partners of the previous job are not shown while the new load
		// runs.
		companyUsers = new ArrayList<PerUser>();
		xiaohuobanAdapter = new PartnerAdapter(context, companyUsers);
		gv_job_company_xiaohuoban.setAdapter(xiaohuobanAdapter);
		xiaohuobanAdapter.updateData(companyUsers);
		new JobDetailCompanyLoadTask(this).execute();

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Each dialog is dismissed only if it is showing, then its reference is cleared.
		if (tipDialog != null && tipDialog.isShowing()) {
			tipDialog.dismiss();
			tipDialog = null;
			System.gc();
		}
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
			loadingDialog = null;
			System.gc();
		}
		if (enrollSuccessPopup != null && enrollSuccessPopup.isShowing()) {
			enrollSuccessPopup.dismiss();
			enrollSuccessPopup = null;
			System.gc();
		}
	}

	/**
	 * Fills the header from job: image, title, company name and type label. job must be non-null
	 * here, since every line reads its fields.
	 */
	final void refreshHeader() {
		// When head is empty, the previous image is cleared.
		if (!StringUtil.isEmpty(job.head))
			ImageLoader.loadImageAsset(iv_company_detail_head, job.head, "head");
		else
			iv_company_detail_head.setImageDrawable(null);
		tv_company_detail_title.setText(job.name);
		tv_job_company_name.setText("公司名称：" + job.corpName);
		// The label comes from JobTypeUtil.getTypeName for the numeric taskType, the same field
		// that chooses the share texts.
		tv_company_detail_type.setText(new JobTypeUtil().getTypeName(job.taskType));
	}

}
