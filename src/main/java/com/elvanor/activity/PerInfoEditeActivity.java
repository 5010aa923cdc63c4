/*
 * Lets the signed-in user view and edit profile details, and saves some of them in the background.
 * onCreate adds a resume link. initViews then fills the form from the app's current PerUser and
 * from the local Region and School tables. Only after that does bindListeners attach one shared
 * click listener, plus this class as focus listener. Picker and editor screens report back through
 * onActivityResult, which updates the matching field and, for tags, school and city, starts a
 * UserInfoSaveTask. Photos go from camera or gallery to a crop step, then to upload, and
 * collectFormData copies the form into the string and id fields held here.
 */
package com.elvanor.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvanor.R;
import com.elvanor.adapter.LabelAdapter;
import com.elvanor.app.JobApp;
import com.elvanor.entity.PerUser;
import com.elvanor.entity.Region;
import com.elvanor.entity.School;
import com.elvanor.imageloader.FileUploadTask;
import com.elvanor.imageloader.ImageCache;
import com.elvanor.storage.ImageLoader;
import com.elvanor.image.PhotoUtils;
import com.elvanor.ui.PickerDialogs;
import com.elvanor.util.AppConfig;
import com.elvanor.util.StringUtil;
import com.elvanor.widget.ClickDismissPop;
import com.elvanor.widget.DatePickerPop;
import com.elvanor.widget.PhotoSourcePop;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.io.File;
import java.util.ArrayList;

/**
 * 功能概述：个人信息编辑界面
 */
