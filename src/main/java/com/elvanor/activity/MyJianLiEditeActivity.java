/*
 * Lets the signed-in user edit their resume. On creation it fills the form from the app's cached
 * user and the local Region and School tables. Taps go to one shared click listener, and focus
 * changes come back to this activity. Picker and photo screens report through onActivityResult,
 * which stores the chosen school and city ids and names, and chains camera or gallery results into
 * a crop and then a file upload. Saving from the header copies the form's texts into the plain
 * fields via collectFormData before the save task runs, so that task reads these fields rather
 * than the views.
 */
package com.elvanor.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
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
import com.elvanor.image.PhotoUtils;
import com.elvanor.imageloader.FileUploadTask;
import com.elvanor.imageloader.ImageCache;
import com.elvanor.ui.PickerDialogs;
import com.elvanor.util.AppConfig;
import com.elvanor.util.StringUtil;
import com.elvanor.widget.ClickDismissPop;
import com.elvanor.widget.DatePickerPop;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.io.File;
import java.util.ArrayList;

/**
 * 简历编辑界面
 */
@SuppressLint("InflateParams")
public class MyJianLiEditeActivity extends BaseActivity implements View.OnFocusChangeListener {

	/**
	 * Static list shared with the tag grid's adapter. It is created in initViews and set to null
	 * in onDestroy, so it only holds tags between those two calls.
	 */
	public static ArrayList<String> tagList;
	private JianLiEditClickListener clickListener;
	private TextView labelFromLibrary;// 从标签库添加
	private TextView labelFromEdit;// 自定义标签
	private TextView labelCancel;// 取消

	/**
	 * Underline images of the previously and currently focused edit boxes; both are null until the
	 * first focus change.
	 */
	private ImageView lastFocusedLine;
	private ImageView focusedLine;

	PickerDialogs helper;
	LabelAdapter labelAdapter;

	File photoFile;
	/**
	 * Stays -1 until something sets it. A value of 1 picks the head crop and any other value picks
	 * the card crop; after cropping, only 1 or 2 shows a preview.
	 */
	int photoType = -1;
	/**
	 * schoolId, cityId and cityParentId keep 0 until a picker returns a result, because
	 * showUserInfo only shows names and never fills these ids.
	 */
	int schoolId, educationId, cityParentId, cityId, extraInt;
	String yearText;
	/**
	 * Defaults to empty strings, so fields the user never fills are empty rather than null.
	 */
	String nameText = "", userCode = "", cityNameCode = "", emailText = "";
	String sexValue = "", remarkText = "", majorText = "", whenValue = "";
	String studentCard = "", labelText = "", headPath = "", statureText = "";
	String weightText = "", specialityText = "", tagsText = "", cityName = "";
	String latitude = "", longitude = "";
	String nickValue = "", healthCard = "", taskTypes = "", workTypes = "", partDistricts = "";

	DatePickerPop pickerDialog;
	ClickDismissPop optionsPopup;
	View popView;

	@ViewInject(R.id.gv_lables)
	public GridView tagGridView;

	@ViewInject(R.id.iv_head_ed)
	private ImageView headImage;
	@ViewInject(R.id.tv_nick)
	private TextView nickText;
	@ViewInject(R.id.tv_dengji)
	private TextView levelText;
	@ViewInject(R.id.tv_jifen)
	private TextView genderBadge;

