/*
 * Shows a three-column region picker filled from the local database. Level-1 regions fill the
 * first list, children of the first of them fill the second, and children of the first of those
 * fill the third, with the first entry of each preselected. Item clicks in each list go to
 * separate listener classes built with this activity. onSearchClick returns the three selected
 * Regions with result code 200 only when none is null; otherwise it shows a toast naming the
 * missing level and stays open.
 */
package com.elvanor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.elvanor.R;
import com.elvanor.adapter.RegionAdapter;
import com.elvanor.entity.Region;
import com.elvanor.util.ToastUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

public class ReleaseJobCityChooseActivity extends BaseActivity {

    /**
     * The three selections start null, are set to the first rows by initData, and are the values
     * returned on confirm.
     */
    Region selectedCity = null;

    Region selectedDist = null;

    Region selectedDistNext = null;

    /**
     * Row data for the three adapters. Child regions are found by matching their parentId to the
     * parent's id.
     */
    List<Region> cities;

    List<Region> dists;

    List<Region> distNexts;

    RegionAdapter cityAdapter;

    RegionAdapter distAdapter;

    RegionAdapter distNextAdapter;

    @ViewInject(R.id.lv_city)
    private ListView cityList;

    @ViewInject(R.id.lv_dist)
    private ListView distList;

    @ViewInject(R.id.lv_dist_next)
    private ListView distNextList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentLayout(R.layout.release_job_city_choose);
        setHeaderTitle("省市选择");
        setLeft2Visible(false);
        setRightVisible(false);
        setRight1Visible(true);
        initData();
        initListeners();
    }

    private void initData() {

        setHeaderBackground(getResources().getDrawable(R.drawable.release_sure));
        try {
            // Load the three region levels, each preselecting its first entry
            cities = database.findAll(Selector.from(Region.class).where("level", "=", 1));
            cityAdapter = new RegionAdapter(context, cities);
            // Sets the adapter's provinceIndex to 0 to match selectedCity being the first entry
            // below.
            cityAdapter.provinceIndex = 0;
            cityList.setAdapter(cityAdapter);
            // Assumes at least one level-1 region exists, because get(0) is used both here and in
            // the district query.
            selectedCity = cities.get(0);

            // The second column starts with the districts whose parentId equals the first city's
            // id.
            dists = database.findAll(Selector.from(Region.class).where("parentId", "=", cities.get(0).id));

            distAdapter = new RegionAdapter(context, dists);
            distAdapter.cityIndex = 0;
            distList.setAdapter(distAdapter);
            // When the first city has no children, selectedDist stays null, and confirm will then
            // ask for a city.
            if(dists.size() > 0) {
                selectedDist = dists.get(0);
            }

            // Skips the query when there is no district and uses an empty list instead, so the
            // third adapter still gets a non-null list.
            distNexts = dists.size() > 0
                    ? database.findAll(Selector.from(Region.class).where("parentId", "=", dists.get(0).id))
                    : new ArrayList<Region>();
            distNextAdapter = new RegionAdapter(context, distNexts);
            distNextAdapter.districtIndex = 0;
            distNextList.setAdapter(distNextAdapter);

            if(distNexts.size() > 0) {
                selectedDistNext = distNexts.get(0);
            }
        } catch (DbException e) {
            // On DbException only a stack trace is printed. Lists and adapters built before the
            // failure keep their values, and later ones stay null.
            e.printStackTrace();
        }
    }

    private void initListeners() {
        cityList.setOnItemClickListener(new CityChooseItemClickListener(this));
        distList.setOnItemClickListener(new CityItemClickListener(this));
        distNextList.setOnItemClickListener(new DistrictItemClickListener(this));
    }

    @Override
    protected void onSearchClick(View v) {
        super.onSearchClick(v);
        // Checks run in the order province, city, district, and the first missing level decides
        // the toast.
        if(selectedCity == null) {
            ToastUtils.showToast(context, "亲，请选择省");
        } else if(selectedDist == null) {
            ToastUtils.showToast(context, "亲，请选择市");
        } else if(selectedDistNext == null) {
            ToastUtils.showToast(context, "亲，请选择区/县");
        } else {
            Intent data = new Intent();
            // These extra keys must match those read in ReleaseJobAddrActivity.onActivityResult,
            // which also expects result code 200.
            data.putExtra("regionCity", selectedCity);
            data.putExtra("regionDist", selectedDist);
            data.putExtra("regionDistnext", selectedDistNext);
            this.setResult(200, data);
            this.finish();
        }
    }


}