@SuppressLint("InflateParams")
public class PerInfoEditeActivity extends BaseActivity implements
		View.OnFocusChangeListener {


	
	@ViewInject(R.id.tv_jifen)
	private TextView scoreText;
	@ViewInject(R.id.iv_ed_line_stature)
	private ImageView statureLine;
	@ViewInject(R.id.ed_weight)
	private EditText weightEdit;
	@ViewInject(R.id.iv_ed_line_weight)
	private ImageView weightLine;
	@ViewInject(R.id.ed_speciality)
	private EditText specialityEdit;
	@ViewInject(R.id.iv_ed_line_speciality)
	private ImageView specialityLine;
	@ViewInject(R.id.gv_lables)
	private GridView labelGrid;
	@ViewInject(R.id.tv_lables_creat)
	private LinearLayout labelCreateLayout;
	@ViewInject(R.id.bt_save)
	private Button saveButton;
	@ViewInject(R.id.bt_cancle)
	private Button cancelButton;
	@ViewInject(R.id.tv_sex)
	 TextView sexText;
	@ViewInject(R.id.tv_school)
	 TextView schoolText;
	@ViewInject(R.id.tv_city)
	private TextView cityText;
	@ViewInject(R.id.tv_when)
	 TextView whenText;
	@ViewInject(R.id.tv_dengji)
	private TextView levelText;
	/**
	 * Set from the School returned for request 110 and zero until then, because fillUserInfo shows
	 * the school name but does not copy user.schoolId here.
	 */
	int schoolId;
	@ViewInject(R.id.ll_out)
	RelativeLayout outLayout;
	@ViewInject(R.id.tv_education)
	 TextView educationText;
	@ViewInject(R.id.ed_domain)
	private EditText domainEdit;
	/**
	 * Filled by collectFormData, which maps the degree name shown on screen to a code through
	 * getDegreeCode.
	 */
	int educationId;
	/**
	 * Set together with cityId when a region comes back for request 120: cityId takes the region's
	 * id and provinceId takes its parentId.
	 */
	int provinceId;
	int cityId;
	int extraId;
	/**
	 * Set only by collectFormData, and only when the year text holds a dash; for example 2015-09
	 * gives 2015. The 2015年 form written by fillUserInfo has no dash, so yearText then keeps its
	 * earlier value.
	 */
	String yearText;
	/**
	 * Created in initViews and used to size the label grid, map degree names to codes and back,
	 * and swap underline images, so it must exist before fillUserInfo or onFocusChange runs.
	 */
	PickerDialogs educationMapper;
	private PerInfoEditClickListener clickListener;
	private ArrayList<String> photoOptions;

	// 标签
	public static ArrayList<String> tags;

	/**
	 * Adapter over the static tags list; it is rebuilt and reattached after request 100 so the
	 * grid shows the list as it is now.
	 */
	LabelAdapter labelAdapter;
	// 标签弹出框
	ClickDismissPop labelPopup;
	DatePickerPop datePopup;
	/**
	 * Inflated once in initViews from the label popup layout; its three text views all send clicks
	 * to clickListener.
	 */
	private View labelPopView;
	private TextView labelLibraryText;

	private TextView labelEditText;

	private TextView labelCancelText;
	// 手机号
	private String phone;
	// 图片//相机
	File photoFile;
	AlertDialog dialog;
	private PhotoSourcePop photoPopup;
	//修改头像
		@ViewInject(R.id.iv_head_ed)
		private ImageView headImage;
		@ViewInject(R.id.re_up_head)
		private RelativeLayout headLayout;
		@ViewInject(R.id.re_nick)
		private RelativeLayout nickLayout;
		@ViewInject(R.id.ed_nick)
		private TextView nickText;
		@ViewInject(R.id.ed_signature)
		private TextView signatureText;
		@ViewInject(R.id.iv_ed_line_nick)
		private ImageView nickLine;
		@ViewInject(R.id.ed_name)
		private EditText nameEdit;
		@ViewInject(R.id.iv_ed_line_name)
		private ImageView nameLine;
		@ViewInject(R.id.re_sex)
		private RelativeLayout sexLayout;
		@ViewInject(R.id.ed_email)
		private EditText emailEdit;
		@ViewInject(R.id.iv_ed_line_email)
		private ImageView emailLine;
		@ViewInject(R.id.re_city)
		private RelativeLayout cityLayout;
		@ViewInject(R.id.re_school)
		private RelativeLayout schoolLayout;
		@ViewInject(R.id.re_domain)
		private RelativeLayout domainLayout;
		@ViewInject(R.id.re_when)
		private RelativeLayout whenLayout;
		@ViewInject(R.id.re_education)
		private RelativeLayout educationLayout;
		@ViewInject(R.id.iv_card)
		private ImageView cardImage;
		@ViewInject(R.id.ed_stature)
		private EditText statureEdit;
		@ViewInject(R.id.re_id)
		private RelativeLayout idLayout;
		@ViewInject(R.id.re_signature)
		private RelativeLayout signatureLayout;
		@ViewInject(R.id.re_uploading)
		private RelativeLayout uploadingLayout;
		@ViewInject(R.id.tv_head_sign)
		private TextView headSignText;
		@ViewInject(R.id.tv_head_tv)
		private TextView headNameText;
		@ViewInject(R.id.tv_id_1)
		private TextView idText;
		/**
		 * Underline image of the field that got the latest focus event; previousLine keeps the one
		 * before it so resetLineImages gets both.
		 */
		private ImageView currentLine;
		private ImageView previousLine;
		/**
		 * Chooses the crop and display target: 1 is the head image and any other value is cropped
		 * as a card, but after cropping only 1 and 2 are shown.
		 */
		int photoType = -1;
		/**
		 * Form snapshot values written by collectFormData or onActivityResult; they stay empty
		 * strings until then.
		 */
		String name = "";
		String idCard = "";
		String nick = "";
		String email = "";
		String gender = "";
		String sign = "";
		String major = "";
		String schoolName = "";
		String entryYear = "";
		String educationName = "";
		String headPath = "";
		String stature = "";
		String weight = "";
		String speciality = "";
		String tagsText = "";
		String studentCard = "";
		String cityName = "";
		String latitude = "";
		String longitude = "";
		String hasHealthCard = "", taskTypes = "", workTypes = "", partDists = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.per_info_edite);
		setHeaderTitle("资料编辑");
		setRight2Visible(false);

		// Plain prompt text followed by a clickable span that covers the whole of skip, from 0 to
		// its length.
		TextView tv = (TextView) findViewById(R.id.tv_liji1);
		tv.setText("完善详细简历，用于找工作时投递吧，");
		String skip = "立刻去完善.";
		SpannableString ss = new SpannableString(skip);
		ResumeLinkSpan iss = new ResumeLinkSpan(this);
		ss.setSpan(iss, 0, skip.length(),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		// A transparent highlight keeps the text from being tinted while the link is pressed.
		tv.setHighlightColor(Color.TRANSPARENT);
		tv.append(ss);
		// Without LinkMovementMethod the TextView would not pass taps on to ResumeLinkSpan.
		tv.setMovementMethod(LinkMovementMethod.getInstance());
		// initViews must run before bindListeners, because it creates clickListener and the label
		// popup views that bindListeners attaches to; in the other order they would still be null.
		initViews();
		bindListeners();
	}

	/**
	 * @功能 初始化个人基本信息
	 */
	private void fillUserInfo() {
		// Each view is filled only when the user value is non-empty or non-zero, so unset values
		// keep the layout's default text.
		PerUser user = app.getPerUser();
		// 头像
		if (!StringUtil.isEmpty(app.getPerUser().head)) {
			ImageLoader.loadImageAsset(headImage, app.getPerUser().head, "head");
		}

		// 昵称
		if (!StringUtil.isEmpty(app.getPerUser().nick)) {
			nickText.setText(app.getPerUser().nick);
		}

		// 签名
		if (!StringUtil.isEmpty(app.getPerUser().sign)) {
			signatureText.setText(app.getPerUser().sign);
		}
		// 头像上个人签名
		if (!StringUtil.isEmpty(app.getPerUser().sign)) {
			headSignText.setText(app.getPerUser().sign);
		}
		// 用户真实姓名
		if (!StringUtil.isEmpty(user.name)) {
			nameEdit.setText(user.name);
		}

		// 性别
		if (!StringUtil.isEmpty(user.gender)) {
			sexText.setText(user.gender);
		}
		// 邮箱
		if (!StringUtil.isEmpty(user.email)) {
			emailEdit.setText(user.email);
		}

		// 地区
		if (user.cityId != 0) {
			try {
				// If the city row is missing, the city text is left unchanged. The province name
				// is prefixed with no separator, so province A and city B show as AB.
				Region city = database.findFirst(Selector
						.from(Region.class).where("id", "=", user.cityId));
				if (city != null) {
					// 再根据父级省查询
					Region province = database.findFirst(
							Selector.from(Region.class).where("id", "=", user.provinceId));
					if (province != null) {
						cityText.setText(province.name + city.name);
					} else {
						cityText.setText(city.name);
					}
				}
			} catch (DbException e) {
				e.printStackTrace();
			}
		}

		// 学校
		if (user.schoolId != 0) {
			try {
				School school = database.findFirst(Selector
						.from(School.class).where("id", "=", user.schoolId));
				if (school != null) {
					schoolText.setText(school.name);
				}
			} catch (DbException e) {
				e.printStackTrace();
			}
		}
		// 专业
		if (!StringUtil.isEmpty(user.major)) {
			domainEdit.setText(user.major);
		}
		// 入学时间
		if (user.year != 0) {
			// A year of 2015 shows as 2015年.
			whenText.setText(user.year + "年");
		}
		// 最高学历
		if (user.education != 0) {
			educationText.setText(educationMapper
					.getDegreeName(user.education));
		}
		// 学生证图像
		if (!StringUtil.isEmpty(user.studentCard)) {
			ImageCache.loadCachedImage(cardImage, user.studentCard,
					"head");
		}
		// 身高
		if (user.height != 0) {
			statureEdit.setText(user.height + "");
		}
		// 积分
					if (user.score != 0) {
						scoreText.setText(user.score + "");
					} else {
						scoreText.setText("0");
					}
		// 体重
		if (user.weight != 0) {
			weightEdit.setText(user.weight + "");
		}

		// 特长
		if (!StringUtil.isEmpty(user.specialty)) {
			specialityEdit.setText(user.specialty);
		}
		// 标签
		if (!StringUtil.isEmpty(user.tag)) {
			// This local array shadows the static field, which is why this.tags is used below; a
			// tag string "a b" adds a and then b.
			String[] tags = user.tag.split(" ");
			for (int i = 0; i < tags.length; i++) {
				this.tags.add(tags[i]);
			}
			// Resizes the grid again now that the stored tags have been added to the list the
			// adapter reads.
			educationMapper.adjustGridHeight(labelGrid, 4);
		}
	}

	/**
	 * 功能:初始化View
	 */
	private void initViews() {
		
		levelText.setText(JobApp.getInstance().getPerUser().level);
		headNameText.setText(JobApp.getInstance().getPerUser().nick);
		labelPopView = LayoutInflater.from(context).inflate(
				R.layout.lable_pop, null);
		labelLibraryText = (TextView) labelPopView
				.findViewById(R.id.from_lable_ku);

		labelEditText = (TextView) labelPopView
				.findViewById(R.id.from_lable_ed);

		labelCancelText = (TextView) labelPopView
				.findViewById(R.id.from_lable_cancle);

		// The helper is created before tags and the adapter, and all of them before fillUserInfo,
		// which uses educationMapper and appends to tags.
		educationMapper = new PickerDialogs(this);
		clickListener = new PerInfoEditClickListener(this);
		// Each creation starts a new list, replacing whatever an earlier instance left in the
		// static field.
		tags = new ArrayList<String>();
		// 标签Adapter
		labelAdapter = new LabelAdapter(context, tags);
		labelGrid.setAdapter(labelAdapter);
		educationMapper.adjustGridHeight(labelGrid, 4);
		// 用户手机号
		phone = app.getPerUser().phone;
		idText.setText(phone);
		// 初始化个人信息
		fillUserInfo();
	}

	/**
	 * 功能:绑定监听
	 */
	private void bindListeners() {

		// 标签弹出菜单
		labelLibraryText.setOnClickListener(clickListener);
		labelEditText.setOnClickListener(clickListener);
		labelCancelText.setOnClickListener(clickListener);
		
		// 绑定焦点事件
		emailEdit.setOnFocusChangeListener(this);
		nameEdit.setOnFocusChangeListener(this);
		nickText.setOnFocusChangeListener(this);
		specialityEdit.setOnFocusChangeListener(this);
		statureEdit.setOnFocusChangeListener(this);
		weightEdit.setOnFocusChangeListener(this);

		// 修改头像
		headImage.setOnClickListener(clickListener);
		headLayout.setOnClickListener(clickListener);
		sexLayout.setOnClickListener(clickListener);
		cityLayout.setOnClickListener(clickListener);
		schoolLayout.setOnClickListener(clickListener);
		domainLayout.setOnClickListener(clickListener);
		whenLayout.setOnClickListener(clickListener);
		educationLayout.setOnClickListener(clickListener);
		cardImage.setOnClickListener(clickListener);
		saveButton.setOnClickListener(clickListener);
		cancelButton.setOnClickListener(clickListener);
		labelCreateLayout.setOnClickListener(clickListener);
		idLayout.setOnClickListener(clickListener);
		nickLayout.setOnClickListener(clickListener);
		signatureLayout.setOnClickListener(clickListener);
		uploadingLayout.setOnClickListener(clickListener);
	}
	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		// Runs on both focus gain and loss, since hasFocus is not checked. Moving from name to
		// email gives previous nameLine and current emailLine; a view not listed below leaves
		// currentLine as it is, so both arguments are the same image.
		previousLine = currentLine;
		switch (v.getId()) {
		case R.id.ed_nick:
			currentLine = nickLine;
			break;
		case R.id.ed_name:
			currentLine = nameLine;
			break;
		case R.id.ed_email:
			currentLine = emailLine;
			break;
		case R.id.ed_stature:
			currentLine = statureLine;
			break;
		case R.id.ed_weight:
			currentLine = weightLine;
			break;
		case R.id.ed_speciality:
			currentLine = specialityLine;
			break;
		}
		educationMapper.resetLineImages(previousLine, currentLine);
	}
	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 编辑标签
		if (requestCode == 100) {
			labelAdapter = new LabelAdapter(context, tags);
			labelGrid.setAdapter(labelAdapter);
			educationMapper.adjustGridHeight(labelGrid, 4);
			// Joins tags with single spaces: [a, b, c] gives a, then a b, then a b c. An empty
			// list skips the loop, and the check below then clears tagsText.
			for (int i = 0; i < tags.size(); i++) {
				if (i != 0) {
					tagsText = tagsText + " " + tags.get(i);
				} else {
					tagsText = tags.get(i);
				}
			}
			if (tags.size() == 0) {
				tagsText = "";
			}
			// The save starts whatever resultCode the label editor returned.
			new UserInfoSaveTask(this).execute();
		} else if (requestCode == 110) {
			// 学校
			if (resultCode == 200) {
				School school = (School) data.getSerializableExtra("school");
				schoolText.setText(school.name);
				schoolId = school.id;

			}
			// Also runs when the picker returned a code other than 200, in which case the previous
			// schoolId is kept.
			new UserInfoSaveTask(this).execute();
		} else if (requestCode == 120) {
			// 城市
			if (resultCode == 200) {
				Region city = (Region) data.getSerializableExtra("region");

				cityId = city.id;
				provinceId = city.parentId;
				Region province = null;
				try {
					// A failed lookup is only logged, and the text falls back to the city name
					// alone.
					province = database.findFirst(Selector
							.from(Region.class).where("id", "=", provinceId));
				} catch (DbException e) {
					e.printStackTrace();
				}
				if (province != null) {
					cityText.setText(province.name + city.name);
					cityName = province.name + city.name;
				} else {
					cityText.setText(city.name);
					cityName = city.name;
				}

			}
			new UserInfoSaveTask(this).execute();
			// 修改了昵称
		} else if (requestCode == 130) {
			// Nick and signature are read back from the app's PerUser, not from data.
			nickText.setText(app.getPerUser().nick);

			// 修改了签名
		} else if (requestCode == 140) {
			signatureText.setText(app.getPerUser().sign);
			// 修改了账号
		} else if (requestCode == 150) {
			phone = app.getPerUser().phone;
			if (!StringUtil.isEmpty(phone)) {
				idText.setText(phone);
			}
			// 拍照后裁剪
		} else if (requestCode == 101 && resultCode == RESULT_OK) {
			// photoFile must still be the file that showPhotoPopup handed to PhotoSourcePop, since
			// the camera wrote into it.
			if (this.photoType == 1) {
				PhotoUtils.cropHead(Uri.fromFile(photoFile), this);
			} else {
				PhotoUtils.cropCard(Uri.fromFile(photoFile), this);

			}
			// 选择本地图片后裁剪
		} else if (requestCode == 102 && data != null) {
			// data.getData() is the chosen image; data was checked for null in the condition
			// above.
			if (this.photoType == 1) {
				PhotoUtils.cropHead(data.getData(), this);
			} else {
				PhotoUtils.cropCard(data.getData(), this);

			}
			// 裁剪完成后显示并上传
		} else if (requestCode == 106 && !(resultCode == RESULT_CANCELED)) {
			// A new file receives the cropped image, and the reference to the camera file is
			// replaced.
			photoFile = PhotoUtils.createPhotoFile();
			String uploadPath = PhotoUtils.saveCropResult(data,
					photoFile);
			AppConfig.logError(className, "=======flag======" + this.photoType);
			if (this.photoType == 1) {// 头像
				AppConfig.logError(className, "=========头像=========");
				ImageCache.displayScaledImage(headImage,
						uploadPath);
			} else if (this.photoType == 2) {
				AppConfig.logError(className, "=========学生证=========");
				ImageCache.displayImage(cardImage, uploadPath);
			}
			AppConfig.logError(className, "==========path=========" + uploadPath);
			// Uploads only when a path came back. The task gets the server upload path first and
			// the local file path second, and reports to UploadResultCallback.
			if (!StringUtil.isEmpty(uploadPath)) {
				new FileUploadTask(new UploadResultCallback(
						this), null, null)
						.execute(new String[] { AppConfig.uploadPath,
								uploadPath });
			}
		}

	}

	/**
	 * 功能:显示选择图片方式
	 */
	public void showPhotoPopup() {
		// The file is created before the popup opens so a camera capture has a target; the same
		// File object later feeds the crop for request 101.
		photoFile = PhotoUtils.createPhotoFile();
		photoPopup = new PhotoSourcePop(PerInfoEditeActivity.this,
				photoOptions, photoFile);
		photoPopup.showAtLocation((View) findViewById(R.id.ll_out),
				Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
	}

	/**
	 * 收集表单数据
	 */
	final void collectFormData() {
		nick = nickText.getText().toString();
		name = nameEdit.getText().toString();
		// Both 不限 and an empty sex text become an empty gender.
		if (!"不限".equals(sexText.getText().toString())
				&& !StringUtil.isEmpty(sexText.getText()
						.toString())) {
			gender = sexText.getText().toString();
		} else {
			gender = "";

		}
		if (!StringUtil.isEmpty(whenText.getText()
				.toString()) && whenText.getText().toString().contains("-") ) {
			yearText = whenText.getText().toString().split("-")[0] + "";
		}
		email = emailEdit.getText().toString();
		stature = statureEdit.getText().toString();
		weight = weightEdit.getText().toString();
		speciality = specialityEdit.getText().toString();
		educationId = educationMapper
				.getDegreeCode(educationText.getText()
						.toString());
		// Coordinates come from the stored user, not the form; appending to an empty string turns
		// the numbers into text.
		latitude = app.getPerUser().lat + "";
		longitude = app.getPerUser().lon + "";
		major = domainEdit.getText().toString();

		// Same space join as for request 100, but here an empty list leaves tagsText as it was.
		for (int i = 0; i < tags.size(); i++) {
			if (i != 0) {
				tagsText = tagsText + " " + tags.get(i);
			} else {
				tagsText = tags.get(i);
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clears the static list so it does not outlive this screen; any code that reads tags
		// afterwards gets null.
		tags = null;
		System.gc();
	}

}
