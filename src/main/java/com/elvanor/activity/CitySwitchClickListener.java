/*
 * Applies a located city the user accepted in the switch dialog. The location fields of the
 * broadcast PerUser are copied into the app's current PerUser and into HomeActivity's saved
 * fields, then the home fragment reloads and the title shows the city name CityChangeReceiver
 * looked up.
 */
package com.elvanor.activity;

import android.content.DialogInterface;

import com.elvanor.app.JobApp;
import com.elvanor.entity.PerUser;

class CitySwitchClickListener implements DialogInterface.OnClickListener {
	final CityChangeReceiver receiver;
	final PerUser user;

	CitySwitchClickListener(CityChangeReceiver cityreceiver, PerUser peruser) {
		receiver = cityreceiver;
		user = peruser;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		receiver.activity.setTitle(receiver.cityName);
		receiver.activity.setLoading(false);
		
		// The app's PerUser object is changed in place; it is passed back through setPerUser only
		// when the app reports a logged-in state.
		PerUser perUser = JobApp.getInstance().getPerUser();
		perUser.lat = user.lat;
		receiver.activity.savedCityName = "" + user.lat;

		perUser.lon = user.lon;
		receiver.activity.savedProvinceName = "" + user.lon;

		perUser.nowProvinceId = user.provinceId;
		receiver.activity.savedProvinceId = user.provinceId;

		perUser.nowCityId = user.cityId;
		receiver.activity.savedCityId = user.cityId;

		perUser.distId = user.distId;
		receiver.activity.savedAreaId = user.distId;

		//更新app端U
		
		if (receiver.activity.app.isLoginState())
			JobApp.getInstance().setPerUser(perUser);
		receiver.activity.homeFragment.reloadData();
		receiver.activity.cityName = receiver.cityName;
		receiver.activity.setTitle(receiver.activity.cityName);
		dialog.dismiss();
	}
	}
