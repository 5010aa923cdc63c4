/*
 * Handles a province tap in the subscription region picker. It loads the province's children into
 * the second list, clears the checked set and sets the subscription address to the province name.
 */
package com.elvanor.activity;

import android.view.View;
import android.widget.AdapterView;

import com.elvanor.entity.Region;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;

import java.util.ArrayList;

class RegionItemClickListener implements AdapterView.OnItemClickListener {

	final RegionActivity activity;

	RegionItemClickListener(RegionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		try {
			activity.cities = activity.database.findAll(Selector.from(Region.class).where("parentId", "=", activity.provinces.get
					(position).id));

			// a single child means a municipality; use its districts instead
			if (activity.cities.size() == 1) {
				activity.cities = activity.database.findAll(Selector.from(Region.class).where("parentId", "=", activity.cities.get
						(0).id));
			}
			// addr is reset to the province name alone; the multi-select listener then appends
			// city names after it, each preceded by a space.
			activity.subscription.addr = activity.provinces.get(position).name;
			activity.provinceAdapter.provinceIndex = position;
			activity.provinceAdapter.updateData(activity.provinces);
			// The checks are cleared because the positions they hold refer to the previous
			// province's list.
			activity.cityAdapter.checkedIds = new ArrayList<>();
			activity.cityAdapter.updateData(activity.cities);
		} catch (DbException e) {
			e.printStackTrace();
		}
	}
}
