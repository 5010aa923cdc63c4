/*
 * Shows and edits one person's resume, held in the perUser object, and sends it to be saved or
 * previewed. initData builds the choice lists and adapters, fills the views once from a new
 * PerUser and starts ResumeLoadTask; setClickListeners then routes every editable row to onClick.
 * onClick either opens a bottom popup that writes straight into a TextView, or starts an editor
 * activity whose answer comes back through onActivityResult, keyed by request code and, for
 * request 1000, by result code. Several edits live only in the views until collectForm copies them
 * into perUser, so saving and previewing both call collectForm first.
 */
package com.elvanor.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.elvanor.R;
import com.elvanor.app.OptionLists;
import com.elvanor.adapter.ReleasePopAdapter;
import com.elvanor.entity.PerUser;
import com.elvanor.entity.School;
import com.elvanor.image.CommonUtil;
import com.elvanor.image.PhotoUtils;
import com.elvanor.imageloader.FileUploadTask;
import com.elvanor.imageloader.ImageCache;
import com.elvanor.storage.ImageLoader;
import com.elvanor.ui.JobTypeUtil;
import com.elvanor.ui.PickerDialogs;
import com.elvanor.util.AppConfig;
import com.elvanor.util.StringUtil;
import com.elvanor.util.SystemUtils;
import com.elvanor.widget.ContactPickerPop;
import com.elvanor.widget.DatePickerPop;
import com.elvanor.widget.PhotoSourcePop;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MyResumeActivity extends BaseActivity {
	@ViewInject(R.id.iv_resume_ph)
	private ImageView photoImage;
	@ViewInject(R.id.tv_resume_study)
	private TextView studyText;
	@ViewInject(R.id.ll_study1)
	private LinearLayout study1Layout;
	@ViewInject(R.id.ll_study2)
	private LinearLayout study2Layout;
	@ViewInject(R.id.ll_study3)
	private LinearLayout study3Layout;
	@ViewInject(R.id.tv_time1)
	private TextView time1Text;
	@ViewInject(R.id.tv_time2)
	private TextView time2Text;
	@ViewInject(R.id.tv_time3)
	private TextView time3Text;
	@ViewInject(R.id.tv_school1)
	private TextView school1Text;
	@ViewInject(R.id.tv_school2)
	private TextView school2Text;
	@ViewInject(R.id.tv_school3)
	private TextView school3Text;
	@ViewInject(R.id.re_resume_job_type)
	private RelativeLayout jobTypeLayout;
	@ViewInject(R.id.re_resume_job_hangye)
	private RelativeLayout jobIndustryLayout;
	@ViewInject(R.id.tv_resume_job_type)
	private TextView jobTypeText;
	@ViewInject(R.id.tv_resume_job)
	private TextView jobIndustryText;
	@ViewInject(R.id.re_resume_nengli1)
	private RelativeLayout ability1Layout;
	@ViewInject(R.id.re_resume_nengli2)
	private RelativeLayout ability2Layout;
	@ViewInject(R.id.re_resume_nengli3)
	private RelativeLayout ability3Layout;
	@ViewInject(R.id.tv_resume_nengli1)
	private TextView ability1Text;
	@ViewInject(R.id.tv_resume_nengli2)
	private TextView ability2Text;
	@ViewInject(R.id.tv_resume_nengli3)
	private TextView ability3Text;
	@ViewInject(R.id.tv_resume_nengli_bianji)
	private TextView abilityEditText;
	@ViewInject(R.id.tv_resume_shijian)
	private TextView experienceText;
	@ViewInject(R.id.resume_btn_save)
	private Button saveButton;
	@ViewInject(R.id.resume_btn_yulan)
	private Button previewButton;
	/**
	 * Photo file for the current camera or crop step; showPhotoPopup creates it, and the camera
	 * result (101) crops from it, so it must not be replaced between those two steps.
	 */
	private File photoFile;
	/**
	 * Stays 0 until a school comes back from the school picker; collectForm copies it into perUser
	 * only when it is non-zero, so an untouched row keeps the loaded school.
	 */
	private int schoolId;// 毕业学校编号
	/**
	 * Converts between the stored education value and its display name, in both directions
	 * (getDegreeName in fillViews, getDegreeCode in collectForm).
	 */
	private PickerDialogs educationMapper;
	/**
	 * The resume model that every fill, result and collect step reads or writes.
	 */
	PerUser perUser;
	/**
	 * The choice popups below are created on the first click of their row and then reused; each is
	 * bound to the TextView it writes the chosen item into.
	 */
	private ContactPickerPop genderPopup;
	private ContactPickerPop nationPopup;
	private ContactPickerPop politicalPopup;
	private ContactPickerPop jobTypePopup;
	private ContactPickerPop educationPopup;
	private List<String> genderList;
	private List<String> nationList;
	private List<String> politicalList;
	private List<String> jobTypeList;
	private List<String> educationList;

	private ReleasePopAdapter genderAdapter;
	private ReleasePopAdapter nationAdapter;
	private ReleasePopAdapter politicalAdapter;
	private ReleasePopAdapter jobTypeAdapter;
	private ReleasePopAdapter educationAdapter;

	/**
	 * Unlike the choice popups, this picker is rebuilt on every click so it can be preset from the
	 * current birthday text.
	 */
	private DatePickerPop birthdayPicker;

	private PhotoSourcePop photoPopup;
	private ArrayList<String> photoItems;

	@ViewInject(R.id.re_resume_name)
	private RelativeLayout nameLayout;
	@ViewInject(R.id.re_resume_gender)
	private RelativeLayout genderLayout;
	@ViewInject(R.id.re_resume_shengri)
	private RelativeLayout birthdayLayout;
	@ViewInject(R.id.re_resume_email)
	private RelativeLayout emailLayout;
	@ViewInject(R.id.re_resume_phone)
	private RelativeLayout phoneLayout;
	@ViewInject(R.id.re_resume_school)
	private RelativeLayout schoolLayout;
	@ViewInject(R.id.re_resume_xueli)
	private RelativeLayout educationLayout;
	@ViewInject(R.id.re_resume_mianmao)
	private RelativeLayout politicalLayout;
	@ViewInject(R.id.re_resume_minzu)
	private RelativeLayout nationLayout;
	@ViewInject(R.id.ll_resume_ph)
	private LinearLayout photoLayout;

	@ViewInject(R.id.tv_resume_name)
	private TextView nameText;
	@ViewInject(R.id.tv_resume_gender)
	private TextView genderText;

	@ViewInject(R.id.tv_resume_shengri)
	private TextView birthdayText;
	@ViewInject(R.id.tv_resume_email)
	private TextView emailText;
	@ViewInject(R.id.tv_resume_phone)
	private TextView phoneText;
	@ViewInject(R.id.tv_resume_school)
	private TextView schoolText;
	@ViewInject(R.id.tv_resume_xueli)
	private TextView educationText;
	@ViewInject(R.id.tv_resume_mianmao)
	private TextView politicalText;
	@ViewInject(R.id.tv_resume_minzu)
	private TextView nationText;

	/**
	 * Local path of the last saved crop; empty until a new photo is cropped. saveResume uploads
	 * first when it is non-empty, and preview passes it along.
	 */
	private String photoPath = "";
	private String savedName = "";
	private String spareText1 = "";
	private String spareText2 = "";
	private String savedEmail = "";
	private String spareText3 = "";
	private String spareText4 = "";
	private String spareText5 = "";
	private String spareText6 = "";
	private String spareText7 = "";
	private String spareText8 = "";
	private String spareText9 = "";
	private String spareText10 = "";
	private String spareText11 = "";
	private String spareText12 = "";
	private String spareText13 = "";
	private String spareText14 = "";
	private String spareText15 = "";
	private String spareText16 = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// fillViews, reached through initData, writes into the view fields, so the layout must be
		// set before initData runs.
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.my_resume);
		setHeaderTitle("我的简历");
		setLeft2Visible(false);
		setRightVisible(false);
		initData();
		setClickListeners();
	}

	/**
	 * 刷新view
	 */
	final void fillViews() {
		// 根据 perUser 填充页面信息
		// 照片
		if (!StringUtil.isEmpty(perUser.photo)) {
			// The photo is loaded only when perUser has one, so an empty value leaves whatever
			// image the layout already shows.
			ImageLoader.loadImageUrl(photoImage, perUser.photo);
		}
		// 姓名
		nameText.setText(perUser.name);
		// 性别
		genderText
				.setText(StringUtil.isEmpty(perUser.gender) ? "不限" : perUser.gender);
		// 生日
		if (!StringUtil.isEmpty(perUser.birthDay)) {
			// Strips a midnight time suffix, e.g. "1995-03-08 00:00:00" becomes "1995-03-08",
			// which is the year-month-day form the birthday click later parses.
			birthdayText.setText(perUser.birthDay.replace(" 00:00:00", ""));
		}
		// email
		emailText.setText(perUser.email);
		// 电话
		phoneText.setText(perUser.resumePhone);
		// 毕业学校
		try {
			// Looks the school name up in the local database by perUser.schoolId; if no row
			// matches, or the query throws, the school text is left as it was.
			School school = (School) database.findFirst(Selector.from(School.class).where("id", "=",
					perUser.schoolId));
			if (school != null) {
				schoolText.setText(school.name);
			}
		} catch (DbException e) {

			e.printStackTrace();
		}
		// 学历
		educationText.setText(educationMapper.getDegreeName(perUser.education));
		// 政治面貌
		politicalText.setText(perUser.political);
		// 民族
		nationText.setText(perUser.nation);
		// 工作类型
		JobTypeUtil jobTypeUtil = new JobTypeUtil();
		// taskType is shown through JobTypeUtil; collectForm maps the displayed text back to 1 or
		// 2.
		jobTypeText.setText(jobTypeUtil.getTypeName(perUser.taskType));
		// 意向行业
		if (!StringUtil.isEmpty(perUser.industryTypeIds)) {
			// industryTypeIds is a comma-separated list of indexes into OptionLists.industries, and up
			// to three are shown, one per line. For "2,5", the text is industries[2] + "\n" +
			// industries[5]; the missing third index throws, and the catch keeps the two lines
			// already built. A non-numeric or out-of-range index stops the list at that point in
			// the same way.
			String[] hangYes = perUser.industryTypeIds.split(",");
			String hangYeStr = "";
			try {
				hangYeStr += OptionLists.industries[Integer.valueOf(hangYes[0])];
				hangYeStr += "\n"
						+ OptionLists.industries[Integer.valueOf(hangYes[1])];
				hangYeStr += "\n"
						+ OptionLists.industries[Integer.valueOf(hangYes[2])];
			} catch (Exception e) {
			}
			jobIndustryText.setText(hangYeStr);
		}
		// 能力
		if (!StringUtil.isEmpty(perUser.ability)) {
			// Abilities are stored as one string split on single spaces, up to three. For "A B",
			// slots 1 and 2 are filled, reading index 2 throws, the catch ends the loop, and slot
			// 3 keeps its earlier text.
			String[] neengLis = perUser.ability.split(" ");
			try {
				ability1Text.setText(neengLis[0]);
				ability2Text.setText(neengLis[1]);
				ability3Text.setText(neengLis[2]);
			} catch (Exception e) {
			}
		}
		// 经验
		experienceText.setText(perUser.experience);
		// 学习经历
		if (!StringUtil.isEmpty(perUser.studying)) {
			// studying is parsed with fastjson as a list of maps, each read for the keys "from",
			// "to" and "descr".
			List studyList = JSON.parseObject(perUser.studying,
					new ResumeListTypeRef(this));
			// Each row is shown as "from至to" above its descr and made visible only after both
			// texts are set. A list of two fills rows 1 and 2, get(2) throws, and the catch leaves
			// row 3 as it was; rows are never hidden here, unlike result 1009.
			try {
				// 第一
				time1Text.setText((String) ((Map) studyList.get(0)).get("from") + "至"
						+ (String) ((Map) studyList.get(0)).get("to"));
				school1Text.setText((CharSequence) ((Map) studyList.get(0))
						.get("descr"));// 学校
				study1Layout.setVisibility(View.VISIBLE);
				// 第二
				time2Text.setText((String) ((Map) studyList.get(1)).get("from") + "至"
						+ (String) ((Map) studyList.get(1)).get("to"));
				school2Text.setText((CharSequence) ((Map) studyList.get(1))
						.get("descr"));
				study2Layout.setVisibility(View.VISIBLE);
				// 第三
				time3Text.setText((String) ((Map) studyList.get(2)).get("from") + "至"
						+ (String) ((Map) studyList.get(2)).get("to"));
				school3Text.setText((CharSequence) ((Map) studyList.get(2))
						.get("descr"));
				study3Layout.setVisibility(View.VISIBLE);
			} catch (Exception e) {
				
			}
		}
	}

	private void initData() {

		// 各种数据
		educationMapper = new PickerDialogs(this);
		// A new PerUser is created before the first fillViews, so the first fill shows that
		// object's defaults.
		perUser = new PerUser();
		// Each option array is turned into a list and wrapped in an adapter; the adapters are
		// handed to their popups only when those popups are first built in onClick.
		genderList = CommonUtil.arrayToList(OptionLists.genderOptions);
		genderAdapter = new ReleasePopAdapter(context, genderList);
		nationList = CommonUtil.arrayToList(OptionLists.ethnicities);
		nationAdapter = new ReleasePopAdapter(context, nationList);
		politicalList = CommonUtil.arrayToList(OptionLists.memberRoles);
		politicalAdapter = new ReleasePopAdapter(context, politicalList);
		jobTypeList = CommonUtil.arrayToList(OptionLists.workTypes);
		jobTypeAdapter = new ReleasePopAdapter(context, jobTypeList);
		educationList = CommonUtil.arrayToList(OptionLists.educationLevels);
		educationAdapter = new ReleasePopAdapter(context, educationList);

		// 填充页面控件信息
		fillViews();

		// 异步加载数据
		new ResumeLoadTask(this).execute();
	}

	/**
	 * Every row, button and text below uses this activity as its listener, so each id set here
	 * needs a matching case in onClick; an id without one falls to default and does nothing.
	 */
	private void setClickListeners() {
		// 设置按钮点击监听
		emailLayout.setOnClickListener(this);
		genderLayout.setOnClickListener(this);
		jobIndustryLayout.setOnClickListener(this);
		jobTypeLayout.setOnClickListener(this);
		politicalLayout.setOnClickListener(this);
		nationLayout.setOnClickListener(this);
		nameLayout.setOnClickListener(this);
		ability1Layout.setOnClickListener(this);
		ability2Layout.setOnClickListener(this);
		ability3Layout.setOnClickListener(this);
		phoneLayout.setOnClickListener(this);

		schoolLayout.setOnClickListener(this);
		birthdayLayout.setOnClickListener(this);
		educationLayout.setOnClickListener(this);
		saveButton.setOnClickListener(this);
		previewButton.setOnClickListener(this);
		photoLayout.setOnClickListener(this);
		abilityEditText.setOnClickListener(this);
		studyText.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.ll_resume_ph:
			// 头像编辑
			showPhotoPopup();
			// The keyboard is hidden after the popup is shown so it does not cover the photo
			// choices.
			SystemUtils.hideKeyboard(MyResumeActivity.this);
			break;
		case R.id.re_resume_name:
			// 姓名编辑
			Intent name = new Intent(context, ResumeNameEditeActivity.class);
			name.putExtra("title", "姓名编辑");
			name.putExtra("name", perUser.name);
			name.putExtra("resultCode", 1001);
			startActivityForResult(name, 1000);
			break;
		case R.id.re_resume_gender:
			// 性别
			if (genderPopup == null) {
				genderPopup = new ContactPickerPop(this, genderText);
				// mode is set only for the gender popup; the other choice popups keep their
				// default.
				genderPopup.mode = 1;
				genderPopup.setAdapter(genderAdapter);
			}
			genderPopup.setTitle("选择性别");
			genderPopup.showAtLocation((View) findViewById(R.id.sv), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,
					0, 0);
			break;
		case R.id.re_resume_shengri:
			// 生日
			birthdayPicker = new DatePickerPop(this, birthdayText);
			birthdayPicker.setTitle("出生日期");
			String birthday = birthdayText.getText().toString();
			// Presets the picker only when the text holds a year-month-day date. The month is
			// lowered by one because Android's DatePicker counts months from 0: "1995-03-08" gives
			// init(1995, 2, 8).
			if (birthday.contains("-")) {
				String[] birthdays = birthday.split("-");
				int year = Integer.valueOf(birthdays[0]);
				int month = Integer.valueOf(birthdays[1]) - 1;
				int day = Integer.valueOf(birthdays[2]);
				birthdayPicker.datePicker.init(year, month, day, null);
			}
			birthdayPicker.showAtLocation((View) findViewById(R.id.sv), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,
					0, 0);
			break;
		case R.id.re_resume_email:
			// email编辑
			Intent email = new Intent(context, ResumeNameEditeActivity.class);
			email.putExtra("title", "电子邮箱编辑");
			email.putExtra("name", perUser.email);
			email.putExtra("resultCode", 1002);
			startActivityForResult(email, 1000);
			break;
		case R.id.re_resume_phone:
			// 电话编辑
			Intent phone = new Intent(context, ResumeNameEditeActivity.class);
			phone.putExtra("title", "电话编辑");
			// Phone starts from the displayed text, while name and email start from perUser.
			phone.putExtra("name", phoneText.getText().toString());
			phone.putExtra("resultCode", 1003);
			startActivityForResult(phone, 1000);
			break;
		case R.id.re_resume_school:
			// 毕业学校
			Intent school = new Intent(context, SchoolChoseActivity.class);
			// Request 2000 is answered with a School object under the extra "school".
			school.putExtra("data", "school");
			startActivityForResult(school, 2000);
			break;
		case R.id.re_resume_xueli:
			// 学历
			if (educationPopup == null) {
				educationPopup = new ContactPickerPop(this, educationText);
				educationPopup.setAdapter(educationAdapter);
			}
			educationPopup.setTitle("选择学历");
			educationPopup.showAtLocation((View) findViewById(R.id.sv), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,
					0, 0);
			break;
		case R.id.re_resume_mianmao:
			// 政治面貌
			if (politicalPopup == null) {
				politicalPopup = new ContactPickerPop(this, politicalText);
				politicalPopup.setAdapter(politicalAdapter);
			}
			politicalPopup.setTitle("选择政治面貌");
			politicalPopup.showAtLocation((View) findViewById(R.id.sv), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,
					0, 0);
			break;
		case R.id.re_resume_minzu:
			// 民族
			if (nationPopup == null) {
				nationPopup = new ContactPickerPop(this, nationText, 0);
				nationPopup.setAdapter(nationAdapter);
			}
			nationPopup.setTitle("选择民族");
			nationPopup.showAtLocation((View) findViewById(R.id.sv), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,
					0, 0);
			break;

		case R.id.tv_resume_study:
			// 学习经历
			Intent study = new Intent(context, ResumeEductionActivity.class);
			// The current JSON list goes to the editor; its answer arrives under request 1000 and
			// is handled as result code 1009.
			study.putExtra("name", perUser.studying);
			startActivityForResult(study, 1000);
			break;
		case R.id.re_resume_job_type:
			// 工作类型
			if (jobTypePopup == null) {
				jobTypePopup = new ContactPickerPop(this, jobTypeText);
				jobTypePopup.setAdapter(jobTypeAdapter);
			}
			jobTypePopup.setTitle("选择工作类型");
			jobTypePopup.showAtLocation((View) findViewById(R.id.sv), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,
					0, 0);
			break;
		case R.id.re_resume_job_hangye:
			// 意向行业
			Intent hangye = new Intent(context, ResumeHangYeActivity.class);
			// Request 3000 is answered with both display text ("hangye") and the id list
			// ("hangyeId").
			hangye.putExtra("industryTypeIds", perUser.industryTypeIds);
			startActivityForResult(hangye, 3000);
			break;
		case R.id.re_resume_nengli1:
			// 能力
			Intent nengli1 = new Intent(context, ResumeNameEditeActivity.class);
			nengli1.putExtra("title", "填写证书名称");
			// The ability editors start from the view text, not perUser.ability, because abilities
			// are joined into perUser only in collectForm.
			nengli1.putExtra("name", ability1Text.getText().toString());
			nengli1.putExtra("resultCode", 1005);
			startActivityForResult(nengli1, 1000);
			break;
		case R.id.re_resume_nengli2:
			// 能力
			Intent nengli2 = new Intent(context, ResumeNameEditeActivity.class);
			nengli2.putExtra("title", "填写证书名称");
			nengli2.putExtra("name", ability2Text.getText().toString());
			nengli2.putExtra("resultCode", 1006);
			startActivityForResult(nengli2, 1000);
			break;
		case R.id.re_resume_nengli3:
			// 能力
			Intent nengli3 = new Intent(context, ResumeNameEditeActivity.class);
			nengli3.putExtra("title", "填写证书名称");
			nengli3.putExtra("name", ability3Text.getText().toString());
			nengli3.putExtra("resultCode", 1007);
			startActivityForResult(nengli3, 1000);
			break;
		case R.id.tv_resume_nengli_bianji:
			// 经验
			Intent jingyan = new Intent(context, ResumeNameEditeActivity.class);
			jingyan.putExtra("title", "编辑实践经历");
			jingyan.putExtra("name", perUser.experience);
			jingyan.putExtra("resultCode", 1008);
			startActivityForResult(jingyan, 1000);
			break;
		case R.id.resume_btn_save:
			// 保存
			collectForm();
			saveResume();
			break;
		case R.id.resume_btn_yulan:
			// 预览
			collectForm();
			Intent yulan = new Intent(context, MyResumeYuLanActivity.class);
			// perUser travels as an intent extra and photoPath separately, so a new photo not yet
			// uploaded can still be previewed.
			yulan.putExtra("perUser", perUser);
			yulan.putExtra("path", photoPath);
			startActivity(yulan);
			break;
		default:
			break;
		}
	}

	/**
	 * 头像更换
	 */
	public void showPhotoPopup() {
		// Each time the popup opens, a new file is created and handed to it; the camera writes
		// there and the 101 result crops from it.
		photoFile = PhotoUtils.createPhotoFile();
		photoPopup = new PhotoSourcePop(this, photoItems, photoFile);
		photoPopup.showAtLocation((View) findViewById(R.id.sv), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,
				0, 0);
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// An empty answer is ignored for every field but experience (1008), which may be cleared;
		// so the inner isEmpty checks only matter for 1008's path and never fire for the others.
		if (requestCode == 1000 && data != null) {
			String name = data.getStringExtra("name");
			if (StringUtil.isEmpty(name) && !(resultCode == 1008)) {
				return;
			}
			switch (resultCode) {
			case 1001:
				// 姓名
				if (!StringUtil.isEmpty(name)) {
					nameText.setText(name);
					savedName = name;
					perUser.name = name;
				}
				break;
			case 1002:
				// 邮箱
				if (!StringUtil.isEmpty(name)) {
					emailText.setText(name);
					savedEmail = name;
					perUser.email = name;
				}
				break;
			case 1003:
				// 电话
				if (!StringUtil.isEmpty(name)) {
					phoneText.setText(name);
					perUser.resumePhone = name;

				}
				break;
			case 1004:
				// 民族
				if (!StringUtil.isEmpty(name)) {
					nationText.setText(name);
					perUser.nation = name;
				}
				break;
			case 1005:
				// 能力1
				if (!StringUtil.isEmpty(name)) {
					// Abilities 1 to 3 update only their text views; collectForm later joins them
					// into perUser.ability.
					ability1Text.setText(name);
				}
				break;
			case 1006:
				// 能力2
				if (!StringUtil.isEmpty(name)) {
					ability2Text.setText(name);
				}
				break;
			case 1007:
				// 能力3
				if (!StringUtil.isEmpty(name)) {
					ability3Text.setText(name);
				}
				break;
			case 1008:
				// 经验
				experienceText.setText(name);
				perUser.experience = name;
				break;
			case 1009:
				// 学习经历
				if (!StringUtil.isEmpty(name)) {
					perUser.studying = name;
					List list = JSON.parseObject(name,
							new ResumeMapTypeRef(this));
					// All three rows are hidden before refilling, so a shorter list removes stale
					// rows: after a list of three, a list of one leaves only row 1 visible.
					study1Layout.setVisibility(View.GONE);
					study2Layout.setVisibility(View.GONE);
					study3Layout.setVisibility(View.GONE);

					try {
						// 第一
						time1Text.setText((String) ((Map) list.get(0)).get("from") + "至"
								+ (String) ((Map) list.get(0)).get("to"));
						school1Text.setText((CharSequence) ((Map) list.get(0))
								.get("descr"));// 学校
						study1Layout.setVisibility(View.VISIBLE);
						// 第二
						time2Text.setText((String) ((Map) list.get(1)).get("from") + "至"
								+ (String) ((Map) list.get(1)).get("to"));
						school2Text.setText((CharSequence) ((Map) list.get(1))
								.get("descr"));
						study2Layout.setVisibility(View.VISIBLE);
						// 第三
						time3Text.setText((String) ((Map) list.get(2)).get("from") + "至"
								+ (String) ((Map) list.get(2)).get("to"));
						school3Text.setText((CharSequence) ((Map) list.get(2))
								.get("descr"));
						study3Layout.setVisibility(View.VISIBLE);
					} catch (Exception e) {
					}
				}

				break;

			default:
				break;
			}
		} else if (requestCode == 2000 && data != null) {
			// 毕业学校选择
			School school = (School) data.getSerializableExtra("school");
			schoolText.setText(school.name);
			schoolId = school.id;

		} else if (requestCode == 3000 && data != null) {
			// 意向行业
			String hangyes = data.getStringExtra("hangye");
			String hangyeId = data.getStringExtra("hangyeId");
			// The text changes only when non-empty, but the ids are copied in every case, even
			// when null or empty.
			if (!StringUtil.isEmpty(hangyes)) {
				jobIndustryText.setText(hangyes);
			}
			perUser.industryTypeIds = hangyeId;
		} else if (requestCode == 101 && resultCode == RESULT_OK) {
			// 拍照返回，裁剪照片
			PhotoUtils.cropPhoto(Uri.fromFile(photoFile), MyResumeActivity.this);

		} else if (requestCode == 102 && data != null) {
			// 相册返回，裁剪照片
			PhotoUtils.cropPhoto(data.getData(), MyResumeActivity.this);
		} else if (requestCode == 106) {
			// 裁剪结果
			if (resultCode != RESULT_CANCELED) {
				// Any crop result except a cancel is saved into a new file; its path becomes
				// photoPath, is shown at once and is stored in perUser.photo, so a later save
				// uploads it first.
				photoFile = PhotoUtils.createPhotoFile();
				photoPath = PhotoUtils.saveCropResult(data, photoFile);
				AppConfig.logError(className, "=========头像=========");
				ImageCache.displayImage(photoImage, photoPath);
				perUser.photo = photoPath;
				AppConfig.logError(className, "==========path=========" + photoPath);

			}

		}
	}

	/**
	 * 收集表单数据信息
	 */
	private void collectForm() {
		// 技能
		if (!StringUtil.isEmpty(ability1Text.getText().toString())
				|| !StringUtil.isEmpty(ability2Text.getText().toString())
				|| !StringUtil.isEmpty(ability3Text.getText().toString())) {
			this.perUser.ability = "";
			if (!StringUtil.isEmpty(ability1Text.getText().toString())) {
				this.perUser.ability += ability1Text.getText().toString();
			}
			if (!StringUtil.isEmpty(ability2Text.getText().toString())) {
				if (!StringUtil.isEmpty(this.perUser.ability)) {

					this.perUser.ability += " "
							+ ability2Text.getText().toString();
				} else {
					this.perUser.ability += ability2Text.getText().toString();
				}
			}
			if (!StringUtil.isEmpty(ability3Text.getText().toString())) {
				if (!StringUtil.isEmpty(this.perUser.ability)) {
					this.perUser.ability += " "
							+ ability3Text.getText().toString();
				} else {
					this.perUser.ability += ability3Text.getText().toString();
				}
			}
		}
		// Gender is copied as shown, so an untouched row saves the placeholder "不限" that fillViews
		// shows for an empty gender.
		this.perUser.gender = genderText.getText().toString();
		this.perUser.birthDay = birthdayText.getText().toString();
		if (schoolId != 0) {
			this.perUser.schoolId = schoolId;
		}
		this.perUser.political = politicalText.getText().toString();
		this.perUser.nation = nationText.getText().toString();

		// Only the texts "兼职" (1) and "实习" (2) change taskType; any other text leaves the loaded
		// value.
		if ("兼职".equals(jobTypeText.getText().toString())) {
			this.perUser.taskType = 1;
		} else if ("实习".equals(jobTypeText.getText().toString())) {
			this.perUser.taskType = 2;
		}
		// This is the reverse of getDegreeName in fillViews: the displayed name is turned back
		// into the stored value.
		this.perUser.education = educationMapper.getDegreeCode(educationText
				.getText().toString());

	}

	/**
	 * 保存简历
	 */
	private void saveResume() {
		// When a new cropped photo exists, it is uploaded first and ResumeSaveTask2 is not started
		// here. ResumeSaveTask2 is started directly only when there is no new local photo.
		if (!StringUtil.isEmpty(photoPath)) {
			// 先上传头像
			new FileUploadTask(new ResumePhotoUploadCallback(this), null, null)
					.execute(new String[]{AppConfig.uploadPath,
							photoPath});
		} else {
			// The params array carries AppConfig.uploadPath first and the local photoPath second;
			// the callback gets this activity so it can act on the upload's outcome.
			new ResumeSaveTask2(MyResumeActivity.this).execute();
		}
	}
}
