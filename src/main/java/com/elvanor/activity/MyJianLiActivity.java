/*
 * Shows and edits the user's résumé profile. initViews binds one MyJianLiClickListener to the
 * clickable rows and the save button, and binds this activity to five text fields' focus changes.
 * fillUserInfo then copies the stored user into the views, looking up region and school names in
 * the local database. onActivityResult takes results from the edit screen, the school and region
 * pickers, the tag screen, and the photo capture, pick and crop flow, and uploads a cropped image.
 * collectFormData reads the views back into the string and id fields.
 */
package com.elvanor.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvanor.R;
import com.elvanor.adapter.LabelAdapter;
import com.elvanor.app.JobApp;
import com.elvanor.ui.PickerDialogs;
import com.elvanor.entity.PerUser;
import com.elvanor.entity.Region;
import com.elvanor.entity.School;
import com.elvanor.storage.ImageLoader;
import com.elvanor.imageloader.FileUploadTask;
import com.elvanor.imageloader.ImageCache;
import com.elvanor.image.PhotoUtils;
import com.elvanor.util.AppConfig;
import com.elvanor.util.StringUtil;
import com.elvanor.widget.DatePickerPop;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.io.File;
import java.util.ArrayList;

public class MyJianLiActivity extends BaseActivity implements
		android.view.View.OnFocusChangeListener {

	@ViewInject(R.id.tv_city)
	private TextView cityView;
	@ViewInject(R.id.tv_when)
	TextView yearView;
	@ViewInject(R.id.ll_out)
	LinearLayout outLayout;
	@ViewInject(R.id.tv_education)
	TextView educationView;
	@ViewInject(R.id.ed_domain)
	private EditText majorEdit;
	/**
	 * The underline of the field that most recently gained or lost focus; lastFocusLine holds the
	 * one before it.
	 */
	private ImageView currentFocusLine;
	private ImageView lastFocusLine;
	PickerDialogs layoutHelper;
	private MyJianLiClickListener focusListener;
	private LabelAdapter tagAdapter;
	DatePickerPop pickerDialog;
	File photoFile;
	int schoolId;
	int educationCode;
	int provinceId;
	int cityId;
	int distId;
	String birthYear;
	@ViewInject(R.id.iv_head_ed)
	private ImageView headView;
	@ViewInject(R.id.tv_nick)
	private TextView nickView;
	@ViewInject(R.id.tv_dengji)
	private TextView levelView;
	@ViewInject(R.id.tv_jifen)
	private TextView scoreView;
	@ViewInject(R.id.ed_name)
	private EditText nameEdit;
	@ViewInject(R.id.iv_ed_line_name)
	private ImageView nameLine;
	@ViewInject(R.id.ed_email)
	private EditText emailEdit;
	@ViewInject(R.id.iv_ed_line_email)
	private ImageView emailLine;
	@ViewInject(R.id.iv_card)
	private ImageView studentCardView;
	@ViewInject(R.id.ed_stature)
	private EditText statureEdit;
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
	private GridView tagGrid;
	@ViewInject(R.id.tv_sex)
	TextView sexView;
	@ViewInject(R.id.tv_school)
	private TextView schoolView;
	/**
	 * Selects which preview a cropped image goes to: 1 for the head image, 2 for the student card;
	 * the initial -1 matches neither.
	 */
	int pendingImageType = -1;
	String nameValue = "";// 姓名
	String birthPlace = "";
	String regionName = "";
	String emailValue = "";// 邮箱
	String sexValue = "";// 性别
	String hobbyValue = "";
	String majorValue = "";// 专业
	String remarkValue = "";
	String introValue = "";
	String addressValue = "";
	String certValue = "";
	String statureValue = "";// 身高
	String weightValue = "";// 体重
	String specialityValue = "";// 特长
	String tagsValue = "";// 标签
	String extraValue = "";
	String latValue = "";// 纬度
	String lonValue = "";// 经度
	/**
	 * Static and public so other screens can read the chosen tags. It is replaced by a new list on
	 * each initViews and fillUserInfo call.
	 */
	public static ArrayList<String> selectedTags;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.my_jianli);
		setHeaderTitle("我的简历");
		setRightVisible(false);
		setRight1Visible(true);
		setHeaderBackground(getResources().getDrawable(R.drawable.ed_my_jianli_bg_right));
		initViews();
	}

	@Override
	protected void onSearchClick(View v) {
		super.onSearchClick(v);
		Intent intent = new Intent(context, MyJianLiEditeActivity.class);
		// Request 300; a result of 200 makes onActivityResult reload the views from the stored
		// user.
		startActivityForResult(intent, 300);
	}

	private void fillUserInfo() {
		PerUser per = app.getPerUser();
		if (!StringUtil.isEmpty(app.getPerUser().head)) {
			ImageLoader.loadImageWithDefault(headView, app.getPerUser().head, "head");
		}
		nickView.setText(per.nick);
		levelView.setText(per.level);
		// The gender value picks a male or female icon as the background of scoreView; any other
		// value shows the text 不详 instead.
		if ("男".equals(per.gender)) {
			scoreView.setBackgroundResource(R.drawable.man);
		} else if ("女".equals(per.gender)) {
			scoreView.setBackgroundResource(R.drawable.woman);
		} else {
			scoreView.setText("不详");
		}
		if (!StringUtil.isEmpty(per.name)) {
			nameEdit.setText(per.name);
		}
		if (!StringUtil.isEmpty(per.gender)) {
			sexView.setText(per.gender);
		}
		if (!StringUtil.isEmpty(per.email)) {
			emailEdit.setText(per.email);
		}
		if (per.cityId != 0) {
			try {
				// City and province are separate Region rows. When both are found, the text is the
				// province name followed directly by the city name; otherwise it is just the city
				// name. A DbException leaves the view as it was.
				Region region = database.findFirst(Selector.from(Region.class).where("id", "=", per.cityId));
				if (region != null) {
					Region region2 = database.findFirst(Selector.from(Region.class).where("id", "=", per.provinceId));
					if (region2 != null) {
						cityView.setText(region2.name + region.name);
					} else {
						cityView.setText(region.name);
					}
				}
			} catch (DbException e) {
				e.printStackTrace();
			}
		}
		if (per.schoolId != 0) {
			try {
				School school = database.findFirst(Selector.from(School.class).where("id", "=", per.schoolId));
				if (school != null) {
					schoolView.setText(school.name);
				}
			} catch (DbException e) {
				e.printStackTrace();
			}
		}
		if (!StringUtil.isEmpty(per.major)) {
			majorEdit.setText(per.major);
		}
		if (per.year != 0) {
			// The year is shown with a 年 suffix, e.g. 1995 becomes "1995年".
			yearView.setText(per.year + "年");
		}
		if (per.education != 0) {
			// getDegreeName turns the stored code into a label, and collectFormData maps that
			// label back with getDegreeCode.
			educationView.setText(layoutHelper.getDegreeName(per.education));
		}
		if (!StringUtil.isEmpty(per.studentCard)) {
			ImageCache.loadCachedImage(studentCardView, per.studentCard, "head");
		}
		if (per.height != 0) {
			statureEdit.setText("" + per.height);
		}
		if (per.weight != 0) {
			weightEdit.setText("" + per.weight);
		}
		if (!StringUtil.isEmpty(per.specialty)) {
			specialityEdit.setText(per.specialty);
		}
		// Tags are stored as one space-separated string. An empty value leaves selectedTags empty
		// and keeps the adapter set up in initViews.
		selectedTags = new ArrayList<String>();
		if (!StringUtil.isEmpty(per.tag)) {
			String[] tags = per.tag.split(" ");
			AppConfig.logError(className, "==========perUser.tag=========" + per.tag);
			for (int i = 0; i < tags.length; i++) {
				selectedTags.add(tags[i]);
			}
			// A new adapter is built on the list just filled.
			tagAdapter = new LabelAdapter(context, selectedTags);
			tagGrid.setAdapter(tagAdapter);
			layoutHelper.adjustGridHeight(tagGrid, 4);
		}
	}

	private void initViews() {
		ImageCache.loadCachedImage(headView, JobApp.getInstance().getPerUser().head, "head");
		layoutHelper = new PickerDialogs(this);
		focusListener = new MyJianLiClickListener(this);
		// All these views share one listener object, built with this activity.
		for (int id : new int[] { R.id.tv_lables_creat, R.id.re_sex, R.id.re_when, R.id.re_city,
				R.id.re_school, R.id.re_education, R.id.iv_head_ed, R.id.iv_card, R.id.bt_save }) {
			findViewById(id).setOnClickListener(focusListener);
		}
		for (EditText edit : new EditText[] { nameEdit, emailEdit, statureEdit, weightEdit, specialityEdit }) {
			edit.setOnFocusChangeListener(this);
		}
		// Starts with an empty tag grid so the grid has an adapter even when the stored user has
		// no tags.
		selectedTags = new ArrayList<String>();
		tagAdapter = new LabelAdapter(context, selectedTags);
		tagGrid.setAdapter(tagAdapter);
		layoutHelper.adjustGridHeight(tagGrid, 4);
		fillUserInfo();
	}
	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		// Called both when a field gains focus and when it loses it. Moving from name to email,
		// the name field's loss sets current to nameLine. The email field's gain then makes
		// nameLine the last line and emailLine the current one, and both are passed to
		// resetLineImages.
		lastFocusLine = currentFocusLine;
		switch (v.getId()) {
		case R.id.ed_name:
			currentFocusLine = nameLine;
			break;
		case R.id.ed_email:
			currentFocusLine = emailLine;
			break;
		case R.id.ed_stature:
			currentFocusLine = statureLine;
			break;
		case R.id.ed_weight:
			currentFocusLine = weightLine;
			break;
		case R.id.ed_speciality:
			currentFocusLine = specialityLine;
			break;
		}
		layoutHelper.resetLineImages(lastFocusLine, currentFocusLine);
	}


	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any request code other than 300, 100, 110 and 120 reaches the last branch, which acts
		// only on 101, 102 and 106.
		if (requestCode == 300) {
			if (resultCode == 200) {
				fillUserInfo();
			}
		}
		else if (requestCode == 100) {
			// Request 100 is handled for any result code: the grid is looked up again, given
			// tagAdapter, and has its height adjusted.
			tagGrid = (GridView) findViewById(R.id.gv_lables);
			tagGrid.setAdapter(tagAdapter);
			layoutHelper.adjustGridHeight(tagGrid, 4);
		}
		// 就读学校
		else if (requestCode == 110) {
			if (resultCode == 200) {
				// The picker returns a serialized School in the "school" extra. Its id is kept in
				// schoolId for collectFormData.
				School school = (School) data.getSerializableExtra("school");
				schoolView.setText(school.name);
				schoolId = school.id;
			}
		}
		// 所在城市
		else if (requestCode == 120) {
			if (resultCode == 200) {
				Region region = (Region) data.getSerializableExtra("region");
				cityView.setText(region.name);
				// A picked region's parentId is taken as the province id. A non-zero cityId also
				// stops collectFormData from falling back to the stored ids.
				cityId = region.id;
				provinceId = region.parentId;
			}
		}
		// 上传像头
		else {
			// A camera result (101) is cropped from photoFile, and a gallery result (102) from the
			// returned Uri.
			if (requestCode == 101 && resultCode == RESULT_OK) {
				Uri uri = Uri.fromFile(photoFile);
				PhotoUtils.cropPhoto(uri, this);
			} else if (requestCode == 102) {
				if (data != null)
					PhotoUtils.cropPhoto(data.getData(), this);
			} else if (requestCode == 106) {
				if (resultCode != RESULT_CANCELED) {
					// The crop result is written to a fresh file, so the preview and the upload
					// use the same saved path.
					photoFile = PhotoUtils.createPhotoFile();
					String path = PhotoUtils.saveCropResult(data, photoFile);
					AppConfig.logError(className, "=======flag======" + pendingImageType);
					if (pendingImageType == 1) {
						AppConfig.logError(className, "=========头像=========");
						ImageCache.displayImage(headView, path);
					} else if (pendingImageType == 2) {
						AppConfig.logError(className, "=========学生证=========");

						ImageCache.displayImage(studentCardView, path);
					}
					AppConfig.logError(className, "==========path=========" + path);
					if (!StringUtil.isEmpty(path)) {
						// The upload runs only when saving produced a path. The task gets the
						// upload URL and the file path as its two arguments, and
						// ResumeUploadCallback receives this activity.
						FileUploadTask fileUploadTask = new FileUploadTask(
								new ResumeUploadCallback(this), null, null);
						fileUploadTask.execute(new String[] { AppConfig.uploadPath, path });
					}
				}
			}
		}
	}

	/**
	 * 收集表单数据
	 */
	final void collectFormData() {
		nameValue = nameEdit.getText().toString();
		// An empty sex field is sent as 不限.
		if (StringUtil.isEmpty(sexView.getText().toString())) {
			sexValue = "不限";
		} else {
			sexValue = sexView.getText().toString();
		}
		// Keeps the text before the first '-', or all of it if there is none, e.g. "1995-06" gives
		// "1995".
		birthYear = ""
				+ yearView.getText().toString().split("-")[0];
		emailValue = emailEdit.getText().toString();
		statureValue = statureEdit.getText().toString();
		weightValue = weightEdit.getText().toString();
		specialityValue = specialityEdit.getText().toString();
		// The inverse of the getDegreeName call in fillUserInfo.
		educationCode = layoutHelper.getDegreeCode(educationView.getText().toString());
		// Both ids come from the stored user unless a city was picked through request 120.
		if (cityId == 0) {
			provinceId = app.getPerUser().provinceId;
			cityId = app.getPerUser().cityId;
		}
		try {
			// With no stored district, or a newly picked city, the id comes from a Region whose
			// parentId is cityId at level 3, and is 0 when the city has none. The catch leaves
			// distId unchanged.
			if (app.getPerUser().distId == 0 || cityId != app.getPerUser().cityId) {
				Region region = database.findFirst(Selector.from(Region.class)
						.where("parentId", "=", cityId)
						.and(WhereBuilder.b("level", "=", 3)));
				distId = region == null ? 0 : region.id;
			} else {
				distId = app.getPerUser().distId;
			}
		} catch (DbException e) {
			e.printStackTrace();
		}
		// Latitude and longitude are not edited on this screen and always come from the stored
		// user, turned into text.
		latValue = "" + app.getPerUser().lat;
		lonValue = "" + app.getPerUser().lon;
		majorValue = majorEdit.getText().toString();
		// 标签以空格分隔，与解析时的 split(" ") 对应
		for (int i = 0; i < selectedTags.size(); i++) {
			// The first tag replaces tagsValue and each later one is appended after a space, e.g.
			// [a, b, c] gives "a b c". With no tags the loop does not run and tagsValue keeps its
			// earlier value.
			if (i != 0) {
				tagsValue = tagsValue + " " + selectedTags.get(i);
			} else {
				tagsValue = selectedTags.get(i);
			}
		}
	}

}