	@ViewInject(R.id.re_up_head)
	private RelativeLayout headLayout;
	@ViewInject(R.id.ed_name)
	private EditText nameEdit;
	@ViewInject(R.id.iv_ed_line_name)
	private ImageView nameLine;
	@ViewInject(R.id.re_sex)
	private RelativeLayout sexLayout;
	@ViewInject(R.id.tv_sex)
	TextView sexText;
	@ViewInject(R.id.ed_email)
	private EditText emailEdit;
	@ViewInject(R.id.iv_ed_line_email)
	private ImageView emailLine;
	@ViewInject(R.id.re_city)
	private RelativeLayout cityLayout;
	@ViewInject(R.id.tv_city)
	private TextView cityText;
	@ViewInject(R.id.re_school)
	private RelativeLayout schoolLayout;
	@ViewInject(R.id.tv_school)
	private TextView schoolText;
	@ViewInject(R.id.re_domain)
	private RelativeLayout domainLayout;
	@ViewInject(R.id.ed_domain)
	private EditText domainEdit;
	@ViewInject(R.id.re_when)
	private RelativeLayout whenLayout;
	@ViewInject(R.id.tv_when)
	TextView whenText;
	@ViewInject(R.id.re_education)
	private RelativeLayout educationLayout;
	@ViewInject(R.id.tv_education)
	TextView educationText;
	@ViewInject(R.id.iv_card)
	private ImageView cardImage;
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
	@ViewInject(R.id.tv_lables_creat)
	private TextView labelsCreateText;
	@ViewInject(R.id.ll_out)
	LinearLayout outLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.my_jianli_edite);
		setHeaderTitle("简历修改");
		setRightVisible(false);
		setRight3Visible(true);
		setHeaderRightText("保存", 18);
		initViews();
		bindClicks();
	}

	/**
	 * Values are copied out of the views first because the save task is handed only this activity
	 * and reads the fields.
	 */
	@Override
	protected void onRight3Click(View view) {
		super.onRight3Click(view);
		collectFormData();
		new JianLiEditSaveTask(this).execute();
	}

	/**
	 * Each view is written only when the stored value is non-empty or non-zero, so otherwise the
	 * layout's default text stays. It needs helper and tagList, which initViews creates before
	 * calling it.
	 */
	private void showUserInfo() {
		PerUser mUser = app.getPerUser();
		if (!StringUtil.isEmpty(app.getPerUser().head)) {
			com.elvanor.storage.ImageLoader.loadImageWithDefault(headImage, app.getPerUser().head, "head");
		}
		nickText.setText(mUser.nick);
		levelText.setText(mUser.level);
		if ("男".equals(mUser.gender)) {
			genderBadge.setBackgroundResource(R.drawable.man);
		} else if ("女".equals(mUser.gender)) {
			genderBadge.setBackgroundResource(R.drawable.woman);
		} else {
			// Any gender other than 男 or 女, including null, shows the text 不详 instead of an icon.
			genderBadge.setText("不详");
		}
		if (!StringUtil.isEmpty(mUser.name)) {
			nameEdit.setText(mUser.name);
		}
		if (!StringUtil.isEmpty(mUser.gender)) {
			sexText.setText(mUser.gender);
		}
		if (!StringUtil.isEmpty(mUser.email)) {
			emailEdit.setText(mUser.email);
		}
		// Shows the province name followed by the city name, e.g. province A and city B show as
		// "AB"; if the province row is missing, only the city shows. A database error is printed
		// and leaves the text unchanged.
		if (mUser.cityId != 0) {
			try {
				Region region = database.findFirst(Selector.from(Region.class).where("id", "=", mUser.cityId));
				if (region != null) {
					Region provinceRegion = database.findFirst(Selector.from(Region.class).where("id", "=", mUser.provinceId));
					if (provinceRegion != null) {
						cityText.setText(provinceRegion.name + region.name);
					} else {
						cityText.setText(region.name);
					}
				}
			} catch (DbException e) {
				e.printStackTrace();
			}
		}
		if (mUser.schoolId != 0) {
			try {
				School school = database.findFirst(Selector.from(School.class).where("id", "=", mUser.schoolId));
				if (school != null) {
					schoolText.setText(school.name);
				}
			} catch (DbException e) {
				e.printStackTrace();
			}
		}
		if (!StringUtil.isEmpty(mUser.major)) {
			domainEdit.setText(mUser.major);
		}
		// The year is stored as a number and shown with a 年 suffix; 0 means unset.
		if (mUser.year != 0) {
			whenText.setText(mUser.year + "年");
		}
		if (mUser.education != 0) {
			educationText.setText(helper.getDegreeName(mUser.education));
		}
		if (!StringUtil.isEmpty(mUser.studentCard)) {
			ImageCache.loadCachedImage(cardImage, mUser.studentCard, "head");
		}
		if (mUser.height != 0) {
			statureEdit.setText(mUser.height + "");
		}
		if (mUser.weight != 0) {
			weightEdit.setText(mUser.weight + "");
		}
		if (!StringUtil.isEmpty(mUser.specialty)) {
			specialityEdit.setText(mUser.specialty);
		}
		// Tags are stored as one space-separated string, so "a b" adds "a" and "b" to the shared
		// list. The grid height is then adjusted again because the list grew.
		if (!StringUtil.isEmpty(mUser.tag)) {
			String[] tags = mUser.tag.split(" ");
			for (int i = 0; i < tags.length; i++) {
				tagList.add(tags[i]);
			}
			helper.adjustGridHeight(tagGridView, 4);
		}
	}

	/**
	 * The order matters: helper, the listener and tagList must exist before showUserInfo runs,
	 * since it uses helper.getDegreeName and adds to tagList.
	 */
	private void initViews() {
		popView = LayoutInflater.from(context).inflate(R.layout.lable_pop, null);
		labelFromLibrary = (TextView) popView.findViewById(R.id.from_lable_ku);
		labelFromEdit = (TextView) popView.findViewById(R.id.from_lable_ed);
		labelCancel = (TextView) popView.findViewById(R.id.from_lable_cancle);
		ImageCache.loadCachedImage(headImage, JobApp.getInstance().getPerUser().head, "head");
		helper = new PickerDialogs(this);
		clickListener = new JianLiEditClickListener(this);
		tagList = new ArrayList<String>();
		labelAdapter = new LabelAdapter(context, tagList);
		tagGridView.setAdapter(labelAdapter);
		helper.adjustGridHeight(tagGridView, 4);
		showUserInfo();
	}

	private void bindClicks() {
		labelFromLibrary.setOnClickListener(clickListener);
		labelFromEdit.setOnClickListener(clickListener);
		labelCancel.setOnClickListener(clickListener);
		emailEdit.setOnFocusChangeListener(this);
		nameEdit.setOnFocusChangeListener(this);
		specialityEdit.setOnFocusChangeListener(this);
		statureEdit.setOnFocusChangeListener(this);
		weightEdit.setOnFocusChangeListener(this);
		headImage.setOnClickListener(clickListener);
		headLayout.setOnClickListener(clickListener);
		sexLayout.setOnClickListener(clickListener);
		cityLayout.setOnClickListener(clickListener);
		schoolLayout.setOnClickListener(clickListener);
		domainLayout.setOnClickListener(clickListener);
		whenLayout.setOnClickListener(clickListener);
		educationLayout.setOnClickListener(clickListener);
		cardImage.setOnClickListener(clickListener);
		labelsCreateText.setOnClickListener(clickListener);
	}

	/**
	 * Runs both when a box gains focus and when it loses focus, and ignores hasFocus. When focus
	 * moves from name to email, the second call passes nameLine and emailLine to resetLineImages.
	 * A view outside the five cases leaves focusedLine unchanged.
	 */
	@Override
	public void onFocusChange(View view, boolean hasFocus) {
		lastFocusedLine = focusedLine;
		switch (view.getId()) {
		case R.id.ed_name:
			focusedLine = nameLine;
			break;
		case R.id.ed_email:
			focusedLine = emailLine;
			break;
		case R.id.ed_stature:
			focusedLine = statureLine;
			break;
		case R.id.ed_weight:
			focusedLine = weightLine;
			break;
		case R.id.ed_speciality:
			focusedLine = specialityLine;
			break;
		}
		helper.resetLineImages(lastFocusedLine, focusedLine);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		// 标签添加处理
		if (requestCode == 100) {
			// Runs for any result code: the grid is fetched again and the adapter reattached, so
			// tags added to the static list while away show up, and then the height is adjusted.
			tagGridView = (GridView) findViewById(R.id.gv_lables);
			tagGridView.setAdapter(labelAdapter);
			helper.adjustGridHeight(tagGridView, 4);

		} else if (requestCode == 110) { // 学校返回
			// Only result code 200 counts as a pick; any other code leaves the school unchanged.
			if (resultCode == 200) {
				School school = (School) intent.getSerializableExtra("school");
				schoolText.setText(school.name);
				schoolId = school.id;
			}
		} 
		else if (requestCode == 120) { // 城市返回
			if (resultCode == 200) {
				Region region = (Region) intent.getSerializableExtra("region");
				cityId = region.id;
				cityParentId = region.parentId;
				Region parentRegion = null;
				try {
					parentRegion = database.findFirst(Selector.from(Region.class).where("id", "=", cityParentId));
				} catch (DbException e) {
					e.printStackTrace();
				}
				if (parentRegion != null) {
					cityText.setText(parentRegion.name + region.name);
					// cityName keeps the same joined province-plus-city text that the view shows.
					cityName = parentRegion.name + region.name;
				} else {
					cityText.setText(region.name);
					cityName = region.name;
				}
			}
		}
		else if (requestCode == 101) { // 相机返回
			// The camera writes into photoFile, so that field must hold the file given to the
			// camera. Only a cancel is skipped.
			if (resultCode != RESULT_CANCELED) {
				if (photoType == 1) {
					PhotoUtils.cropHead(Uri.fromFile(photoFile), this);
				} else {
					PhotoUtils.cropCard(Uri.fromFile(photoFile), this);
				}
			}
		} else if (requestCode == 102) { // 相册返回
			// The gallery branch checks for a returned intent rather than the result code, then
			// crops the picked Uri.
			if (intent != null) {
				if (photoType == 1) {
					PhotoUtils.cropHead(intent.getData(), this);
				} else {
					PhotoUtils.cropCard(intent.getData(), this);

				}
			}
		} else if (requestCode == 106) { // 裁剪返回
			if (resultCode != RESULT_CANCELED) {
				// A new file is created for each crop. The upload runs whenever path is non-empty,
				// even when photoType is neither 1 nor 2 and no preview is shown;
				// JianLiEditUploadCallback receives the result.
				photoFile = PhotoUtils.createPhotoFile();
				String path = PhotoUtils.saveCropResult(intent, photoFile);
				AppConfig.logError(className, "=======flag======" + photoType);
				if (photoType == 1) {
					AppConfig.logError(className, "=========头像=========");
					ImageCache.displayImage(headImage, path);
				} else if (photoType == 2) {
					AppConfig.logError(className, "=========学生证=========");
					ImageCache.displayImage(cardImage, path);
				}
				AppConfig.logError(className, "==========path=========" + path);
				if (!StringUtil.isEmpty(path)) {
					new FileUploadTask(new JianLiEditUploadCallback(this), null, null).execute(AppConfig.uploadPath, path);
				}
			}
		}
	}

	/**
	 * Copies the views into the fields read by the save task. School and city ids are not read
	 * here; they come from the picker results.
	 */
	final void collectFormData() {
		nameText = nameEdit.getText().toString();
		// A gender of 不限, or an empty one, is sent as an empty string.
		if (!"不限".equals(sexText.getText().toString()) && !StringUtil.isEmpty(sexText.getText().toString())) {
			sexValue = sexText.getText().toString();
		} else {
			sexValue = "";
		}
		// Keeps the text before the first "-", e.g. "2015-09" gives "2015"; text without a "-" is
		// kept whole.
		yearText = whenText.getText().toString().split("-")[0] + "";
		emailText = emailEdit.getText().toString();
		statureText = statureEdit.getText().toString();
		weightText = weightEdit.getText().toString();
		specialityText = specialityEdit.getText().toString();
		// Maps the shown education name back to a code through helper.
		educationId = helper.getDegreeCode(educationText.getText().toString());
		latitude = app.getPerUser().lat + "";
		longitude = app.getPerUser().lon + "";
		majorText = domainEdit.getText().toString();
		// Joins tags with single spaces, the format showUserInfo splits, e.g. [a, b] gives "a b".
		// With no tags, tagsText keeps its previous value.
		for (int i = 0; i < tagList.size(); i++) {
			if (i != 0) {
				tagsText = tagsText + " " + tagList.get(i);
			} else {
				tagsText = tagList.get(i);
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// tagList stays null after this until the next onCreate creates it again.
		tagList = null;
		System.gc();
	}
}
