/*
 * Shows a read-only preview of a resume that arrives in the launching Intent as a serialized
 * PerUser, along with an optional local photo path. onCreate calls initData, which creates the
 * education formatter before loadResume fills every field. loadResume looks up the school name in
 * the local database and splits comma-separated industry ids, space-separated abilities and a JSON
 * study list into fixed slots of three. The save button only closes the screen. The other button
 * uploads the local photo first when a path was given and otherwise runs the save task directly.
 */
package com.elvanor.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.elvanor.R;
import com.elvanor.app.OptionLists;
import com.elvanor.entity.PerUser;
import com.elvanor.entity.School;
import com.elvanor.imageloader.FileUploadTask;
import com.elvanor.imageloader.ImageCache;
import com.elvanor.storage.ImageLoader;
import com.elvanor.ui.JobTypeUtil;
import com.elvanor.ui.PickerDialogs;
import com.elvanor.util.AppConfig;
import com.elvanor.util.StringUtil;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.List;
import java.util.Map;

public class MyResumeYuLanActivity extends BaseActivity {

	@ViewInject(R.id.resume_btn_save) private Button saveButton;
	@ViewInject(R.id.resume_btn_yulan) private Button previewButton;
	@ViewInject(R.id.tv_resume_job) private TextView jobText;
	@ViewInject(R.id.tv_resume_job_type) private TextView taskTypeText;
	@ViewInject(R.id.tv_resume_nengli1) private TextView ability1Text;
	@ViewInject(R.id.tv_resume_nengli2) private TextView ability2Text;
	@ViewInject(R.id.tv_resume_nengli3) private TextView ability3Text;
	@ViewInject(R.id.tv_resume_name) private TextView nameText;
	@ViewInject(R.id.tv_resume_gender) private TextView genderText;
	@ViewInject(R.id.tv_resume_shengri) private TextView birthDateText;
	@ViewInject(R.id.tv_resume_email) private TextView emailText;
	@ViewInject(R.id.tv_resume_phone) private TextView phoneText;
	@ViewInject(R.id.tv_resume_school) private TextView schoolText;
	@ViewInject(R.id.tv_resume_xueli) private TextView educationText;
	@ViewInject(R.id.tv_resume_mianmao) private TextView politicalText;
	@ViewInject(R.id.tv_resume_minzu) private TextView nationText;
	@ViewInject(R.id.tv_resume_shijian) private TextView periodText;
	@ViewInject(R.id.iv_resume_ph) private ImageView photoView;
	@ViewInject(R.id.ll_study1) private LinearLayout studyLayout1;
	@ViewInject(R.id.ll_study2) private LinearLayout studyLayout2;
	@ViewInject(R.id.ll_study3) private LinearLayout studyLayout3;
	@ViewInject(R.id.tv_time1) private TextView studyTimeText1;
	@ViewInject(R.id.tv_time2) private TextView studyTimeText2;
	@ViewInject(R.id.tv_time3) private TextView studyTimeText3;
	@ViewInject(R.id.tv_school1) private TextView studySchoolText1;
	@ViewInject(R.id.tv_school2) private TextView studySchoolText2;
	@ViewInject(R.id.tv_school3) private TextView studySchoolText3;
	
