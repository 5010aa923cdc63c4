/*
 * When a location broadcast arrives, and only if the user has not tapped locate on HomeActivity,
 * asks whether to switch to the located city. The PerUser in the "peruser" extra supplies cityId,
 * which is looked up as a Region in the local database to name the city. The name is kept in
 * cityName for CitySwitchClickListener, which applies the switch, while CityCancelClickListener
 * just closes the dialog.
 */
package com.elvanor.activity;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.elvanor.app.JobApp;
import com.elvanor.entity.PerUser;
import com.elvanor.entity.Region;
import com.elvanor.util.AppConfig;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;

class CityChangeReceiver extends BroadcastReceiver {
	final HomeActivity activity;
	/**
	 * Set from the Region lookup in onReceive and read by CitySwitchClickListener; it keeps any
	 * earlier value if no region matches.
	 */
	String cityName;
	CityChangeReceiver(HomeActivity homeactivity) {
		activity = homeactivity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		AppConfig.logError(activity.tag, "城市变化是否改变");
		AppConfig.logError(activity.tag, "========onReceive=========");
		if (!activity.locateClicked) {
			final PerUser user = (PerUser) intent
					.getSerializableExtra("peruser");
			AlertDialog.Builder builder = new AlertDialog.Builder(activity);
			builder.setTitle("定位提示");
			
			try {
				// look up the region of the located city
				Region region = JobApp.getInstance().getDbManager()
						.findFirst(Selector.from(Region.class)
								.where("id", "=", user.cityId));
				// When no region matches or the query throws, no message is set, but the dialog is
				// still built and shown.
				if (region != null) {
					cityName = region.name;
					builder.setMessage("亲，您当前所在的城市是" + cityName + "，是否切换？");
				}
			} catch (DbException e) {
				e.printStackTrace();
			}
			builder.setPositiveButton("切换", new CitySwitchClickListener(this, user));
			builder.setNegativeButton("取消", new CityCancelClickListener(this));
			builder.create().show();
		}
	}
}
