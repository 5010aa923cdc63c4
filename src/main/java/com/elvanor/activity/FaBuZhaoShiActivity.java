/*
 * Drives a form screen that collects a job post and either publishes it or opens a preview of it.
 * initData fills each spinner from OptionLists and from Region rows for the user's current city,
 * and bindListeners sends clicks, selections and touches back to this activity. Picked images live
 * in imageUrls as local paths with an optional "add" entry, and are added through a lazily built
 * camera/album dialog whose results return in onActivityResult. buildJobData copies the form into
 * both a Job and a string map for preview, and publish either uploads the images or runs the
 * publish task. selectedTags, selectedDistrict, taskType and imageMap are shared state filled by
 * the listeners and read when building or publishing.
 */
package com.elvanor.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.elvanor.R;
import com.elvanor.adapter.LabelAdapter;
import com.elvanor.app.OptionLists;
import com.elvanor.ui.JobTypeUtil;
import com.elvanor.ui.PickerDialogs;
import com.elvanor.entity.Job;
import com.elvanor.entity.Region;
import com.elvanor.entity.WorkTypes;
import com.elvanor.image.CommonUtil;
import com.elvanor.image.PhotoUtils;
import com.elvanor.imageloader.FileUploadTask;
import com.elvanor.util.AppConfig;
import com.elvanor.util.IntentUtil;
import com.elvanor.util.StringUtil;
import com.elvanor.util.SystemUtils;
import com.elvanor.util.ToastUtils;
import com.elvanor.widget.DatePickerPop;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.view.annotation.ViewInject;

