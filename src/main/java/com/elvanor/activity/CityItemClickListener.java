/*
 * Handles a tap in the middle column of the region picker. It highlights the row, records it as
 * selectedDist, then loads that entry's children from the database into the third column with the
 * first child preselected.
 */
package com.elvanor.activity;

import android.view.View;
import android.widget.AdapterView;

import com.elvanor.entity.Region;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;

class CityItemClickListener implements AdapterView.OnItemClickListener {

	final ReleaseJobCityChooseActivity activity;

	CityItemClickListener(ReleaseJobCityChooseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The highlight and selectedDist are set before the query, so they stay changed even if
		// the query throws.
		activity.distAdapter.cityIndex = position;
		activity.distAdapter.updateData(activity.dists);
		activity.selectedDist = activity.dists.get(position);
		try {
			activity.distNexts = activity.database.findAll(Selector.from(Region.class).where("parentId", "=", activity.dists.get(position).id));
			activity.distNextAdapter.districtIndex = 0;
			activity.distNextAdapter.updateData(activity.distNexts);
			// If the tapped entry has no children, selectedDistNext keeps its previous value.
			if(activity.distNexts.size()>0){
				activity.selectedDistNext = activity.distNexts.get(0);
			}
		} catch (DbException e) {
			e.printStackTrace();
		}
	}
}
