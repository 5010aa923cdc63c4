/*
 * Shows job listings under three tabs (part-time, internship and recruit radios) in a
 * pull-to-refresh list, with a filter bar whose four radios open a shared drop-down of conditions
 * and a checkbox that opens a sex-filter popup. onCreate inflates the condition popup and binds
 * every listener, and only then calls initData, which loads the option lists and checks the tab
 * from the "num" extra, so onCheckedChanged fires and starts the first load. Choosing a tab clears
 * all filters and reloads; choosing a condition sets regionId, typeId, dateId or smartId and
 * reloads. Each load is a new ZhaoShiListTask given this activity, set up by the filter, loadMode
 * and pageIndex fields.
 */
package com.elvanor.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.elvanor.R;
import com.elvanor.adapter.ConditionAdapter;
import com.elvanor.adapter.JobAdapter2;
import com.elvanor.adapter.PersonalJobAdapter;
import com.elvanor.app.OptionLists;
import com.elvanor.entity.Job;
import com.elvanor.entity.Region;
import com.elvanor.entity.WorkTypes;
import com.elvanor.image.CommonUtil;
import com.elvanor.ui.JobTypeUtil;
import com.elvanor.util.AppConfig;
import com.elvanor.widget.ClickDismissPop;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

@SuppressLint({ "InflateParams", "ViewHolder" })
public class ZhaoShiListActivity extends BaseActivity implements OnItemClickListener, OnCheckedChangeListener {
	// Width of one header column: a sixth of the screen width, set in initCheckLine and used to
	// place the tab indicator.
	private int columnWidth;
	private DisplayMetrics metrics;
	private View conditionPopView;

	private ListView conditionListView;
	private ClickDismissPop conditionPopup;
	// Column index (0, 1 or 2) where the indicator line now sits; animateCheckLine starts its
	// slide from this column.
	private int currentTab = 0;
	// Set when a check change on a filter radio opens the popup, and cleared by the click that
	// follows it; onClick uses it to tell that first click apart from a later click on the radio
	// that is already checked.
	private boolean filterPending = false;
	private Drawable lineDrawable, dividerDrawable, arrowDownDrawable,
			arrowUpDrawable;

	// Load mode and page number, set to "load" and 0 before a tab's first load.
	String loadMode = "load";
	int pageIndex = 0;
	// Active tab as 1 (part-time), 2 (internship) or 3 (recruit), matching the taskType values
	// used to sort work types; 0 until a tab is checked.
	int tabType;
	String regionId = "";
	String smartId = "upat";
	String dateId = "";
	String typeId = "";
	// Filter values for the next load; an empty id means no filter on that field, and resetFilters
	// restores these starting values.
	String sexFilter = "不限";
	boolean filterChanged = false;
	@ViewInject(R.id.rg_head)
	private RadioGroup headGroup;
	@ViewInject(R.id.ch_head)	 CheckBox headCheck;
	@ViewInject(R.id.tv_sex)	 TextView sexText;
	@ViewInject(R.id.ll_header_left) private LinearLayout headerLeft;

	@ViewInject(R.id.rb_jianzhi) RadioButton partTimeRadio;
	@ViewInject(R.id.rb_zhaoshi) RadioButton recruitRadio;
	@ViewInject(R.id.rb_shixi) RadioButton internshipRadio;
	private RadioButton lastCheckedButton;
	// Last id reported to onCheckedChanged by either radio group, -1 after clearCheck; onItemClick
	// reads it to know which condition list is showing.
	private int checkedId;

