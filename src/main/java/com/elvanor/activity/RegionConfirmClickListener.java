/*
 * Confirms the region chosen in the subscription picker and returns it to the caller. A province
 * must be selected first. The listener then queries that province's children to decide whether the
 * checked entries are cities or, for a province with exactly one child, districts of that child.
 * The ids are written into the subscription, which is sent back with result code 200 before the
 * activity finishes.
 */
package com.elvanor.activity;

import android.content.Intent;
import android.view.View;

import com.elvanor.entity.Region;
import com.elvanor.util.ToastUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;

import java.util.List;

class RegionConfirmClickListener implements View.OnClickListener {

	final RegionActivity activity;

	RegionConfirmClickListener(RegionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// A provinceIndex of -1 means no province has been tapped yet.
		if (activity.provinceAdapter.provinceIndex == -1) {
			ToastUtils.showToast(activity.context3,"亲，至少选择一个城市");
			return;
		} else {
			Region region = activity.provinces.get(activity.provinceAdapter.provinceIndex);
			try {
				List<Region> regions = activity.database.findAll(Selector.from(Region.class).where("parentId", "=", region.id));
				// Any child count other than one means the checked entries are cities. Exactly one
				// child means they are that child's districts, which matches how a province tap
				// fills the list.
				if (regions.size() != 1) {
					activity.subscription.cityIds = "";
					if (activity.cityAdapter.checkedIds.size() == 0) {
						ToastUtils.showToast(activity.context3,"亲，至少选择一个城市");
						return;
					} else {
						// Builds up to three ids joined by commas, e.g. "11,12,13", and clears the
						// district ids. With fewer selections, get() on the missing index throws,
						// and the ids built so far are kept.
						try {
							activity.subscription.distIds = "";
							activity.subscription.cityIds = activity.cities.get(activity.cityAdapter.checkedIds.get(0)).id + "";
							activity.subscription.cityIds = activity.subscription.cityIds + "," + activity.cities.get(activity.cityAdapter.checkedIds.get(1)).id + "";
							activity.subscription.cityIds = activity.subscription.cityIds + "," + activity.cities.get(activity.cityAdapter.checkedIds.get(2)).id + "";
						} catch (Exception e) {

						}
					}
				} else {
					// For example, a province whose only child has id 5 gets cityIds "5", and
					// checked districts with ids 7, 8 and 9 give distIds "7,8,9". With nothing
					// checked, distIds stays empty.
					activity.subscription.cityIds = regions.get(0).id + "";
					try {
						activity.subscription.distIds = "";
						activity.subscription.distIds = activity.cities.get(activity.cityAdapter.checkedIds.get(0)).id + "";
						activity.subscription.distIds = activity.subscription.distIds + "," + activity.cities.get(activity.cityAdapter.checkedIds.get(1)).id + "";
						activity.subscription.distIds = activity.subscription.distIds + "," + activity.cities.get(activity.cityAdapter.checkedIds.get(2)).id + "";
					} catch (Exception e) {

					}
				}
			} catch (DbException e) {
				e.printStackTrace();
			}
			// The result is returned even when the database query failed, carrying whatever ids
			// were written before the failure.
			Intent resultIntent = new Intent();
			resultIntent.putExtra("Subscription", activity.subscription);
			activity.setResult(200, resultIntent);
			activity.finish();
		}
	}
}
