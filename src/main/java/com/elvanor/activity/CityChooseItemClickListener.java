/*
 * Handles a tap in the first column of a three-level region picker. It loads the tapped entry's
 * children from the local database, then the children of the first child. It resets both lower
 * columns to their first rows and records the tapped entry and those first rows as the current
 * selection. A database error is printed and stops the update at the step that failed.
 */
package com.elvanor.activity;

import android.view.View;
import android.widget.AdapterView;

import com.elvanor.entity.Region;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;

class CityChooseItemClickListener implements AdapterView.OnItemClickListener {

	final ReleaseJobCityChooseActivity activity;

	CityChooseItemClickListener(ReleaseJobCityChooseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		try {
			activity.dists = activity.database.findAll(Selector.from(Region.class).where("parentId", "=", activity.cities.get
					(position).id));
			// With no children, distNexts reuses the empty dists list, so the third column is
			// cleared too.
			activity.distNexts = activity.dists.size() > 0
					? activity.database.findAll(Selector.from(Region.class).where("parentId", "=", activity.dists.get(0).id))
					: activity.dists;
			activity.selectedCity = activity.cities.get(position);
			activity.cityAdapter.provinceIndex = position;
			activity.distAdapter.cityIndex = 0;
			activity.distNextAdapter.districtIndex = 0;
			activity.cityAdapter.updateData(activity.cities);
			activity.distAdapter.updateData(activity.dists);
			activity.distNextAdapter.updateData(activity.distNexts);

			// When a new list is empty, selectedDist or selectedDistNext keeps its earlier value.
			if (activity.dists.size() > 0) {
				activity.selectedDist = activity.dists.get(0);
			}
			if(activity.distNexts.size()>0){
				activity.selectedDistNext = activity.distNexts.get(0);
			}
		} catch (DbException e) {
			e.printStackTrace();
		}
	}
}