	PerUser perUser;
	private PickerDialogs educationFormatter;
	private String photoPath = "";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.my_resume_yulan);
		setHeaderTitle("我的实兼履历");
		setLeft2Visible(false);
		setRightVisible(false);
		initData();
		bindListeners();
	}
	
	/**加载简历数据
	 */
	private void loadResume()
	{
		// Precondition: the Intent must carry a "perUser" extra, because every later line reads
		// its fields without a null check.
		perUser = (PerUser)getIntent().getSerializableExtra("perUser");
		photoPath = getIntent().getStringExtra("path");
		// A local path is displayed first; if perUser.photo is also set, a remote load is then
		// started on the same view.
		if(!StringUtil.isEmpty(photoPath))
			ImageCache.displayImage(photoView, photoPath);
		if(!StringUtil.isEmpty(perUser.photo))
			ImageLoader.loadImageUrl(photoView, perUser.photo);
		nameText.setText(perUser.name);
		// An empty gender is shown as "不限" instead of a blank label.
		genderText.setText(StringUtil.isEmpty(perUser.gender)?"不限":perUser.gender);
		birthDateText.setText(perUser.birthDay);
		emailText.setText(perUser.email);
		phoneText.setText(perUser.resumePhone);
		try {
			// findFirst gives null when no School has this id, and the label then keeps its layout
			// text; a DbException is only printed, so the rest of the resume still loads.
			School school = (School)database.findFirst(Selector.from(School.class).where("id", "=", perUser.schoolId));
			if(school != null)
			schoolText.setText(school.name);
		} catch (DbException e) {
			e.printStackTrace();
		}
		// Relies on initData having created educationFormatter before this method runs.
		educationText.setText(educationFormatter.getDegreeName(perUser.education));
		politicalText.setText(perUser.political);
		nationText.setText(perUser.nation);
		taskTypeText.setText(new JobTypeUtil().getTypeName(perUser.taskType));
		if(!StringUtil.isEmpty(perUser.industryTypeIds))
		{
			String ls[] = perUser.industryTypeIds.split(",");
			String job = "";
			// Each id indexes OptionLists.industries. For "3,7", two names are appended, then
			// ls[2] throws and the catch keeps the two-line text. A non-numeric or out-of-range id
			// stops the text at that point the same way.
			try{
				job+=OptionLists.industries[Integer.valueOf(ls[0])];
				job+="\n"+OptionLists.industries[Integer.valueOf(ls[1])];
				job+="\n"+OptionLists.industries[Integer.valueOf(ls[2])];
			}catch(Exception ex){}
			jobText.setText(job);
		}
		if(!StringUtil.isEmpty(perUser.ability))
		{
			// Splits on single spaces into at most three labels. "a b" fills two of them, and the
			// third keeps its layout text.
			String nengli[] = perUser.ability.split(" ");
			try
			{
				ability1Text.setText(nengli[0]);
				ability2Text.setText(nengli[1]);
				ability3Text.setText(nengli[2]);
			}catch(Exception e){}
		}
		periodText.setText(perUser.experience);
		if(!StringUtil.isEmpty(perUser.studying))
		{
			// Expects a JSON array of objects with "from", "to" and "descr" keys. Each entry fills
			// one row and makes its layout visible, so two entries show rows 1 and 2, and get(2)
			// throws into the catch, leaving row 3 as laid out.
			List<Map<String,String>> studys = JSON.parseObject(perUser.studying, new TypeReference<List<Map<String, String>>>(){});
			try
			{
				studyTimeText1.setText(studys.get(0).get("from")+"至"+studys.get(0).get("to"));
				studySchoolText1.setText(studys.get(0).get("descr"));
				studyLayout1.setVisibility(View.VISIBLE);
				studyTimeText2.setText(studys.get(1).get("from")+"至"+studys.get(1).get("to"));
				studySchoolText2.setText(studys.get(1).get("descr"));
				studyLayout2.setVisibility(View.VISIBLE);
				studyTimeText3.setText(studys.get(2).get("from")+"至"+studys.get(2).get("to"));
				studySchoolText3.setText(studys.get(2).get("descr"));
				studyLayout3.setVisibility(View.VISIBLE);
			}catch(Exception e){}
		}
	}
	
	/**加载参数
	 */
	private void initData() {
		// Must come before loadResume, which formats the degree with it.
		educationFormatter = new PickerDialogs(this);
		loadResume();
	}

	/**绑定控件
	 */
	private void bindListeners() {
		saveButton.setOnClickListener(this);
		previewButton.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.resume_btn_save:
			// Save does no work here and only closes the preview.
			finish();
			break;
		case R.id.resume_btn_yulan:
			previewResume();
			break;
		default:
			break;
		}
	}
	/**保存并预览简历
	 */
	private void previewResume()
	{
		// With a local photo, YuLanPhotoUploadCallback receives the upload result; without one,
		// YuLanSaveTask runs at once.
		if(!StringUtil.isEmpty(photoPath))
			new FileUploadTask(new YuLanPhotoUploadCallback(this),null,null).execute(AppConfig.uploadPath,photoPath);
		else
			new YuLanSaveTask(this).execute();
	}

}
