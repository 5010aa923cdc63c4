/*
 * Runs the job search screen: a spinner picks the task type, two grids offer quick keywords, and
 * one pull-to-refresh list shows either search hints or job results. hintMode decides which of
 * these the list holds, and so which action a row click or a type change triggers. Searches are
 * started through JobSearchTask, and hint and keyword loads through JobSearchConditionTask; both
 * are created with this activity.
 */
package com.elvanor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.elvanor.R;
import com.elvanor.adapter.GridAdapter;
import com.elvanor.adapter.HotSearchAdapter;
import com.elvanor.adapter.PersonalJobAdapter;
import com.elvanor.adapter.SearchedAdapter;
import com.elvanor.entity.HotHuoSearch;
import com.elvanor.entity.Job;
import com.elvanor.util.AppConfig;
import com.elvanor.util.ListHeightUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索热火
 */
public class JobSearchActivity extends BaseActivity implements AdapterView.OnItemClickListener,
		AdapterView.OnItemSelectedListener {

	@ViewInject(R.id.ll_hot_huo)
	private LinearLayout hotHuoLayout;
	@ViewInject(R.id.ll_bk)
	private LinearLayout backLayout;
	@ViewInject(R.id.tv_job)
	private Spinner typeSpinner;
	@ViewInject(R.id.ed_search)
	EditText searchEditText;
	@ViewInject(R.id.ib_search)
	private ImageButton searchButton;

	@ViewInject(R.id.gv_hot)
	GridView hotGrid;
	@ViewInject(R.id.gv_new)
	GridView newGrid;

	@ViewInject(R.id.lv_searshed)
	PullToRefreshListView resultListView;

	@ViewInject(R.id.tv_clear)
	TextView clearView;
	@ViewInject(R.id.tv_no)
	TextView noResultView;
	@ViewInject(R.id.tv_history)
	TextView historyView;
	@ViewInject(R.id.tv_right)
	private TextView rightView;

	List<HotHuoSearch> hotHuoList;
	List<HotHuoSearch> newHuoList;

	List<String> keywordList;
	/**
	 * Holds the spinner's three type labels, not search history; positions 0, 1 and 2 map to
	 * taskType 1, 2 and 3.
	 */
	private List<String> historyList;
	GridAdapter keywordAdapter;
	SearchedAdapter hintAdapter;
	HotSearchAdapter hotHuoAdapter;
	private ArrayAdapter typeAdapter;

	List<Job> jobList;
	PersonalJobAdapter jobListAdapter;

	/**
	 * Decides how result-list rows are read: true reads rows from newHuoList, false reads rows
	 * from jobList. It also picks which task a type change starts.
	 */
	boolean hintMode = true;
	String loadAction = "load";
	/**
	 * Reset to 0 when the search button starts a new search.
	 */
	int pageNo = 0;
	int taskType;
	String keyword;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.job_search);
		ViewUtils.inject(this);
		initData();
		bindListeners();
	}

	private void initData() {
		historyList = new ArrayList<String>();
		historyList.add("兼职");
		historyList.add("实习");
		historyList.add("找事");
		typeAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, historyList);
		typeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		typeSpinner.setAdapter(typeAdapter);
		hotHuoList = new ArrayList<HotHuoSearch>();
		keywordList = new ArrayList<String>();
		newHuoList = new ArrayList<HotHuoSearch>();
		hotHuoAdapter = new HotSearchAdapter(context, hotHuoList);
		hotHuoAdapter.color = getResources().getColor(R.color.black);
		keywordAdapter = new GridAdapter(context, keywordList);
		keywordAdapter.textColor = getResources().getColor(R.color.gray);
		hintAdapter = new SearchedAdapter(context, newHuoList);
		// The grids are crossed over: hotGrid shows keywordList and newGrid shows hotHuoList, and
		// onItemClick follows the same pairing.
		hotGrid.setAdapter(keywordAdapter);
		newGrid.setAdapter(hotHuoAdapter);
		// The list starts on the hint adapter; jobListAdapter is built in this method but not
		// attached here.
		resultListView.setAdapter(hintAdapter);
		jobList = new ArrayList<Job>();
		jobListAdapter = new PersonalJobAdapter(context, jobList);
		ListHeightUtils.setGridViewHeight(hotGrid, 3);
		ListHeightUtils.setGridViewHeight(newGrid, 3);

		// At start only the hot keyword area is visible; the list, the clear link and the
		// no-result text are hidden.
		resultListView.setVisibility(View.GONE);
		clearView.setVisibility(View.INVISIBLE);
		noResultView.setVisibility(View.GONE);
		new JobSearchConditionTask(this).execute();
	}

	private void bindListeners() {
		backLayout.setOnClickListener(new JobSearchHomeClick(this));
		typeSpinner.setOnItemSelectedListener(this);
		searchButton.setOnClickListener(this);
		clearView.setOnClickListener(this);
		rightView.setOnClickListener(this);

		resultListView.setOnRefreshListener(new JobSearchRefreshListener(this));

		hotGrid.setOnItemClickListener(this);
		newGrid.setOnItemClickListener(this);
		resultListView.setOnItemClickListener(this);
	}

	@Override
	public void onClick(View view) {
		super.onClick(view);
		switch (view.getId()) {
		case R.id.tv_right:
			Intent intent = new Intent(JobSearchActivity.this, ZhaoShiListActivity.class);
			intent.putExtra("num", taskType);
			startActivity(intent);
			break;
		case R.id.ib_search:
			hotHuoLayout.setVisibility(View.GONE);
			// A button search starts from the first page with a fresh job list, so old results are
			// not carried over.
			pageNo = 0;
			jobList = new ArrayList<Job>();
			new JobSearchTask(this).execute();
			break;
		case R.id.tv_clear:
			// Hides the list and the clear link; the hot area that a search hid stays hidden.
			resultListView.setVisibility(View.GONE);
			clearView.setVisibility(View.GONE);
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
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		((TextView) view).setTextSize(14.0f);
		// Spinner positions start at zero and task types start at 1, so position 2 gives taskType
		// 3.
		taskType = position + 1;
		AppConfig.logError(className, "========taskType==========" + taskType);
		// The spinner also reports its first selection once it is laid out, so this branch runs at
		// start as well.
		if (!hintMode) {
			jobList = new ArrayList<Job>();
			new JobSearchTask(this).execute();
		} else {
			new JobSearchConditionTask(this).execute();
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The grids are told apart by the clicked view's parent, and their positions index their
		// lists directly.
		if (view.getParent() == hotGrid) {
			keyword = keywordList.get(position);
			searchEditText.setText(keyword);
			hotHuoLayout.setVisibility(View.GONE);
			new JobSearchTask(this).execute();
		} else if (view.getParent() == newGrid) {
			keyword = hotHuoList.get(position).name;
			searchEditText.setText(keyword);
			hotHuoLayout.setVisibility(View.GONE);
			new JobSearchTask(this).execute();
		} else if (hintMode) {
			// List rows are offset by the pull-to-refresh header row, so position 1 reads element
			// 0.
			keyword = newHuoList.get(position - 1).text;
			searchEditText.setText(keyword);
			new JobSearchTask(this).execute();
		} else {
			// Type 3 opens ReleaseJobDetailActivity; any other type opens
			// JobDetailCompanyActivity, both with the job at position - 1.
			if (taskType == 3) {// 找事的
				Intent intent = new Intent(JobSearchActivity.this, ReleaseJobDetailActivity.class);
				intent.putExtra("job", jobList.get(position - 1));
				startActivity(intent);
			} else {// 兼职和实习的
				Intent intent = new Intent(JobSearchActivity.this, JobDetailCompanyActivity.class);
				intent.putExtra("job", jobList.get(position - 1));
				startActivity(intent);
			}
		}
	}

}
