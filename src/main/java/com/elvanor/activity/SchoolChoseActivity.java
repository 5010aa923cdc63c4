/*
 * Lets the user pick either a school or a region and hands the choice back to the caller through
 * setResult(200) with the item put into the caller's intent. The "data" intent extra picks the
 * mode: "school" lists the schools of the user's current province, and any other value lists
 * level-1 regions. The schools and regions fields always hold the list the adapter shows, because
 * onItemClick indexes them by position. In school mode, typing reruns a name search and clearing
 * the input reloads the province list. In region mode, searching happens only through the search
 * button, and tapping a level-1 region drills down into its children instead of returning.
 */
package com.elvanor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.elvanor.R;
import com.elvanor.adapter.RegionAdapter;
import com.elvanor.adapter.SchoolAdapter;
import com.elvanor.entity.Region;
import com.elvanor.entity.School;
import com.elvanor.util.StringUtil;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

/**
 * 学校选择Activity
 */
public class SchoolChoseActivity extends BaseActivity implements
		TextWatcher, AdapterView.OnItemClickListener {
	// 搜索输入框
	@ViewInject(R.id.ed_search)
	private EditText searchInput;
	// 返回按钮
	@ViewInject(R.id.ll_bk)
	private LinearLayout backLayout;
	// 搜索按钮
	@ViewInject(R.id.ib_search)
	private ImageButton searchButton;
	// 地理位置文本
	@ViewInject(R.id.tv_location)
	private TextView locationLabel;
	// 列表
	@ViewInject(R.id.lv_school)
	private ListView listView;
	// 当前市
	@ViewInject(R.id.tv_location_city)
	private TextView locationCity;
	// 学校列表适配器
	private SchoolAdapter schoolAdapter;
	// 学校列表
	private List<School> schools;
	// 地区
	private RegionAdapter regionAdapter;
	// 地区列表
	private List<Region> regions;
	// 数据类型
	private String dataType;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.school_list);
		// Injection must run before initData and bindListeners, which both use the annotated view
		// fields; without it those fields would still be null.
		ViewUtils.inject(this);
		initData();
		bindListeners();
	}

	/**
	 * 初始化数据
	 */
	private void initData() {
		// A missing extra gives null, and "school".equals(null) is false, so it falls into region
		// mode without throwing.
		dataType = getIntent().getStringExtra("data");
		schools = new ArrayList<>();
		regions = new ArrayList<>();
		if ("school".equals(dataType)) {
			try {
				// Only schools whose provinceId equals the user's nowProvinceId are loaded here,
				// while searchSchools later searches without that filter.
				schools = database
						.findAll(Selector
								.from(School.class)
								.where("provinceId", "=",
										app.getPerUser().nowProvinceId));
				schoolAdapter = new SchoolAdapter(context, schools);
				listView.setAdapter(schoolAdapter);
				locationLabel.setText("当前所在城市学校");
				searchInput.setHint("请输入学校名称关键字");
				// The city header is hidden in school mode, so its tap handler, which returns a
				// region, cannot fire here.
				locationCity.setVisibility(View.GONE);
			} catch (DbException e) {
				e.printStackTrace();
			}
		} else {
			try {
				// Only level-1 regions are listed at first; onItemClick loads their children
				// through parentId.
				regions = database
						.findAll(Selector
								.from(Region.class)
								.where("level", "=", 1));
				regionAdapter = new RegionAdapter(context, regions);
				listView.setAdapter(regionAdapter);
				locationLabel.setText("当前所在省市");
				searchInput.setHint("请输入地区名称关键字");
				// 当前地区
				Region nowRegion = database
						.findFirst(Selector
								.from(Region.class)
								.where("id", "=", app.getPerUser().nowCityId));
				Region nowProvince = database
						.findFirst(Selector
								.from(Region.class)
								.where("id", "=",
										app.getPerUser().nowProvinceId));
				// The header shows province plus city joined with no separator, e.g. "A" and "B"
				// give "AB". It shows only the province or only the city when just one is found,
				// and it is hidden when neither is found.
				if (nowProvince != null) {
					locationCity.setVisibility(View.VISIBLE);
					locationCity.setText(nowProvince.name);
					if (nowRegion != null) {
						locationCity.setText(nowProvince.name
								+ nowRegion.name);
					}
				} else if (nowRegion != null) {
					locationCity.setText(nowRegion.name);
					locationCity.setVisibility(View.VISIBLE);
				} else {
					locationCity.setVisibility(View.GONE);
				}
			} catch (DbException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 绑定事件
	 */
	private void bindListeners() {
		// Every listener is this activity; onClick dispatches on the view id and onTextChanged
		// reacts to input edits.
		listView.setOnItemClickListener(this);
		backLayout.setOnClickListener(this);
		searchButton.setOnClickListener(this);
		locationCity.setOnClickListener(this);
		searchInput.addTextChangedListener(this);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		// 返回
		case R.id.ll_bk:
			finish();
			break;
		// 搜索
		case R.id.ib_search:
			// Input that StringUtil.isEmpty rejects leaves the list and label unchanged.
			if (!StringUtil.isEmpty(searchInput.getText()
					.toString())) {
				if ("school".equals(dataType)) {
					// The field is reassigned as well as the adapter, so positions in onItemClick
					// match the rows now shown.
					schools = searchSchools(searchInput.getText()
							.toString());
					schoolAdapter.updateData(schools);
				} else {
					regions = searchRegions(searchInput.getText()
							.toString());
					regionAdapter.updateData(regions);
				}
				locationLabel.setText("搜索结果");
			}
			break;
		// 定位地区
		case R.id.tv_location_city:
			// The region found for nowCityId is returned, or null if no row matches or the query
			// throws; the result code 200 is the same one onItemClick uses.
			Intent intent = getIntent();
			Region region = null;
			try {
				region = database
						.findFirst(Selector.from(Region.class)
								.where("id", "=", app.getPerUser().nowCityId));
			} catch (DbException e) {
				e.printStackTrace();
			}
			intent.putExtra("region", region);
			setResult(200, intent);
			finish();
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
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = getIntent();
		// schoolAdapter is only ever assigned in school mode, so a non-null adapter marks school
		// mode here.
		if (schoolAdapter != null) {
			intent.putExtra("school", schools.get(position));
		} else if (regions.get(position).level == 1) {
			try {
				regions = database
						.findAll(Selector
								.from(Region.class)
								.where("parentId", "=",
										regions.get(position).id));
				regionAdapter.updateData(regions);
			} catch (DbException e) {
				e.printStackTrace();
			}
			return;
		} else {
			// Any region that is not level 1 ends the selection.
			intent.putExtra("region", regions.get(position));
		}
		setResult(200, intent);
		finish();
	}

	/**
	 * 搜索学校
	 */
	private List<School> searchSchools(String name) {
		// For input "abc" the patterns are "abc%", "%abc" and "%abc%", and a row matching any of
		// them is returned. On a DbException the previous schools list is returned unchanged.
		try {
			schools = database
					.findAll(Selector
							.from(School.class)
							.where("name", "like", name + "%")
							.or(WhereBuilder.b("name", "like",
									"%" + name))
							.or(WhereBuilder.b("name", "like",
									"%" + name + "%")));
		} catch (DbException e) {
			e.printStackTrace();
		}
		return schools;
	}

	/**
	 * 搜索地区
	 */
	private List<Region> searchRegions(String name) {
		// The search covers every level, so a level-1 result tapped afterwards still drills down
		// in onItemClick.
		try {
			regions = database
					.findAll(Selector
							.from(Region.class)
							.where("name", "like", name + "%")
							.or(WhereBuilder.b("name", "like",
									"%" + name))
							.or(WhereBuilder.b("name", "like",
									"%" + name + "%")));
		} catch (DbException e) {
			e.printStackTrace();
		}
		return regions;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		// 不处理
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Clearing the input in school mode rebuilds the province list with a fresh adapter and
		// resets the label from "搜索结果". Any other edit in school mode reruns the search, and
		// region mode ignores edits.
		if (s.length() == 0 && "school".equals(dataType)) {
			try {
				schools = database
						.findAll(Selector
								.from(School.class)
								.where("provinceId", "=",
										app.getPerUser().nowProvinceId));
				schoolAdapter = new SchoolAdapter(context, schools);
				listView.setAdapter(schoolAdapter);
				locationLabel.setText("当前所在城市学校");
				searchInput.setHint("请输入学校名称关键字");
				locationCity.setVisibility(View.GONE);
			} catch (DbException e) {
				e.printStackTrace();
			}
		} else {
			if ("school".equals(dataType)) {
				schools = searchSchools(searchInput.getText()
						.toString());
				schoolAdapter.updateData(schools);
			}
		}
	}

	@Override
	public void afterTextChanged(Editable s) {
	}

}
