/*
 * Two-list region picker: the left list holds level-1 regions, and the right list holds the
 * children of the chosen one, with multi-select marks kept as positions in checkedIds. initViews
 * loads both lists from the local Region table. If the incoming Subscription already has regions,
 * it then selects the matching province and marks the matching cities or districts.
 * RegionItemClickListener and RegionMultiSelectListener handle clicks, and
 * RegionConfirmClickListener handles confirming.
 */
package com.elvanor.activity;

import android.content.Context;
import android.os.Bundle;
import android.widget.ListView;

import com.elvanor.R;
import com.elvanor.adapter.RegionAdapter;
import com.elvanor.entity.Region;
import com.elvanor.entity.Subscription;
import com.elvanor.util.AppConfig;
import com.elvanor.util.StringUtil;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;

import java.util.ArrayList;
import java.util.List;

public class RegionActivity extends BaseActivity {

	private ListView regionListView;
	
	private ListView districtListView;
	
	RegionAdapter provinceAdapter;
	RegionAdapter cityAdapter;

	Context context3;
	
	List<Region> provinces;
	List<Region> cities;
	
	Subscription subscription;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.activity_region);

		// Context for the adapters; set before initViews builds them.
		context3 = this;
		
		setHeaderTitle("\u671f\u671b\u533a\u57df");
		setRight1Visible(true);
		setHeaderBackground(getResources().getDrawable(R.drawable.release_sure));
		headerView.rightButton.setOnClickListener(new RegionConfirmClickListener(this));

		initViews();
	}

	private void initViews() {
		regionListView = (ListView) findViewById(R.id.region_listview);
		districtListView= (ListView) findViewById(R.id.region_framelayout);
		
		try {
			provinces = database.findAll(Selector.from(Region.class).where("level", "=", 1));
			// The right list starts with the first province's children; when that province has a
			// single child, that child's children are shown instead, skipping the one-item level.
			cities = database.findAll(Selector.from(Region.class).where("parentId", "=", provinces.get(0).id));
			if(cities.size()==1){
				cities = database.findAll(Selector.from(Region.class).where("parentId", "=", cities.get(0).id));
			}
			
			provinceAdapter = new RegionAdapter(context3, provinces);
			cityAdapter = new RegionAdapter(context3, cities);
			
			// checkedIds holds list positions, not region ids.
			provinceAdapter.checkedIds = new ArrayList<Integer>();
			cityAdapter.checkedIds = new ArrayList<Integer>();
			
			regionListView.setAdapter(provinceAdapter);
			districtListView.setAdapter(cityAdapter);
			
			subscription = (Subscription) getIntent().getSerializableExtra("Subscription");
			// Cities only: cityIds is a comma list of city ids, and the first city's parent picks
			// the province.
			if(StringUtil.isEmpty(subscription.distIds) && !StringUtil.isEmpty(subscription.cityIds)){
				AppConfig.logError(className, "===cityIds===subscription===cityIds==="+subscription.cityIds);
				String[] subardinatesCheckeds1 = subscription.cityIds.split(",");
				List<String> list1 = new ArrayList<String>();
				for (String string : subardinatesCheckeds1) {
					list1.add(string);
				}
				Region oldSubscribe1 = (Region) database.findFirst(Selector.from(Region.class).where("id", "=", Integer.valueOf(subardinatesCheckeds1[0])));
				Region tempProvince1 = (Region) database.findFirst(Selector.from(Region.class).where("id", "=",oldSubscribe1.parentId));
				for (int i = 0; i < provinces.size(); i++) {
					if (provinces.get(i).id == tempProvince1.id) {
						provinceAdapter.provinceIndex = i;
						break;
					}
				}
				// Reloads the right list for the province found, with the same single-child step
				// as above.
				cities = database.findAll(Selector.from(Region.class).where("parentId", "=", provinces.get(provinceAdapter.provinceIndex).id));
				if (cities.size() == 1) {
					cities = database.findAll(Selector.from(Region.class).where("parentId","=", cities.get(0).id));
				}
				// Marks each position whose id is in the list; for example, cities with ids 11,
				// 12, 13 and cityIds "12,13" give checkedIds [1, 2].
				for (int i = 0; i < cities.size(); i++) {
					for (int j = 0; j < list1.size(); j++) {
						if (cities.get(i).id == Integer.valueOf(list1.get(j))) {
							cityAdapter.checkedIds.add(i);
							break;
						}
					} 
				}
				AppConfig.logError(className, "========regionAdapter_city.city_positions========="+cityAdapter.checkedIds.size());
			}else if(!StringUtil.isEmpty(subscription.cityIds) && !StringUtil.isEmpty(subscription.distIds)){
				AppConfig.logError(className, "===distIds===subscription==distIds===="+subscription.distIds);
				String[] subardinatesCheckeds1 = subscription.distIds.split(",");
				List<String> list1 = new ArrayList<String>();
				for (String string : subardinatesCheckeds1) {
					list1.add(string);
				}
				Region oldSubscribe1 = (Region) database.findFirst(Selector.from(Region.class).where("id", "=", Integer.valueOf(subscription.cityIds)));
				Region tempProvince1 = (Region) database.findFirst(Selector.from(Region.class).where("id", "=",oldSubscribe1.parentId));
				for (int i = 0; i < provinces.size(); i++) {
					if (provinces.get(i).id == tempProvince1.id) {
						provinceAdapter.provinceIndex = i;
						break;
					}
				}
				cities = database.findAll(Selector.from(Region.class).where("parentId", "=", provinces.get(provinceAdapter.provinceIndex).id));
				if (cities.size() == 1) {
					cities = database.findAll(Selector.from(Region.class).where("parentId","=", cities.get(0).id));
				}
				for (int i = 0; i < cities.size(); i++) {
					for (int j = 0; j < list1.size(); j++) {
						if (cities.get(i).id == Integer.valueOf(list1.get(j))) {
							cityAdapter.checkedIds.add(i);
							break;
						}
					} 
				}
			}
			
			// Pushes the reloaded lists into the adapters, since cities may have been replaced
			// after the adapter was built.
			provinceAdapter.updateData(provinces);
			cityAdapter.updateData(cities);
		} catch (DbException e) {
			e.printStackTrace();
		}
		// Listeners are attached even when a database error stopped the loading.
		regionListView.setOnItemClickListener(new RegionItemClickListener(this));
		districtListView.setOnItemClickListener(new RegionMultiSelectListener(this));
	}

}
