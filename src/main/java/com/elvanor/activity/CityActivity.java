/*
 * Shows the user's stored city and current city and lets the user switch the current city, either
 * back to the stored one or to a city picked from a popup list. onCreate must build the popup view
 * before initData and initListeners, because both use its list and buttons. The chosen city is
 * written to the object returned by app.getPerUser(). For logged-in users it is also saved through
 * the app's database manager. selectedPosition links the list to the confirm button: it starts at
 * -1, and the item click listener is given this activity.
 */
package com.elvanor.activity;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvanor.R;
import com.elvanor.adapter.CityAdapter;
import com.elvanor.app.JobApp;
import com.elvanor.entity.City;
import com.elvanor.entity.PerUser;
import com.elvanor.entity.Region;
import com.elvanor.widget.ContactPickerPop;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

public class CityActivity extends BaseActivity {

	@ViewInject(R.id.tv_now_city)
	private TextView nowCityText;

	@ViewInject(R.id.tv_now_city2)
	private TextView selectedCityText;

	@ViewInject(R.id.re_city_out)
	private RelativeLayout cityLayout;

	/**
	 * City rows passed to CityAdapter for the popup list; the confirm button indexes into it with
	 * selectedPosition.
	 */
	List<City> cities;

	CityAdapter cityAdapter;

	private View popupView;

	private TextView popupTitleText;

	private ImageButton dismissButton;

	private ImageButton sureButton;

	private ListView cityListView;

	private ContactPickerPop cityPopup;

	/**
	 * A value of -1 means no row has been picked, so the confirm button only closes the popup.
	 */
	int selectedPosition = -1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.city);
		setHeaderTitle("已开通城市");
		setLeft2Visible(false);
		setRightVisible(false);
		setRight1Visible(true);
		// The popup view is inflated here first; initData attaches the adapter to its list and
		// initListeners registers its buttons, so both would fail on null views if this ran later.
		initPopupView();
		initData();
		initListeners();
	}

	private void initPopupView() {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(LAYOUT_INFLATER_SERVICE);
		popupView = inflater.inflate(R.layout.pop_for_minzu, null);

		cityListView = (ListView) popupView.findViewById(R.id.lv_content);
		popupTitleText = (TextView) popupView.findViewById(R.id.tv_title);
		popupTitleText.setText("选择城市");
		dismissButton = (ImageButton) popupView.findViewById(R.id.ib_dimiss);
		sureButton = (ImageButton) popupView.findViewById(R.id.ib_sure);
	}

	private void initData() {
		setHeaderBackground(getResources().getDrawable(R.drawable.release_sure));
		cityPopup = new ContactPickerPop(this, popupTitleText);
		cityPopup.setTitle("选择城市");
		cityPopup.setContentView(popupView);
		try {
			// Two lookups by id: the current city (nowCityId) fills selectedCityText, and the
			// stored city (cityId) fills nowCityText. A missing row leaves that label unchanged. A
			// DbException is only logged, and list loading below still runs.
			Region region = (Region) database.findFirst(Selector.from(Region.class).where("id", "=", app.getPerUser().nowCityId));
			Region reg = (Region) database.findFirst(Selector.from(Region.class).where("id", "=", app.getPerUser().cityId));
			if(reg!=null)
				nowCityText.setText(reg.name);
			if (region != null) {
				selectedCityText.setText(region.name);
			}
		} catch (DbException e) {
			e.printStackTrace();
		}
		cities = new ArrayList<City>();
		cityAdapter = new CityAdapter(context, cities);
		cityListView.setAdapter(cityAdapter);
		LoadCitiesTask task = new LoadCitiesTask(this);
		task.execute();
	}

	private void initListeners() {
		cityListView.setOnItemClickListener(new CitySelectListener(this));
		selectedCityText.setOnClickListener(this);
		nowCityText.setOnClickListener(this);
		dismissButton.setOnClickListener(this);
		sureButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.tv_now_city:
			// Resets the current city and province to the user's stored ones, for example cityId
			// 12 and provinceId 3 become nowCityId 12 and nowProvinceId 3.
			app.getPerUser().nowCityId = app.getPerUser().cityId;
			app.getPerUser().nowProvinceId = app.getPerUser().provinceId;
			// Only logged-in users have the change written to the database. For guests only the
			// object returned by app.getPerUser() changes.
			if(app.isLoggedIn())
			{
				
				try {
					// replace the stored user record with the updated one
					JobApp.getInstance().getDbManager().delete(PerUser.class, WhereBuilder.b("nick", "!=", null));
					JobApp.getInstance().getDbManager().saveOrUpdate(app.getPerUser());
				} catch (DbException e) {
					e.printStackTrace();
				}
				
			}
			 // The label is updated just before the screen closes.
			 selectedCityText.setText(nowCityText.getText().toString());
			 finish();

			break;
		case R.id.tv_now_city2:
			cityPopup.showAtLocation(cityLayout, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			break;
		case R.id.ib_dimiss:
			cityPopup.dismiss();
			break;
		case R.id.ib_sure:
			// Without a picked row, cities.get would be called with -1.
			if (selectedPosition < 0) {
				cityPopup.dismiss();
				break;
			}
			try {
				// The picked City's id is looked up as a Region so that its coordinates and parent
				// are available. For example, a region with id 30 and parentId 4 sets nowCityId
				// 30, nowProvinceId 4 and the user's lat and lon.
				Region region = (Region) database.findFirst(Selector.from(Region.class).where("id", "=", cities.get(selectedPosition).id));
				PerUser user = app.getPerUser();
				// If no Region matches, the user and the label stay unchanged.
				if (region != null) {
					user.nowCityId = region.id;
					user.lat = region.lat;
					user.lon = region.lon;
					user.nowProvinceId = region.parentId;
					if(app.isLoggedIn())
					{
						JobApp.getInstance().getDbManager().delete(PerUser.class, WhereBuilder.b("nick", "!=", null));
						JobApp.getInstance().getDbManager().saveOrUpdate(user);
					}
					selectedCityText.setText(region.name);
				}
			} catch (DbException e) {
				e.printStackTrace();
			}
			// The popup closes whether the lookup found a region, found none or threw.
			cityPopup.dismiss();
			break;
		}
	}

	@Override
	protected void onSearchClick(View v) {
		// The header's search or right action simply closes this screen.
		super.onSearchClick(v);
		finish();
	}
	

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

}
