/*
 * Drives the first step of publishing a job: it loads a ReleaseJob passed in the intent under
 * "job", or makes a new one, and fills a form of rows. Each row opens a sub-editor activity with
 * request code 1000 or a ContactPickerPop list, and onActivityResult writes the returned values
 * into both the row's TextView and the job. The image rows share imagePaths, whose "add" entry
 * marks a spare slot and is stripped before each picker launch and before saving. checkAndSave
 * copies the on-screen choices into the job and then, depending on saveDraft, either stores it in
 * the local database as a draft and finishes, or validates it so onClick can pass it to
 * ReleaseJobNextActivity.
 */
package com.elvanor.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvanor.R;
import com.elvanor.app.OptionLists;
import com.elvanor.adapter.ReleasePopAdapter;
import com.elvanor.util.AppConfig;
import com.elvanor.image.CommonUtil;
import com.elvanor.image.PhotoUtils;
import com.elvanor.entity.ReleaseJob;
import com.elvanor.entity.WorkTypes;
import com.elvanor.util.IntentUtil;
import com.elvanor.util.StringUtil;
import com.elvanor.util.ToastUtils;
import com.elvanor.widget.ContactPickerPop;
import com.elvanor.widget.PhotoSourcePop;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * push job release first step
 * 
 */
@SuppressLint("InflateParams")
public class ReleaseJobActivity extends BaseActivity implements
		OnCheckedChangeListener {

	@ViewInject(R.id.tv_release_name_true)
	private TextView nameText;
	@ViewInject(R.id.tv_release_type_true)
	private TextView typeText;
	@ViewInject(R.id.tv_release_date_true)
	private TextView dateText;
	@ViewInject(R.id.tv_release_gender_true)
	private TextView genderText;
	@ViewInject(R.id.tv_release_reward_true)
	private TextView rewardText;
	@ViewInject(R.id.tv_release_accounts_true)
	private TextView accountsText;
	@ViewInject(R.id.tv_release_description_true)
	private TextView descText;
	@ViewInject(R.id.tv_release_lable_true1)
	private TextView label1Text;
	@ViewInject(R.id.tv_release_lable_true2)
	private TextView label2Text;
	@ViewInject(R.id.tv_release_lable_true3)
	private TextView label3Text;
	@ViewInject(R.id.tv_release_num_true)
	private TextView numText;
	/**
	 * The "do" tab: when checked it sets job.taskType to 4, while rb_release_find sets 3.
	 */
	@ViewInject(R.id.rb_release_do)
	private RadioButton doRadio;
	// 记录当前选中的是第一个还是第二个button
	private int selectedRadio = 0;

	@ViewInject(R.id.re_release_name)
	private RelativeLayout nameLayout;
	@ViewInject(R.id.re_release_type)
	private RelativeLayout typeLayout;
	@ViewInject(R.id.re_release_date)
	private RelativeLayout dateLayout;
	@ViewInject(R.id.re_release_gender)
	private RelativeLayout genderLayout;
	@ViewInject(R.id.re_release_reward)
	private RelativeLayout rewardLayout;
	@ViewInject(R.id.re_release_accounts)
	private RelativeLayout accountsLayout;
	@ViewInject(R.id.re_release_description)
	private RelativeLayout descLayout;
	@ViewInject(R.id.re_release_picture)
	private RelativeLayout pictureLayout;
	@ViewInject(R.id.re_release_lable)
	private RelativeLayout lableLayout;
	@ViewInject(R.id.re_release_num)
	private RelativeLayout numLayout;
	@ViewInject(R.id.bt_release_caogao)
	private Button draftButton;
	@ViewInject(R.id.bt_release_next)
	private Button publishButton;
	@ViewInject(R.id.rg_release)
	private RadioGroup radioGroup;
	@ViewInject(R.id.iv_check_line)
	private ImageView checkLine;
	@ViewInject(R.id.gv_release_picture)
	GridView pictureGrid;
	/**
	 * Paths shown in pictureGrid. It stays null until an existing job is loaded or an image action
	 * runs, and it may end with the entry "add" while it holds between 1 and 3 real paths.
	 */
	ArrayList<String> imagePaths;
	private ReleaseImageAdapter pictureAdapter;
	/**
	 * The job being edited; an id of -1 marks one that has never been stored, and taskType follows
	 * the selected tab.
	 */
	private ReleaseJob job;
	private List<String> typeList;
	private List<String> payForList;
	private List<String> genderList;
	/**
	 * The three picker popups are built lazily on the first click of their row and then reused.
	 */
	private ContactPickerPop genderPop;
	private ContactPickerPop accountsPop;
	private ContactPickerPop typePop;
	// 性别、类型、结算适配器
	private ReleasePopAdapter genderAdapter;
	private ReleasePopAdapter typeAdapter;
	private ReleasePopAdapter payForAdapter;
	// 屏幕宽度的一半
	private int screenHalfWidth;
	private DisplayMetrics metrics;

	/**
	 * Target of the camera capture, set in showPicDialog or on tv_paizhao and read back in
	 * onActivityResult for request 101.
	 */
	private File photoFile;
	/**
	 * true on the publish path, where checkAndSave only validates; false on the draft path, where
	 * checkAndSave writes to the database and finishes.
	 */
	private boolean saveDraft = true;
	// 选择照片的弹出框
	private PhotoSourcePop photoPop;
	private AlertDialog dialog = null;

	@Override
	protected void onCreate(Bundle savedStdanceState) {
		super.onCreate(savedStdanceState);
		setContentLayout(R.layout.release_job);
		setHeaderTitle("发布找事");
		setLeft2Visible(false);
		setRightVisible(false);
		loadJobData();
		bindListeners();
	}

	private void setupIndicator() {
		metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		// 获取分辨率宽度
		screenHalfWidth = (int) (metrics.widthPixels / 2.0);
		// 设置底部指示线
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				(screenHalfWidth * 4) / 5, 3);
		params.setMargins(screenHalfWidth / 10, 0, screenHalfWidth / 10, 0);
		checkLine.setLayoutParams(params);
	}

	/**
	 * Slides the underline by whole half-widths: from 0 to 1 on a 540 half-width moves it from x 0
	 * to x 540. setFillAfter keeps it at the end position once the 300 ms animation stops.
	 */
	private void animateIndicator(int from, int to) {
		TranslateAnimation animation = new TranslateAnimation(screenHalfWidth
				* from, screenHalfWidth * to, 0, 0);
		animation.setFillAfter(true);
		animation.setDuration(300);
		checkLine.startAnimation(animation);
	}

	private void loadJobData() {
		job = (ReleaseJob) getIntent().getSerializableExtra("job");
		if (job == null) {
			job = new ReleaseJob();
			// -1 tells checkAndSave that there is no stored row to delete before saving.
			job.id = -1;
			job.taskType = 4;
		} else {
			nameText.setText(job.name);
			typeText.setText(job.workType);
			if (!StringUtil.isEmpty(job.dateFrom)
					|| !StringUtil.isEmpty(job.dateTo)) {
				dateText.setText(job.dateFrom + "至" + job.dateTo);
			}
			// Only the exact strings compared here get a gender icon; any other value, including
			// null, shows the text "不限" in the chengse color.
			if ("女".equals(job.gender)) {
				genderText.setBackgroundDrawable(context.getResources()
						.getDrawable(R.drawable.gender_woman));
			} else if ("男".equals(job.gender)) {
				genderText.setBackgroundDrawable(context.getResources()
						.getDrawable(R.drawable.gender_man));
			} else {
				genderText.setText("不限");
				genderText.setBackgroundDrawable(null);
				genderText.setTextColor(getResources()
						.getColor(R.color.chengse));
			}
			if (!StringUtil.isEmpty(job.payUnit)) {
				rewardText.setText(job.salary + job.payUnit);
			}
			accountsText.setText(job.payFor);
			numText.setText("" + job.num);
			descText.setText(job.descr);

			try {
				// A tag of "a b" sets label1 and label2, then ss[2] throws, so label3 keeps its
				// layout visibility. A null tag throws before any label is set.
				String[] ss = job.tag.split(" ");
				label1Text.setText(ss[0]);
				label1Text.setVisibility(View.VISIBLE);
				label2Text.setText(ss[1]);
				label2Text.setVisibility(View.VISIBLE);
				label3Text.setText(ss[2]);
				label3Text.setVisibility(View.VISIBLE);
			} catch (Exception e) {
				// 标签不足三个或为空时忽略
			}
			// Non-empty image1 to image4 are collected in order; no "add" entry is appended at
			// this point.
			imagePaths = new ArrayList<String>();
			if (!StringUtil.isEmpty(job.image1)) {
				imagePaths.add(job.image1);
			}
			if (!StringUtil.isEmpty(job.image2)) {
				imagePaths.add(job.image2);
			}
			if (!StringUtil.isEmpty(job.image3)) {
				imagePaths.add(job.image3);
			}
			if (!StringUtil.isEmpty(job.image4)) {
				imagePaths.add(job.image4);
			}
			pictureAdapter = new ReleaseImageAdapter(ReleaseJobActivity.this,
					context, imagePaths);
			pictureGrid.setAdapter(pictureAdapter);
		}
		// taskType 3 selects the find tab and indicator slot 1, and any other value selects the do
		// tab. The indicator is moved directly below because the radio listener is not bound yet.
		if (job.taskType == 3) {
			radioGroup.check(R.id.rb_release_find);
			selectedRadio = 1;
		} else {
			doRadio.setChecked(true);
		}

		// Gender and pay method are later read back by the adapters' selectedPosition, while the
		// work type is read from typeText's text.
		genderList = CommonUtil.arrayToList(OptionLists.genderOptions);
		genderAdapter = new ReleasePopAdapter(context,
				genderList);
		payForList = CommonUtil.arrayToList(OptionLists.payMethods);
		payForAdapter = new ReleasePopAdapter(
				context, payForList);
		typeList = CommonUtil.arrayToList(OptionLists.jobTypes);
		typeAdapter = new ReleasePopAdapter(context,
				typeList);
		// Must run before animateIndicator, which multiplies by screenHalfWidth; otherwise that
		// value would still be 0 and the line would not move.
		setupIndicator();
		animateIndicator(0, selectedRadio);
	}

	/**
	 * The activity is the single click listener for every form row and both buttons, and onClick
	 * tells them apart by view id.
	 */
	private void bindListeners() {
		accountsLayout.setOnClickListener(this);
		dateLayout.setOnClickListener(this);
		descLayout.setOnClickListener(this);
		genderLayout.setOnClickListener(this);
		lableLayout.setOnClickListener(this);
		nameLayout.setOnClickListener(this);
		pictureLayout.setOnClickListener(this);
		rewardLayout.setOnClickListener(this);
		typeLayout.setOnClickListener(this);
		numLayout.setOnClickListener(this);
		draftButton.setOnClickListener(this);
		publishButton.setOnClickListener(this);
		radioGroup.setOnCheckedChangeListener(this);
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int radioButtonId) {
		switch (radioButtonId) {
		case R.id.rb_release_do:
			job.taskType = 4;
			animateIndicator(selectedRadio, 0);
			selectedRadio = 0;
			break;
		case R.id.rb_release_find:
			job.taskType = 3;
			animateIndicator(selectedRadio, 1);
			selectedRadio = 1;
			break;
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.tv_cancle:
			if (dialog != null)
				dialog.dismiss();
			break;
		case R.id.tv_paizhao:
			// A null file means no storage is available, so it returns before imagePaths is
			// touched. The "add" entry is removed first so that onActivityResult (101) can append
			// the new capture after the real paths.
			photoFile = PhotoUtils.createPhotoFile();
			if (photoFile == null) {
				ToastUtils.showToast(context, "sd卡不可用");
				return;
			}
			if (imagePaths == null) {
				imagePaths = new ArrayList<String>();
			} else {
				imagePaths.remove("add");
			}
			((Activity) context).startActivityForResult(
					IntentUtil.getCameraIntent(photoFile),
					101);
			if (dialog != null)
				dialog.dismiss();
			break;
		case R.id.tv_xiangce:
			// Sends the current paths, without the "add" entry, under "images"; the result returns
			// under request code 100.
			Intent pIntent = new Intent(context, PhotoActivity.class);
			if (imagePaths == null) {
				imagePaths = new ArrayList<String>();
			} else {
				imagePaths.remove("add");
			}
			pIntent.putStringArrayListExtra("images", imagePaths);
			startActivityForResult(pIntent, 100);
			if (dialog != null)
				dialog.dismiss();
			break;
		case R.id.re_release_name:
			// Every sub-editor uses request code 1000, and onActivityResult distinguishes them by
			// result code 1001 to 1006.
			Intent intent3 = new Intent(context, ReleaseJobNameActivity.class);
			intent3.putExtra("name", job.name);
			startActivityForResult(intent3, 1000);
			break;
		case R.id.re_release_type:
			if (typePop == null) {
				typePop = new ContactPickerPop(ReleaseJobActivity.this,
						typeText);
				typePop.setAdapter(typeAdapter);
			}
			typePop.setTitle("找事类型");
			typePop.showAtLocation((View) findViewById(R.id.sv),
					Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			break;
		case R.id.re_release_date:
			Intent intent5 = new Intent(context, ReleaseJobTimeActivity.class);
			startActivityForResult(intent5, 1000);
			break;
		case R.id.re_release_gender:
			if (genderPop == null) {
				// The orange text color is applied only on the first open, when the popup is
				// created.
				genderText.setTextColor(getResources().getColor(
						R.color.chengse));
				genderPop = new ContactPickerPop(ReleaseJobActivity.this,
						genderText);
				genderPop.setAdapter(genderAdapter);
			}
			genderPop.setTitle("选择性别");
			genderPop.showAtLocation((View) findViewById(R.id.sv),
					Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			break;
		case R.id.re_release_reward:
			Intent intent2 = new Intent(context,
					ReleaseJobRewardActivity.class);
			// Both values are sent as strings, so a salary of -1 (no reward yet) arrives as "-1".
			intent2.putExtra("salary", job.salary + "");
			intent2.putExtra("payUnit", job.payUnit + "");
			startActivityForResult(intent2, 1000);
			break;
		case R.id.re_release_accounts:
			if (accountsPop == null) {
				accountsPop = new ContactPickerPop(ReleaseJobActivity.this,
						accountsText);
				accountsPop.setAdapter(payForAdapter);
			}
			accountsPop.setTitle("选择结算方式");
			accountsPop.showAtLocation((View) findViewById(R.id.sv),
					Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			break;
		case R.id.re_release_num:
			Intent intent = new Intent(context, ReleaseJobNumActivity.class);
			// A count of 0 is sent as an empty string so the editor starts blank.
			intent.putExtra("num", job.num == 0 ? "" : job.num + "");
			startActivityForResult(intent, 1000);
			break;
		case R.id.re_release_description:
			Intent intent4 = new Intent(context, ReleaseJobDesrcActivity.class);
			intent4.putExtra("desrc", job.descr);
			startActivityForResult(intent4, 1000);
			break;
		case R.id.re_release_lable:
			Intent intent1 = new Intent(context, ReleaseLablesActivity.class);
			intent1.putExtra("lables", job.tag);
			startActivityForResult(intent1, 1000);
			break;
		case R.id.re_release_picture:
			showPicDialog();
			break;
		case R.id.bt_release_caogao:
			// Saving a draft is refused only when every field is still at its empty state: no
			// images, tag, description or name, num 0, salary -1 and no pay unit, type, dates or
			// gender.
			if (StringUtil.isEmpty(job.image4) && StringUtil.isEmpty(job.image3)
					&& StringUtil.isEmpty(job.image2)
					&& StringUtil.isEmpty(job.image1)
					&& StringUtil.isEmpty(job.tag)
					&& StringUtil.isEmpty(job.descr) && job.num == 0
					&& !"免费".equals(job.payUnit)
					&& !"其他".equals(job.payUnit)
					&& -1 == job.salary
					&& StringUtil.isEmpty(job.payUnit)
					&& StringUtil.isEmpty(job.name)
					&& StringUtil.isEmpty(job.workType)
					&& StringUtil.isEmpty(job.dateFrom)
					&& StringUtil.isEmpty(job.dateTo)
					&& StringUtil.isEmpty(job.gender)) {
				ToastUtils.showToast(context, "亲,您尚未编辑找事");
				return;
			}
			AppConfig.logError(className, "===========job========"
					+ job.toString());
			// false makes checkAndSave store the job and finish instead of validating it.
			saveDraft = false;
			checkAndSave();
			break;
		case R.id.bt_release_next:
			// true makes checkAndSave only validate; the job is passed on only if every check
			// passes, and this activity stays on the stack.
			saveDraft = true;
			boolean valid = checkAndSave();
			if (valid) {
				// 校验通过，跳转到下一个界面
				Intent intentnext = new Intent(context,
						ReleaseJobNextActivity.class);
				intentnext.putExtra("job", job);
				startActivity(intentnext);
			}
			break;
		}
	}

	/**
	 * Creates the capture file up front and hands it, with the path list stripped of "add", to
	 * PhotoSourcePop; the same file is returned to the caller.
	 */
	public File showPicDialog() {
		photoFile = PhotoUtils.createPhotoFile();
		if (imagePaths == null) {
			imagePaths = new ArrayList<String>();
		} else {
			imagePaths.remove("add");
		}
		photoPop = new PhotoSourcePop(ReleaseJobActivity.this,
				imagePaths, photoFile);
		photoPop
				.showAtLocation((View) findViewById(R.id.sv),
						Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
		return photoFile;
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		try {
			if (requestCode == 100) {
				pictureGrid.setVisibility(View.VISIBLE);
				// The gallery returns its list under "imags". An "add" slot is appended when 1 to
				// 3 images come back, so [p1, p2] becomes [p1, p2, "add"], while 4 images get
				// none.
				imagePaths = data.getStringArrayListExtra("imags");
				AppConfig.logError(className, "=======images.size()======"
						+ imagePaths.size());
				AppConfig.logError(className, "=========onActivityResult========"
						+ imagePaths.size());
				if (!imagePaths.contains("add") && imagePaths != null
						&& imagePaths.size() > 0 && imagePaths.size() < 4) {
					imagePaths.add("add");
				}
				pictureAdapter = new ReleaseImageAdapter(
						ReleaseJobActivity.this, context, imagePaths);
				pictureGrid.setAdapter(pictureAdapter);
			} else if (requestCode == 101) {
				AppConfig.logError(className, photoFile
						+ "=========url1=========" + imagePaths);
				String url = photoFile.getAbsolutePath();
				AppConfig.logError(className, photoFile.length()
						+ "=========url2=========" + url);
				AppConfig.logError(className, photoFile
						+ "=========url3=========");
				// A zero-length file means no photo was taken, so the "add" entry removed before
				// launch is put back. Otherwise the path is appended, and if 3 images were already
				// there the total of 4 gets no "add".
				if (photoFile.length() == 0) {
					imagePaths.add("add");
				} else {
					imagePaths.add(url);
					pictureGrid.setVisibility(View.VISIBLE);
					if (!imagePaths.contains("add") && imagePaths != null
							&& imagePaths.size() > 0 && imagePaths.size() < 4) {
						imagePaths.add("add");
					}
					AppConfig.logError(className, imagePaths.size()
							+ "======CHOOSE_COMERA=======" + url);
					pictureAdapter = new ReleaseImageAdapter(
							ReleaseJobActivity.this, context, imagePaths);
					pictureGrid.setAdapter(pictureAdapter);
				}
			} else if (requestCode == 1000) {
				String name;
				String start;
				String end;
				// Result codes: 1001 name, 1002 dates, 1003 description, 1004 reward, 1005 count,
				// 1006 labels.
				switch (resultCode) {
				case 1001:
					name = data.getStringExtra("releaseName");
					AppConfig.logError(className, "=========releaseName======="
							+ name);
					if (!StringUtil.isEmpty(name)) {
						nameText.setText(name);
					}
					// Assigned even when empty, so the job field clears while the text row keeps
					// its previous value.
					job.name = name;
					break;
				case 1002:
					start = data.getStringExtra("releaseTimeStart");
					end = data.getStringExtra("releaseTimeEnd");
					if (!StringUtil.isEmpty(start) || !StringUtil.isEmpty(end)) {
						dateText.setText(start + "至" + end);
					}
					// 更新对象
					job.dateFrom = start;
					job.dateTo = end;
					break;
				case 1003:
					String desrc = data.getStringExtra("desrc");
					if (!StringUtil.isEmpty(desrc)) {
						descText.setText(desrc);
						job.descr = desrc;
					}
					break;
				case 1004:
					String reward = data.getStringExtra("reward");
					if (!StringUtil.isEmpty(reward)) {

						// Values containing "免费" or "其他" set salary 0 and keep the text minus the
						// "reward" token as payUnit. Otherwise the format is amount, "reward",
						// unit: "100rewardX" gives salary 100, payUnit "X" and shows "100X". A
						// non-numeric amount throws and is caught below.
						if (reward.contains("免费") || reward.contains("其他")) {
							job.salary = 0;
							job.payUnit = reward.replace("reward", "");
							rewardText.setText(job.payUnit);
						} else {
							String[] ss = data.getStringExtra("reward").split(
									"reward");
							String reward2 = ss[0] + ss[1];
							rewardText.setText(reward2);
							job.salary = Integer.valueOf(ss[0]);
							job.payUnit = ss[1];
						}
					} else {
						// -1 is the "no reward" value that both the draft check and the publish
						// check test for; payUnit is left unchanged.
						job.salary = -1;
					}
					break;
				case 1005:
					String num = data.getStringExtra("num");
					if (!StringUtil.isEmpty(num)) {
						numText.setText(num);
						// A non-numeric count throws NumberFormatException, which reaches the
						// outer catch and leaves job.num as it was.
						job.num = Integer.valueOf(num);
					}
					break;
				case 1006:
					// Labels arrive space-separated under the "num" key. All three labels are
					// hidden first, so fewer labels leave the later ones hidden; null leaves
					// job.tag untouched, while an empty string clears it.
					String lables = data.getStringExtra("num");

					label1Text.setVisibility(View.INVISIBLE);
					label2Text.setVisibility(View.INVISIBLE);
					label3Text.setVisibility(View.INVISIBLE);
					if (!StringUtil.isEmpty(lables)) {
						String[] ss = lables.split(" ");
						try {
							label1Text.setText(ss[0]);
							label1Text.setVisibility(View.VISIBLE);
							label2Text.setText(ss[1]);
							label2Text.setVisibility(View.VISIBLE);
							label3Text.setText(ss[2]);
							label3Text.setVisibility(View.VISIBLE);
						} catch (Exception e) {
							// 标签不足三个时忽略
						}
						job.tag = lables;
					} else {
						if (lables != null)
							job.tag = lables;
					}
					break;
				default:
					break;
				}
			}
		} catch (Exception e) {
			AppConfig.logError(className, "=====Exception=====" + e);
		}
	}

	/**
	 * Copies the type, gender, pay method and images from the screen into job. It then either
	 * saves a draft, returning true, or checks the fields in a fixed order and toasts only the
	 * first one that is missing.
	 */
	private boolean checkAndSave() {
		boolean valid = false;
		// 检查信息
		job.workType = typeText.getText().toString();
		if (!StringUtil.isEmpty(job.workType)) {
			try {
				// The type name is looked up in the WorkTypes table to get its id; on a
				// DbException the error is printed and workTypeId keeps its old value.
				WorkTypes workTypes = database.findFirst(Selector.from(WorkTypes.class)
						.where("name", "=", job.workType));
				job.workTypeId = workTypes.id;
			} catch (DbException e) {
				e.printStackTrace();
			}
		}
		// -1 means nothing was picked in this session, so the job keeps any value it was loaded
		// with.
		if (genderAdapter.selectedPosition != -1) {
			job.gender = genderList.get(genderAdapter.selectedPosition);
		}
		if (payForAdapter.selectedPosition != -1) {
			job.payFor = payForList.get(payForAdapter.selectedPosition);
		}
		// Removing "add" here changes the shared list itself. The slots are cleared and then
		// refilled in list order, so 2 paths leave image3 and image4 null, and entries beyond
		// index 3 are ignored.
		if (imagePaths != null) {
			imagePaths.remove("add");
			job.image1 = null;
			job.image2 = null;
			job.image3 = null;
			job.image4 = null;
			for (int i = 0; i < imagePaths.size(); i++) {
				switch (i) {
				case 0:
					job.image1 = imagePaths.get(i);
					break;
				case 1:
					job.image2 = imagePaths.get(i);
					break;
				case 2:
					job.image3 = imagePaths.get(i);
					break;
				case 3:
					job.image4 = imagePaths.get(i);
					break;

				default:
					break;
				}
			}
		}
		// Any stored row with this id is deleted before saveOrUpdate; the activity finishes only
		// on success, but true is returned either way.
		if (!saveDraft) {
			try {
				if (job.id >= 0) {
					database.delete(ReleaseJob.class,
							WhereBuilder.b("id", "==", job.id));
				}
				database.saveOrUpdate(job);
				ToastUtils.showToast(context, "亲，已为您存入草稿箱");
				finish();
			} catch (DbException e) {
				e.printStackTrace();
				ToastUtils.showToast(context, "亲，存入草稿箱失败");
				AppConfig.logError(className, "=========DbException======="
						+ e);

			}
			return true;
		}
		if (StringUtil.isEmpty(job.name)) {
			ToastUtils.showToast(context, "亲，找事名称不能为空");
			return valid;
		}
		if (StringUtil.isEmpty(job.workType)) {
			ToastUtils.showToast(context, "亲，找事类型不能为空");
			return valid;
		}
		if (StringUtil.isEmpty(job.dateFrom) || StringUtil.isEmpty(job.dateTo)) {
			ToastUtils.showToast(context, "亲，找事开始/结束时间不能为空");
			return valid;
		}
		if (StringUtil.isEmpty(job.gender)) {
			ToastUtils.showToast(context, "亲，找事性别不能为空");
			return valid;
		}
		// A "免费" or "其他" unit passes whatever the salary is; any other unit needs a salary other
		// than -1 and a non-empty unit. The empty if-branch is the passing case.
		if (("免费".equals(job.payUnit) || "其他".equals(job.payUnit))
				|| -1 != job.salary && !StringUtil.isEmpty(job.payUnit)) {
		} else {
			ToastUtils.showToast(context, "亲，找事酬劳不能为空");
			return valid;
		}
		if (StringUtil.isEmpty(job.payFor)) {
			ToastUtils.showToast(context, "亲，结算方式不能为空");
			return valid;
		}
		// Only 0 is rejected, which is the value a count that was never set keeps.
		if (job.num == 0) {
			ToastUtils.showToast(context, "亲，找事人数必须大于0");
			return valid;
		}
		valid = true;
		return valid;
	}
}