import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FaBuZhaoShiActivity extends BaseActivity implements View.OnTouchListener, AdapterView.OnItemClickListener,
		AdapterView.OnItemSelectedListener, RadioGroup.OnCheckedChangeListener {
	/**
	 * 标签
	 */
	@ViewInject(R.id.gv_biaoqian)
	private GridView tagGrid;
	private LabelAdapter tagAdapter;
	/**
	 * Tags split from the user's tag string; the grid's click positions index directly into this
	 * list, so it must stay in the same order as tagAdapter's data.
	 */
	List<String> tags;
	/**
	 * 图片
	 */
	ArrayList<String> imageUrls;//储存图片路径字符串
	/**日期选择*/
	private DatePickerPop datePicker;

	/**
	 * One adapter and one backing list per option spinner; each list is built once in initData
	 * from a fixed option array and never changed afterwards.
	 */
	private ArrayAdapter jobTypeAdapter;
	private ArrayAdapter laborAdapter;
	private ArrayAdapter settlementAdapter;
	private ArrayAdapter genderAdapter;
	private ArrayAdapter contactTypeAdapter;
	private ArrayAdapter openAdapter;

	private List<String> jobTypeNames;
	private List<String> laborNames;
	private List<String> settlementNames;
	private List<String> genderNames;
	private List<String> contactTypeNames;
	private List<String> openNames;
	
	/**
	 * The province and city lists each hold only the user's current province or city, so those two
	 * spinners offer a single fixed choice.
	 */
	private List<String> provinceNames;
	private List<String> cityNames;
	private List<String> districtNames;
	
	/**
	 * District rows for the user's current city, in the same order as districtNames, so the
	 * district spinner position is also an index into this list.
	 */
	List<Region> districtRegions;

	private ArrayAdapter provinceAdapter;
	private ArrayAdapter cityAdapter;
	private ArrayAdapter districtAdapter;
	
	private EditImageAdapter picAdapter;

	private Job job;
	
	/**
	 * Built by buildJobData as one map of string fields per job, and sent whole to the preview
	 * screen.
	 */
	private ArrayList<Map<String, String>> previewList;

	/**
	 * The picture dialog and its buttons are created on the first showPicDialog call and reused on
	 * later calls.
	 */
	private View picDialogView;
	private AlertDialog picDialog = null;
	private TextView takePhotoButton;
	private TextView albumButton;
	private TextView cancelButton;
	/**
	 * File the camera writes to; it is set before the camera launches and read again when request
	 * code 101 returns.
	 */
	private File cameraFile;// 相机拍照

	@ViewInject(R.id.rg)
	private RadioGroup typeGroup;
	@ViewInject(R.id.rb_zhaoren)
	private RadioButton findJobRadio;

	@ViewInject(R.id.ed_zhaoshimingcheng)
	EditText titleEdit;
	@ViewInject(R.id.sp_zhaoshileixing)
	Spinner jobTypeSpinner;
	@ViewInject(R.id.tv_qi_time)
	TextView startDateText;
	@ViewInject(R.id.tv_zhi_time)
	TextView endDateText;
	@ViewInject(R.id.ed_renshu)
	EditText numEdit;
	@ViewInject(R.id.ed_laochou)
	EditText salaryEdit;
	@ViewInject(R.id.sp_zhaoshilaochou)
	Spinner laborSpinner;
	@ViewInject(R.id.sp_jiesuanfangshi)
	Spinner settlementSpinner;
	@ViewInject(R.id.sp_xingbieyaoqiu)
	Spinner genderSpinner;
	@ViewInject(R.id.sp_sheng)
	private Spinner provinceSpinner;
	@ViewInject(R.id.sp_shi)
	private Spinner citySpinner;
	@ViewInject(R.id.sp_qu)
	private Spinner districtSpinner;
	@ViewInject(R.id.ed_detail_dizhi)
	EditText addressEdit;
	@ViewInject(R.id.ed_zhaoshimiaoshu)
	EditText descEdit;
	@ViewInject(R.id.sp_lianxifangshi)
	Spinner contactTypeSpinner;
	@ViewInject(R.id.ed_lianxifangshi)
	EditText contactEdit;
	@ViewInject(R.id.sp_gongbu)
	Spinner openSpinner;

	/**
	 * Starts at zero; no shown method reads or changes it.
	 */
	int counter = 0;

	/**
	 * Holds the uploaded image keys image1 to image3. Until publish first fills it, get returns
	 * null, so buildJobData copies null image fields.
	 */
	Map<String, String> imageMap = new HashMap<String, String>();

	/**
	 * Position chosen in the district spinner, used as the index into districtRegions; it stays 0
	 * until the user changes the district.
	 */
	int selectedDistrict = 0;// 地区选择

	/**
	 * 3 matches the radio button checked in initData; onCheckedChanged switches it between 3 and
	 * 4.
	 */
	int taskType = 3;

	String tagText = "";

	/**
	 * onClick skips publish while this equals 1.
	 */
	int publishState = 0;// 发布状态 0--未发布 1--已发布

	@ViewInject(R.id.tv_pic)
	TextView picHint;
	@ViewInject(R.id.tv_pic2)
	TextView picCountHint;
	@ViewInject(R.id.gv_pic)
	GridView picGrid;

	@ViewInject(R.id.tv_cunwei_changyong)
	private TextView saveAddressButton;
	@ViewInject(R.id.tv_yulan)
	private TextView previewButton;
	@ViewInject(R.id.tv_fabu)
	private TextView publishButton;

	/**
	 * Tags picked in the grid, in click order, capped at three by onItemClick.
	 */
	List<String> selectedTags = new ArrayList<String>();
	/**
	 * 初始化频控件
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before initData, which reads the injected views.
		setContentLayout(R.layout.fabu_zhaoshi);
		setHeaderTitle("发布找事信息");
		setRightVisible(false);
		initData();
		bindListeners();
	}

	/**
	 * 初始化数据
	 */
	private void initData() {
		
		// Registers this activity on the shared app object.
		app.publishActivity = this;
		addressEdit.setText(app.getPrefs().getCommonlyUsedAddr());
		tags = new ArrayList<String>();
		String appTag = app.getUserInfo().tag;
		// An empty tag string hides the grid; tagAdapter then stays null, so grid clicks can never
		// match it.
		if (StringUtil.isEmpty(appTag)) {
			tagGrid.setVisibility(View.GONE);
		} else {
			tagGrid.setVisibility(View.VISIBLE); 
			// Splits on single spaces, so "a b c" gives three tags; two spaces in a row would add
			// an empty tag.
			String[] strings = appTag.split(" ");
			for (int i = 0; i < strings.length; i++) {
				tags.add(strings[i]);
			}
			tagAdapter = new LabelAdapter(context, tags);
			tagAdapter.selectMode = 1;
			tagGrid.setAdapter(tagAdapter);
		}
		new PickerDialogs(this).adjustGridHeight(tagGrid,4);
		// Checking this button keeps the radio group in line with the default taskType of 3.
		findJobRadio.setChecked(true);
		
		// Each option spinner shows a fixed array from OptionLists; buildJobData later reads back
		// the selected display text, not a code.
		jobTypeNames = CommonUtil.arrayToList(OptionLists.jobTypes);
		jobTypeAdapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, jobTypeNames);
		jobTypeAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);// 调用setDropDownViewResource
																						// 方法来设置下拉框的样式
		jobTypeSpinner.setAdapter(jobTypeAdapter);
		
		laborNames = CommonUtil.arrayToList(OptionLists.salaryUnits);
		laborAdapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, laborNames);
		laborAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);// 调用setDropDownViewResource
																						// 方法来设置下拉框的样式
		laborSpinner.setAdapter(laborAdapter);

		settlementNames = CommonUtil.arrayToList(OptionLists.payMethods);
		settlementAdapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, settlementNames);
		settlementAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);// 调用setDropDownViewResource
																						// 方法来设置下拉框的样式
		settlementSpinner.setAdapter(settlementAdapter);

		genderNames = CommonUtil.arrayToList(OptionLists.genderOptions);
		genderAdapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, genderNames);
		genderAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);// 调用setDropDownViewResource
																						// 方法来设置下拉框的样式
		genderSpinner.setAdapter(genderAdapter);
		
		contactTypeNames = CommonUtil.arrayToList(OptionLists.contactTypes);
		contactTypeAdapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, contactTypeNames);
		contactTypeAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);// 调用setDropDownViewResource
																						// 方法来设置下拉框的样式
		contactTypeSpinner.setAdapter(contactTypeAdapter);

		openNames = CommonUtil.arrayToList(OptionLists.publishStatuses);
		openAdapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, openNames);
		openAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);// 调用setDropDownViewResource
																						// 方法来设置下拉框的样式
		openSpinner.setAdapter(openAdapter);

		// 省/市/区县
		try {
			// Any DbException from these lookups is only printed, and the spinners not yet reached
			// are left without adapters.
			Region provinceRegion = database.findFirst(Selector
					.from(Region.class)
					.where("id", "=", app.getUserInfo().nowProvinceId));
			provinceNames = new ArrayList<String>();
			provinceNames.add(provinceRegion.name);
			provinceAdapter = new ArrayAdapter<String>(
					 FaBuZhaoShiActivity.this,
					android.R.layout.simple_spinner_item, provinceNames);
			provinceAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);// 调用setDropDownViewResource
																									// 方法来设置下拉框的样式
			provinceSpinner.setAdapter(provinceAdapter);

			Region cityRegion = database.findFirst(Selector
					.from(Region.class)
					.where("id", "=", app.getUserInfo().nowCityId));
			cityNames = new ArrayList<String>();
			cityNames.add(cityRegion.name);
			cityAdapter = new ArrayAdapter<String>(FaBuZhaoShiActivity.this,
					android.R.layout.simple_spinner_item, cityNames);
			cityAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);// 调用setDropDownViewResource
																								// 方法来设置下拉框的样式
			citySpinner.setAdapter(cityAdapter);

			// Districts are the regions whose parentId is the current city.
			districtRegions = database.findAll(Selector
					.from(Region.class)
					.where("parentId", "=", app.getUserInfo().nowCityId));
			districtNames = new ArrayList<String>();
			if (districtRegions.size() > 0) {
				// A first entry with this exact name is dropped, so it can never be chosen as the
				// district.
				if (districtRegions.get(0).name.equals("上海周边")) {
					districtRegions.remove(0);
				}
				for (int i = 0; i < districtRegions.size(); i++) {
					districtNames.add(districtRegions.get(i).name);
				}
			}
			districtAdapter = new ArrayAdapter<String>(
					FaBuZhaoShiActivity.this,
					android.R.layout.simple_spinner_item, districtNames);
			districtAdapter
					.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);// 调用setDropDownViewResource
																							// 方法来设置下拉框的样式
			districtSpinner.setAdapter(districtAdapter);
		} catch (DbException e) {
			e.printStackTrace();
		}

		imageUrls = new ArrayList<String>();
	}

	/**
	 * 绑定监听事件
	 */
	private void bindListeners() {

		startDateText.setOnClickListener(this);
		endDateText.setOnClickListener(this);
		publishButton.setOnClickListener(this);
		previewButton.setOnClickListener(this);
		saveAddressButton.setOnClickListener(this);
		jobTypeSpinner.setOnItemSelectedListener(this);
		laborSpinner.setOnItemSelectedListener(this);
		settlementSpinner.setOnItemSelectedListener(this);
		genderSpinner.setOnItemSelectedListener(this);
		contactTypeSpinner.setOnItemSelectedListener(this);
		openSpinner.setOnItemSelectedListener(this);
		provinceSpinner.setOnItemSelectedListener(this);
		citySpinner.setOnItemSelectedListener(this);
		districtSpinner.setOnItemSelectedListener(this);
		typeGroup.setOnCheckedChangeListener(this);

		tagGrid.setOnItemClickListener(this);//标签
		picHint.setOnClickListener(this);//拍照
		picGrid.setOnItemClickListener(this);

		jobTypeSpinner.setOnTouchListener(this);
		laborSpinner.setOnTouchListener(this);
		settlementSpinner.setOnTouchListener(this);
		genderSpinner.setOnTouchListener(this);
		contactTypeSpinner.setOnTouchListener(this);
		openSpinner.setOnTouchListener(this);
		provinceSpinner.setOnTouchListener(this);
		citySpinner.setOnTouchListener(this);
		districtSpinner.setOnTouchListener(this);
	}

	/**
	 * The warning is suppressed because the listener only hides the keyboard and never handles the
	 * touch itself.
	 */
	@SuppressLint("ClickableViewAccessibility") 
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		SystemUtils.hideKeyboard(FaBuZhaoShiActivity.this);
		// Returning false leaves the event unconsumed, so the spinner still opens its dropdown
		// after the keyboard is hidden.
		return false;
	}
	/**
	 * 发布
	 */
	private void publish() {
		// All three image slots are cleared before each publish. The emptiness checks below then
		// always pass, so the branch depends only on whether any image paths are held. One
		// FileUploadTask is started per path, not for the "add" tile, each with its own callback. The publish task runs
		// directly only when no images are held.
		imageMap.put("image1", "");
		imageMap.put("image2", "");
		imageMap.put("image3", "");

		if (imageUrls != null && imageUrls.size() > 0
				&& StringUtil.isEmpty(imageMap.get("image1"))
				&& StringUtil.isEmpty(imageMap.get("image2"))
				&& StringUtil.isEmpty(imageMap.get("image3"))) {


			for (int i = 0; i < imageUrls.size(); i++) {
				// Skips the placeholder tile, so a list of two photos plus "add" starts two
				// uploads.
				if ("add".equals(imageUrls.get(i)))
					continue;
				FileUploadTask uploadTask = new FileUploadTask(
						new PublishImageUploadCallback(this), null, null);
				uploadTask.execute(AppConfig.uploadPath, imageUrls.get(i));
			}

		} else {
			
			// With no images held, the publish task runs at once and no upload callback takes
			// part.
			new PublishZhaoShiTask(this).execute();
		}
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returns true so the back key doesn't close the screen; the dialog's positive button
		// decides whether to leave.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			AlertDialog.Builder builder = new AlertDialog.Builder(context);
			builder.setMessage("这事儿还未被发布，现在返回会丢失编辑的信息！确定返回？");
			builder.setTitle("提示");
			builder.setPositiveButton("确定",
					new ExitAfterDismissListener(this));
			builder.setNegativeButton("取消", new DismissOnlyListener(this));
			builder.create().show();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void goBack() {
		// Same confirmation as the back key, reached through the header's back action, with a
		// second pair of listeners.
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setMessage("这事儿还未被发布，现在返回会丢失编辑的信息！确定返回？");
		builder.setTitle("提示");
		builder.setPositiveButton("确定",new ExitAfterDismissListener2(this));
		builder.setNegativeButton("取消", new DismissOnlyListener2(this));
		builder.create().show();
	}
	@Override
	public void onClick(View v) {
		// The base class handles its own views first; this switch only acts on the ids listed
		// below.
		super.onClick(v);
		switch (v.getId()) {
		// This id, along with the camera and album ids, belongs to the picture dialog's view, so
		// picDialog already exists when these cases run.
		case R.id.tv_cancle:
			picDialog.dismiss();
			break;
		case R.id.tv_qi_time://开始时间
			datePicker = new DatePickerPop(FaBuZhaoShiActivity.this, startDateText);
			String startTime = startDateText.getText().toString();
			// Pre-sets the picker only when the text already holds a date of three dash-separated
			// parts. The month is reduced by one because DatePicker months count from zero, so a
			// month part of 3 becomes 2.
			if (startTime.contains("-")) {
				String[] startTimes = startTime.split("-");
				int y = Integer.valueOf(startTimes[0]);
				int m = Integer.valueOf(startTimes[1]) - 1;
				int d = Integer.valueOf(startTimes[2]);
				datePicker.datePicker.init(y, m, d, null);
			}
			datePicker.showAtLocation((View) findViewById(R.id.sv), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);// 设置layout在PopupWindow中显示的位置
			break;
		case R.id.tv_zhi_time://结束时间
			// Same as the start date, but the popup writes its result into the end-date text.
			datePicker = new DatePickerPop(FaBuZhaoShiActivity.this, endDateText);
			String endTime = endDateText.getText().toString();

			if (endTime.contains("-")) {
				String[] startTimes = endTime.split("-");
				int y = Integer.valueOf(startTimes[0]);
				int m = Integer.valueOf(startTimes[1]) - 1;
				int d = Integer.valueOf(startTimes[2]);
				datePicker.datePicker.init(y, m, d, null);
			}
			datePicker.showAtLocation((View) findViewById(R.id.sv), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);// 设置layout在PopupWindow中显示的位置
			break;
		case R.id.tv_cunwei_changyong:
			app.getPrefs().setCommonlyUsedAddr(addressEdit.getText().toString());
			ToastUtils.showToast(context, "亲，已为您存为常用地址");
			break;
		case R.id.tv_pic:
			showPicDialog();
			break;
		case R.id.tv_fabu:
			// A publishState of 1 turns the publish button into a no-op.
			if (publishState != 1) {//发布
				publish();
			}
			break;
		case R.id.tv_yulan:
			// The preview always rebuilds job and previewList from the current form before they
			// are passed on.
			buildJobData();
			Intent intent = new Intent(context,ZhaoShiYuLanActivity.class);
			intent.putExtra("list", previewList);
			intent.putExtra("job",job);
			intent.putExtra("images", imageUrls);
			startActivity(intent);
			break;

		case R.id.tv_paizhao:// 相机上传，调用系统相机拍照
			cameraFile = PhotoUtils.createPhotoFile(); // 创建File
			if (cameraFile != null){

				if (imageUrls == null) {
					imageUrls = new ArrayList<String>();
				} else {
					// The placeholder is removed before the camera opens; onActivityResult adds it
					// back once it knows how many real images there are.
					imageUrls.remove("add");
				}
				((Activity)context).startActivityForResult(
						IntentUtil.getCameraIntent(cameraFile), 101);
				picDialog.dismiss();
			} else {
				ToastUtils.showToast(context, "sd卡不可用");
			}
			break;
		case R.id.tv_xiangce:// 系统相册上传，选择系统图库相片
			Intent i = new Intent(context, PhotoActivity.class);
			if (imageUrls == null) {
				imageUrls = new ArrayList<String>();
			} else {
				imageUrls.remove("add");
			}
			// The album screen receives the current paths without the placeholder, and its result
			// replaces imageUrls entirely.
			i.putStringArrayListExtra("images", imageUrls);
			startActivityForResult(i, 100);
			picDialog.dismiss();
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
	protected void onActivityResult(int  requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any exception raised while reading a result is caught and shown as a toast holding its
		// text.
		try {
			if (requestCode == 100) {// 获取系统相册照片返回结果集
				picGrid.setVisibility(View.VISIBLE);
				// The album's returned list replaces the previous list of paths.
				imageUrls = data.getStringArrayListExtra("imags");
				AppConfig.logError(className, "=========onActivityResult========"+ imageUrls.size());
				if (!imageUrls.contains("add") && imageUrls != null && imageUrls.size() > 0) {
					// Adds the "add" tile only while fewer than three images are held: two photos
					// give three entries ending in "add", three photos give no tile.
					if (imageUrls.size() < 3) {
						imageUrls.add("add");
					}
				}
				if(imageUrls != null && imageUrls.size() > 0){
					picHint.setVisibility(View.GONE);
					picCountHint.setVisibility(View.VISIBLE);
				}else{
					picHint.setVisibility(View.VISIBLE);
					picCountHint.setVisibility(View.GONE);
				}
				picAdapter = new EditImageAdapter(FaBuZhaoShiActivity.this,
						context, imageUrls);
				picGrid.setAdapter(picAdapter);

			} else if (requestCode == 101) {
				String url = cameraFile.getAbsolutePath();
				AppConfig.logError(className, cameraFile.length()+ "=========url=========" + url);
				// A zero-length file means the camera saved nothing, so only the placeholder
				// removed before launch is restored.
				if (cameraFile.length() == 0) {
					imageUrls.add("add");
				} else {
					// The new photo's path is appended before the placeholder is re-added, so
					// "add" stays last when fewer than three images are held.
					imageUrls.add(url);
					picGrid.setVisibility(View.VISIBLE);
					if(imageUrls != null && imageUrls.size() > 0){
						picHint.setVisibility(View.GONE);
						picCountHint.setVisibility(View.VISIBLE);
					}else{
						picHint.setVisibility(View.VISIBLE);
						picCountHint.setVisibility(View.GONE);
					}
					if (!imageUrls.contains("add") && imageUrls != null && imageUrls.size() > 0) {
						if (imageUrls.size() < 3) {
							imageUrls.add("add");
						}
					}
					AppConfig.logError(className, imageUrls.size()+ "======CHOOSE_COMERA=======" + url);

					// A new adapter is built each time rather than refreshing the old one, and it
					// replaces the grid's previous adapter.
					picAdapter = new EditImageAdapter(
							FaBuZhaoShiActivity.this, context, imageUrls);
					picGrid.setAdapter(picAdapter);
				}

			}
		} catch (Exception e) {
			ToastUtils.showToast(context,""+e);
		}
		
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	public void onItemSelected(AdapterView<?> p, View v, int pos, long id) {
		
		try {
			((TextView) v).setTextSize(14);
			// Only a selection in the district spinner updates selectedDistrict; the other
			// spinners are read directly in buildJobData.
			if (v.getParent() == districtSpinner) {
				selectedDistrict = pos;
			}
		} catch (Exception e) {
			
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {

	}

	/**
	 * Reads every form field into a new Job and a single preview map. It needs initData to have
	 * loaded districtRegions, because the district, latitude and longitude are all taken from the
	 * entry at selectedDistrict.
	 */
	private void buildJobData() {
		
		job = new Job();
		previewList = new ArrayList<Map<String, String>>();
		Map<String, String> node = new HashMap<String, String>();

		tagText = "";
		// Joins the tags with single spaces, so ["a","b"] becomes "a b", and no tags give an empty
		// string.
		for (int i = 0; i < selectedTags.size(); i++) {
			if (i == 0) {
				tagText = selectedTags.get(i);
			}else {
				tagText +=" " + selectedTags.get(i);
			}
		}
		job.tag = tagText;
		
		node.put("id", "0");
		job.id = 0;
		node.put("image1", imageMap.get("image1"));
		job.image1 = imageMap.get("image1");
		node.put("image2", imageMap.get("image2"));
		job.image2 = imageMap.get("image2");
		node.put("image3", imageMap.get("image3"));
		job.image3 = imageMap.get("image3");

		node.put("provinceId", app.getUserInfo().nowProvinceId + "");
		node.put("cityId", app.getUserInfo().nowCityId + "");
		node.put("distId", districtRegions.get(selectedDistrict).id + "");
		
		try {
			// The work type id is found by matching the spinner's display name against WorkTypes
			// rows; a DbException leaves workTypeId unset and the preview map without that key.
			WorkTypes jobTypeNode = database.findFirst(Selector.from(WorkTypes.class)
					.where("name", "=", jobTypeSpinner.getSelectedItem().toString()));
			node.put("workTypeId", jobTypeNode.id + "");
			job.workTypeId = jobTypeNode.id;
		} catch (DbException e) {
			e.printStackTrace();
		}
		node.put("name", titleEdit.getText().toString());
		job.name = titleEdit.getText().toString();

		node.put("tag", tagText);
		
		node.put("taskType", taskType + "");
		job.taskType = taskType;
		node.put("dateFrom", startDateText.getText().toString());
		job.dateFrom = startDateText.getText().toString();
		node.put("dateTo", endDateText.getText().toString());
		job.dateTo = endDateText.getText().toString();
		// endTo repeats dateTo and is only put in the preview map.
		node.put("endTo", endDateText.getText().toString());
		node.put("num", numEdit.getText().toString());
		// An empty count becomes 0, while any other text goes through Integer.valueOf.
		if (StringUtil.isEmpty(numEdit.getText().toString())) {
			job.num = 0;
		}else {
			job.num = Integer.valueOf(numEdit.getText().toString());
		}
		// Strips the "元/" prefix, so "元/天" is stored as "天".
		node.put("payUnit", laborSpinner.getSelectedItem().toString().replace("元/", ""));
		job.payUnit = laborSpinner.getSelectedItem().toString().replace("元/", "");
		node.put("payFor", settlementSpinner.getSelectedItem().toString());
		job.payFor = settlementSpinner.getSelectedItem().toString();
		// The "不限" choice is stored as an empty gender.
		node.put("gender", genderSpinner.getSelectedItem().toString().equals("不限") ? "" : genderSpinner.getSelectedItem().toString());
		job.gender = genderSpinner.getSelectedItem().toString().equals("不限") ? "" : genderSpinner.getSelectedItem().toString();

		node.put("addr", addressEdit.getText().toString());
		job.addr = addressEdit.getText().toString();
		// Wraps the description as a one-key JSON object, and JSONObject.quote escapes quotes and
		// control characters in the user's text.
		node.put("descr",
				"{\"" + "找事详情" + "\":"+ JSONObject.quote(descEdit.getText().toString()) + "}");
		job.zhaoshiBiaoshu = "{\"" + "找事详情" + "\":"+ JSONObject.quote(descEdit.getText().toString()) + "}";
		node.put("lat", districtRegions.get(selectedDistrict).lat + "");
		job.lat = districtRegions.get(selectedDistrict).lat;
		node.put("lon", districtRegions.get(selectedDistrict).lon + "");
		job.lon = districtRegions.get(selectedDistrict).lon;

		// An empty or "0" salary puts "0" in the map and leaves job.salary at its default; other
		// text is parsed with Integer.valueOf.
		if (StringUtil.isEmpty(salaryEdit.getText().toString())
				|| "0".equals(salaryEdit.getText().toString())) {
			node.put("salary", "0");
		} else {
			node.put("salary", salaryEdit.getText()
					.toString());
			job.salary = Integer.valueOf(salaryEdit.getText().toString());
		}
		node.put("contact", contactEdit.getText().toString());
		job.contact = contactEdit.getText().toString();
		node.put("contactType", new JobTypeUtil().getContactTypeCode(contactTypeSpinner.getSelectedItem().toString())+ "");
		job.contactType = new JobTypeUtil().getContactTypeCode(contactTypeSpinner.getSelectedItem().toString());
		// Only the preview map gets openContact: 1 when "公布" is selected, else 0.
		node.put("openContact",
				("公布".equals(openSpinner.getSelectedItem().toString()) ? 1 : 0)+ "");

		previewList.add(node);
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Checked ids other than these two leave taskType as it was.
		switch (checkedId) {
		case R.id.rb_zhaoren:

			taskType = 3;
			break;
		case R.id.rb_woyao:
			taskType = 4;
			break;
		default:
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		AppConfig.logError(className, (parent.getAdapter() == picAdapter)+ "===========onItemClick=========="+ (parent.getAdapter() == tagAdapter));
		// The adapter tells the grids apart: the tag grid toggles selection, and any other grid
		// (the picture grid) opens the image viewer.
		if (parent.getAdapter() == tagAdapter) {
			TextView label = (TextView) view.findViewById(R.id.tv_name);
			// A selected tag is unselected and its background reset; an unselected tag is added
			// only while fewer than three are chosen, otherwise a toast is shown.
			if (selectedTags.contains(tags.get(position))) {
				label.setBackgroundResource(R.drawable.zhaoshi_ch_n);
				selectedTags.remove(tags.get(position));
			} else {
				if (selectedTags.size() == 3) {
					ToastUtils.showToast(context, "亲，您只能贴3个标签");
				}else {
					label.setBackgroundResource(R.drawable.zhaoshi_ch_s);
					selectedTags.add(tags.get(position));
				}
			}
		}else{
			// The viewer gets the whole path list and the tapped position, so it can start at that
			// image.
			Intent intent = new Intent(this,BigImgActivity.class);
			intent.putExtra("from", 0);
			intent.putExtra("num", position);
			intent.putExtra("url", imageUrls);
			startActivity(intent);
		}
	}

	/**
	 * 上传图片
	 */
	@SuppressLint("InflateParams")
	public File showPicDialog() {
		// Returns the current camera file, which is null until a photo has been started; callers
		// can't rely on it naming a new photo.
		File picture = null;
		if (picDialog != null) {
			picDialog.show();
			picture = cameraFile;

		} else {

			picDialogView = LayoutInflater.from(context).inflate(R.layout.pic_dialog, null);
			takePhotoButton = (TextView) picDialogView.findViewById(R.id.tv_paizhao);
			albumButton = (TextView) picDialogView.findViewById(R.id.tv_xiangce);
			cancelButton = (TextView) picDialogView.findViewById(R.id.tv_cancle);

			// The dialog's buttons share this activity's onClick, which tells them apart by view
			// id.
			takePhotoButton.setOnClickListener(this);
			albumButton.setOnClickListener(this);
			cancelButton.setOnClickListener(this);

			AlertDialog.Builder builder = new AlertDialog.Builder(context);
			builder.setView(picDialogView);
			picDialog = builder.create();

			Window window = picDialog.getWindow();
			WindowManager.LayoutParams wl = window.getAttributes();
			// The size is changed after show and then applied, which sets the dialog to 200dp wide
			// and as tall as its content.
			picDialog.show();
			// dialog的宽高
			wl.width = CommonUtil.dpToPx(context,200);
			wl.height = WindowManager.LayoutParams.WRAP_CONTENT;

			window.setAttributes(wl);
			picture = cameraFile;
		}
		return picture;
	}
}
