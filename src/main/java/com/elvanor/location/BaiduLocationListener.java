package com.elvanor.location;

import android.content.Intent;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.elvanor.app.JobApp;
import com.elvanor.entity.PerUser;
import com.elvanor.entity.Region;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;

/**
 * 定位监听: each fix's address goes to the current user (QR check-in sends it); each fix whose city is
 * in the local Region table becomes a PerUser (position, address, province, city and district ids),
 * broadcast to HomeActivity's CityChangeReceiver.
 */
public class BaiduLocationListener implements BDLocationListener {

	@Override
	public void onReceiveLocation(BDLocation location) {
		JobApp app = JobApp.getInstance();
		app.getPerUser().addr = location.getAddrStr();
		try {
			Region city = app.getDbManager().findFirst(Selector.from(Region.class).where("name", "=", location.getCity()).and("level", "=", 2));
			if (city == null) {
				return;
			}
			PerUser user = new PerUser();
			user.lat = (float) location.getLatitude();
			user.lon = (float) location.getLongitude();
			user.addr = location.getAddrStr();
			user.provinceId = city.parentId;
			user.cityId = city.id;
			Region dist = app.getDbManager().findFirst(Selector.from(Region.class).where("name", "=", location.getDistrict()).and("parentId", "=", city.id));
			if (dist != null) {
				user.distId = dist.id;
			}
			Intent intent = new Intent("com.elvanor.fragment.HomeFragment_city_change");
			intent.putExtra("peruser", user);
			app.sendBroadcast(intent);
		} catch (DbException e) {
			e.printStackTrace();
		}
	}
}