	@ViewInject(R.id.rg_guolv) private RadioGroup filterGroup;
	@ViewInject(R.id.rb_addr) private RadioButton addrRadio;
	@ViewInject(R.id.rb_leixing)
	private RadioButton typeRadio;
	@ViewInject(R.id.rb_riqi)
	private RadioButton dateRadio;
	@ViewInject(R.id.rb_zhineng)
	private RadioButton smartRadio;
	@ViewInject(R.id.iv_check_line) private ImageView checkLine;
	// list
	@ViewInject(R.id.pull_lv) PullToRefreshListView listView;
	@ViewInject(R.id.tv_no) TextView emptyText;
	JobAdapter2 recruitAdapter;
	PersonalJobAdapter partTimeAdapter;
	PersonalJobAdapter internshipAdapter;
	List<Job> partTimeJobs, internshipJobs, recruitJobs;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.zhaoshi_list);
		ViewUtils.inject(this);
		conditionPopView = ((LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
				R.layout.zhaoshi_tiaojian_pop, null);
		conditionListView = (ListView) conditionPopView
				.findViewById(R.id.lv_tiaojian);
		bindListeners();
		initData();
		AppConfig.logError(className, "===ListTask===onCreate===ListTask====");
	}

	// Sizes the indicator to 4/5 of a column and 3 px tall, with 1/20 of a column as margin on
	// each side; on a 1080 px wide screen columnWidth is 180, so the line is 144 px wide with 9 px
	// margins.
	private void initCheckLine() {
		metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		columnWidth = (int) (metrics.widthPixels / 6.0);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				columnWidth * 4 / 5, 3);
		params.setMargins(columnWidth / 20, 0, columnWidth / 20, 0);
		checkLine.setLayoutParams(params);
	}

	// Slides the indicator from column last to column current, so it must run before currentTab is
	// updated; going from 0 to 2 with 180 px columns moves it from x = 0 to x = 360 over 300 ms,
	// and setFillAfter keeps it at the end position.
	private void animateCheckLine(int last, int current) {
		TranslateAnimation translateAnimation = new TranslateAnimation(
				columnWidth * last, columnWidth * current, 0, 0);
		translateAnimation.setFillAfter(true);
		translateAnimation.setDuration(300);
		checkLine.startAnimation(translateAnimation);
	}

	// Keeps all other filters and the paging state, then starts a new load with the new sex value.
	public void setSexFilter(String s) {
		sexFilter = s;
		new ZhaoShiListTask(this).execute();
		AppConfig.logError(className, "===ListTask===2===ListTask====");
	}

	private void initData() {
		initCheckLine();
		conditionPopup = new ClickDismissPop(this, conditionPopView);
		conditionPopup.setAnimationStyle(R.style.AnimJianXian);
		conditionPopView.setOnClickListener(this);
		conditionPopup.setFocusable(false);
		// The popup's backdrop is a translucent black ARGB colour.
		ColorDrawable dw = new ColorDrawable(0xb0000000);
		conditionPopup.setBackgroundDrawable(dw);
		lineDrawable = getResources().getDrawable(R.drawable.search_line_iv);
		dividerDrawable = getResources()
				.getDrawable(R.drawable.xiaoxi_shuxian);
		arrowDownDrawable = getResources().getDrawable(R.drawable.gray_jiantou_xia);
		arrowUpDrawable = getResources().getDrawable(R.drawable.gray_jiantou_shang);
		// All four drawables get the minimum size of lineDrawable, so they are drawn at one size.
		arrowDownDrawable.setBounds(0, 0, lineDrawable.getMinimumWidth(),
				lineDrawable.getMinimumHeight());
		arrowUpDrawable.setBounds(0, 0, lineDrawable.getMinimumWidth(),
				lineDrawable.getMinimumHeight());
		lineDrawable.setBounds(0, 0, lineDrawable.getMinimumWidth(),
				lineDrawable.getMinimumHeight());
		dividerDrawable.setBounds(0, 0, lineDrawable.getMinimumWidth(),
				lineDrawable.getMinimumHeight());

		partTimeJobs = new ArrayList<Job>();
		internshipJobs = new ArrayList<Job>();
		recruitJobs = new ArrayList<Job>();
		recruitAdapter = new JobAdapter2(context, recruitJobs);
		partTimeAdapter = new PersonalJobAdapter(context, partTimeJobs);
		internshipAdapter = new PersonalJobAdapter(context, internshipJobs);
		// Regions of the current city
		try {
			// Region rows whose parentId is the user's current city id; the names list starts with
			// an "all" entry so that condition-list position p matches regions index p - 1.
			regions = database.findAll(
					Selector.from(Region.class).where("parentId", "=",
							app.getPerUser().nowCityId));
			regionNames = new ArrayList<String>();
			regionNames.add("全城");
			if (regions.size() > 0) {
				// When the first region's name equals this fixed string, that region is dropped
				// before the names are built, so names and regions stay aligned.
				if (regions.get(0).name.equals("上海周边")) {
					regions.remove(0);
				}
				for (int i = 0; i < regions.size(); i++) {
					regionNames.add(regions.get(i).name);
				}
			}
		} catch (DbException e) {
			// On a database error the stack trace is printed and the lists keep whatever had been
			// built.
			e.printStackTrace();
		}
		partTimeTypes = new ArrayList<WorkTypes>();
		internshipTypes = new ArrayList<WorkTypes>();
		recruitTypes = new ArrayList<WorkTypes>();
		partTimeTypeNames = new ArrayList<String>();
		internshipTypeNames = new ArrayList<String>();
		recruitTypeNames = new ArrayList<String>();
		partTimeTypeNames.add("全部");
		internshipTypeNames.add("全部");
		recruitTypeNames.add("全部");
		try {
			List<WorkTypes> typeList = database
					.findAll(Selector.from(WorkTypes.class));
			for (int i = 0; i < typeList.size(); i++) {
				// taskType picks which tab a work type belongs to (1, 2 or 3, the same values as
				// tabType); other values are ignored. Each names list begins with an "all" entry,
				// so position p maps to index p - 1.
				switch (typeList.get(i).taskType) {
				case 1:
					partTimeTypes.add(typeList.get(i));
					partTimeTypeNames.add(typeList.get(i).name);
					break;
				case 2:
					internshipTypes.add(typeList.get(i));
					internshipTypeNames.add(typeList.get(i).name);
					break;
				case 3:
					recruitTypes.add(typeList.get(i));
					recruitTypeNames.add(typeList.get(i).name);
					break;
				default:
					break;
				}

			}
		} catch (DbException e) {
			e.printStackTrace();
		}
		smartNames = new ArrayList<String>();
		for (int i = 0; i < OptionLists.sortOptions.length; i++) {
			smartNames.add(OptionLists.sortOptions[i]);
		}
		dateNames = new ArrayList<String>();
		for (int i = 0; i < OptionLists.dateOptions.length; i++) {
			dateNames.add(OptionLists.dateOptions[i]);
		}
		//-----------------Choose Tab--------------
		tabType = getIntent().getIntExtra("num", 0);
		// Checking a tab radio fires onCheckedChanged, which loads that tab; with a "num" of 0 or
		// any other value no tab is checked and nothing loads.
		switch (tabType) {
		case 1:
			partTimeRadio.setChecked(true);
			break;
		case 2:
			internshipRadio.setChecked(true);
			break;
		case 3:
			recruitRadio.setChecked(true);
			break;
		default:
			break;
		}
	}

	private List<Region> regions;
	private List<String> regionNames;
	private List<WorkTypes> partTimeTypes;
	private List<WorkTypes> internshipTypes;
	private List<WorkTypes> recruitTypes;
	private List<WorkTypes> currentTypes;
	private List<String> partTimeTypeNames;
	private List<String> internshipTypeNames;
	private List<String> recruitTypeNames;
	private List<String> currentTypeNames;
	private List<String> smartNames;
	private List<String> dateNames;

	// Must run before initData, because initData checks a tab radio and the first load only starts
	// when this listener is already set.
	private void bindListeners() {
		headGroup.setOnCheckedChangeListener(this);
		filterGroup.setOnCheckedChangeListener(this);
		headerLeft.setOnClickListener(this);
		listView.setOnItemClickListener(this);
		conditionListView.setOnItemClickListener(this);
		addrRadio.setOnClickListener(this);
		typeRadio.setOnClickListener(this);
		dateRadio.setOnClickListener(this);
		smartRadio.setOnClickListener(this);
		headCheck.setOnCheckedChangeListener(new CheckedFilterListener(this));
		listView.setOnRefreshListener(new ListRefreshListener(this));
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		AppConfig.logError(className, "===========onClick==========");
		switch (v.getId()) {
		case R.id.ll_bk:
			finish();
			break;
		// A click on a filter radio comes after its check change. On the first click
		// onCheckedChanged has just set filterPending, so the popup stays open and the flag is
		// cleared; a later click on the checked radio finds the flag clear, closes the popup and
		// unchecks the group.
		case R.id.rb_addr:
			if (addrRadio.isChecked()) {
				if (filterPending) {
					filterPending = false;
				} else {
					conditionPopup.dismiss();
					filterGroup.clearCheck();
				}
			}
			break;
		case R.id.rb_leixing:
			if (typeRadio.isChecked()) {
				if (filterPending) {
					filterPending = false;
				} else {
					conditionPopup.dismiss();
					filterGroup.clearCheck();
				}
			}
			break;
		case R.id.rb_riqi:
			if (dateRadio.isChecked()) {
				if (filterPending) {
					filterPending = false;
				} else {
					conditionPopup.dismiss();
					filterGroup.clearCheck();
				}
			}
			break;
		case R.id.rb_zhineng:
			if (smartRadio.isChecked()) {
				if (filterPending) {
					filterPending = false;
				} else {
					conditionPopup.dismiss();
					filterGroup.clearCheck();
				}
			}
			break;
		
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		AppConfig.logError(className, "===========onResume========");
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		AppConfig.logError(className, "===========onRestart========");
	}

	@Override
	protected void onPause() {
		super.onPause();
		AppConfig.logError(className, "===========onPause========");
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		this.checkedId = checkedId;
		AppConfig.logError(className, "===========onCheckedChanged==========");
		switch (checkedId) {
		case R.id.rb_jianzhi:
			// Switching tabs moves the indicator, swaps the adapter, resets the filters and starts
			// a load at page 0 when that tab's job list is empty.
			animateCheckLine(currentTab, 0);
			currentTab = 0;
			listView.setAdapter(partTimeAdapter);
			tabType = 1;
			resetFilters();
			if (partTimeJobs.size() == 0) {
				loadMode = "load";
				pageIndex = 0;
				new ZhaoShiListTask(this).execute();
				AppConfig.logError(className,"===ListTask===5===ListTask====");
			}
			break;
		case R.id.rb_shixi:
			animateCheckLine(currentTab, 1);
			currentTab = 1;
			listView.setAdapter(internshipAdapter);
			tabType = 2;
			resetFilters();
			if (internshipJobs.size() == 0) {
				loadMode = "load";
				pageIndex = 0;
				new ZhaoShiListTask(this).execute();
				AppConfig.logError(className,"===ListTask===6===ListTask====");
			}
			break;
		case R.id.rb_zhaoshi:
			animateCheckLine(currentTab, 2);
			currentTab = 2;
			listView.setAdapter(recruitAdapter);
			tabType = 3;
			resetFilters();
			if (recruitJobs.size() == 0) {
				loadMode = "load";
				pageIndex = 0;
				new ZhaoShiListTask(this).execute();
				AppConfig.logError(className,"===ListTask===7===ListTask====");
			}
			break;
		case R.id.rb_addr:
			// Unlike the other filters, this one also reopens while filterPending is still set.
			if (addrRadio.isChecked() || filterPending) {
				filterPending = true;
				AppConfig.logError(className, lastCheckedButton
						+ "======SFGJDSKKJSHDFUKS======="
						+ getResources().getColor(R.color.zhaoshi_bg_n));
				conditionListView.setAdapter(new ConditionAdapter(context,
						regionNames));
				conditionPopup.showAsDropDown(filterGroup);
			}
			break;
		case R.id.rb_leixing:
			if (typeRadio.isChecked()) {
				filterPending = true;
				// The type list shown depends on the active tab; with tabType 0 the previous
				// selection, or null, is used.
				switch (tabType) {
				case 1:
					currentTypes = partTimeTypes;
					currentTypeNames = partTimeTypeNames;
					break;
				case 2:
					currentTypes = internshipTypes;
					currentTypeNames = internshipTypeNames;
					break;
				case 3:
					currentTypes = recruitTypes;
					currentTypeNames = recruitTypeNames;
					break;
				}
				conditionListView.setAdapter(new ConditionAdapter(context,
						currentTypeNames));
				conditionPopup.showAsDropDown(filterGroup);
			}
			break;
		case R.id.rb_riqi:
			if (dateRadio.isChecked()) {
				filterPending = true;
				conditionListView.setAdapter(new ConditionAdapter(context,
						dateNames));
				conditionPopup.showAsDropDown(filterGroup);
			}
			break;
		case R.id.rb_zhineng:
			if (smartRadio.isChecked()) {
				filterPending = true;
				conditionListView.setAdapter(new ConditionAdapter(context,
						smartNames));
				conditionPopup.showAsDropDown(filterGroup);
			}
			break;
		}
	}

	// Restores the default filter ids and button labels, removes the sex label's background, and
	// points the three job fields at new empty lists.
	private void resetFilters() {
		regionId = "";
		smartId = "upat";
		dateId = "";
		typeId = "";
		sexFilter="不限";
		addrRadio.setText("全部");
		typeRadio.setText("类型");
		dateRadio.setText("日期");
		smartRadio.setText("智能");
		sexText.setText("不限");
		sexText.setBackgroundDrawable(null);
		partTimeJobs = new ArrayList<Job>();
		internshipJobs = new ArrayList<Job>();
		recruitJobs = new ArrayList<Job>();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// A row in the condition popup: position 0 is the "all" entry and clears the id, and any
		// other position p reads index p - 1 of the matching list.
		if (view.getParent() == conditionListView) {
			switch (checkedId) {
			case R.id.rb_addr:
				addrRadio.setText(regionNames.get(position));
				if (position == 0) {
					regionId = "";
				} else {
					regionId = regions.get(position - 1).id + "";
				}
				break;
			case R.id.rb_leixing:
				typeRadio.setText(currentTypeNames.get(position));
				if (position == 0) {
					typeId = "";
				} else {
					typeId = currentTypes.get(position - 1).id + "";
				}
				break;
			case R.id.rb_riqi:
				dateRadio.setText(dateNames.get(position));
				
					if (position == 0) {
						dateId = "";
					} else {
						JobTypeUtil ju = new JobTypeUtil();
						// The date id comes from JobTypeUtil, looked up by the option's label.
						dateId = ju.getDayTypeValue(dateNames.get(position));
					}
				

				break;
			case R.id.rb_zhineng:
				smartRadio.setText(smartNames.get(position));
				// Sorting has no "all" entry: every position, 0 included, is mapped to a sort
				// field by its label.
				JobTypeUtil ju = new JobTypeUtil();
				smartId = ju.getSortField(smartNames.get(position));
				break;
			}
			filterChanged = true;
			conditionPopup.dismiss();
			// clearCheck fires onCheckedChanged with -1, so checkedId is no longer a filter id
			// once the new load starts.
			filterGroup.clearCheck();
			new ZhaoShiListTask(this).execute();
			AppConfig.logError(className,"===ListTask===1===ListTask====");
		} else {
			Job job = null;
			// A job row: the list position minus one indexes the active tab's list. Recruit jobs
			// open ReleaseJobDetailActivity and return. For tab 2 job stays null, so the
			// internship list is read and the job goes to JobDetailCompanyActivity, like a
			// part-time job.
			switch (tabType) {
			case 1:
				job = partTimeJobs.get(position - 1);
				break;
			case 2:// 实习，不开放
				break;
			case 3:
				job = recruitJobs.get(position - 1);
				Intent	intent = new Intent(context,
						ReleaseJobDetailActivity.class);
				intent.putExtra("job", job);
				startActivity(intent);
				return;
			default:
				return;
			}
			if (job == null) {
				job = internshipJobs.get(position - 1);
			}
			Intent intent = new Intent(context,
					JobDetailCompanyActivity.class);
			intent.putExtra("job", job);
			startActivity(intent);
		}

	}

	

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// sexPopup is static and would outlive this activity, so it is dismissed and cleared here.
		if (conditionPopup != null) {
			if (conditionPopup.isShowing()) {
				conditionPopup.dismiss();
			}
		}
		if (sexPopup != null) {
			if (sexPopup.isShowing()) {
				sexPopup.dismiss();
			}
			sexPopup = null;
		}
		AppConfig.logError(className, "=======onDestroy========");
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		AppConfig.logError(className, "=======onActivityResult========");
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		AppConfig.logError(className, "=======onNewIntent========");
	}

	static PopupWindow sexPopup;

	// Toggles the sex popup with a newly inflated list each call: with no popup it opens one only
	// when the checkbox is checked; a showing popup is dismissed and cleared; a hidden one is
	// replaced by a new one when the checkbox is checked. The x offset is screenWidth / 5 minus 55
	// dp in pixels, so a 1080 px screen gives 216 minus that value.
	public void showSexPopup(Context context, final CheckBox ch,
			final TextView sexText, int screenWidth) {
		LayoutInflater inflater = LayoutInflater.from(context);
		View view = inflater.inflate(R.layout.sex_pop, null);
		ListView lv_weekday_pop = (ListView) view
				.findViewById(R.id.lv_sex_pop);
		lv_weekday_pop.setAdapter(new SexPopAdapter(context));
		if (sexPopup == null) {
			if (!ch.isChecked()) {
				return;
			}
			sexPopup = new PopupWindow(view, LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT, true);
			sexPopup.setBackgroundDrawable(new ColorDrawable(0));
			sexPopup.setOutsideTouchable(true);
			// The window is built focusable and then set non-focusable, while touches outside it
			// can still dismiss it.
			sexPopup.setFocusable(false);
			AppConfig.logError(className, view.getWidth() + "====mPopView====="
					+ (screenWidth / 2 - view.getWidth()));
			sexPopup.showAsDropDown(ch, screenWidth / 5
					- CommonUtil.dpToPx(context, 55.0F), 0);
			sexPopup.update();
		} else {
			if (sexPopup.isShowing()) {
				sexPopup.dismiss();
				sexPopup = null;
			} else {
				if (!ch.isChecked()) {
					return;
				}
				sexPopup = null;
				sexPopup = new PopupWindow(view, LayoutParams.WRAP_CONTENT,
						LayoutParams.WRAP_CONTENT, true);
				sexPopup.setBackgroundDrawable(new ColorDrawable(0));
				sexPopup.setOutsideTouchable(true);
				sexPopup.setFocusable(false);
				sexPopup.showAsDropDown(ch, screenWidth / 5
						- CommonUtil.dpToPx(context, 55.0F), 0);
				sexPopup.update();
			}
		}

		// The row listener is handed the checkbox, the sex label and the context, so a choice can
		// update the header.
		sexPopup.setOnDismissListener(new PopupDismissListener(this));
		lv_weekday_pop.setOnItemClickListener(new GenderItemClickListener(this,
				ch, sexText, context));
	}
}
