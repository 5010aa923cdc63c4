/*
 * Shows a Baidu map view centred on a point passed in the launching intent, or a default map when
 * no point is given. The MapView is built in code so its initial status can be set through
 * BaiduMapOptions, and is then added to the content container.
 */
package com.elvanor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;

import com.baidu.mapapi.map.BaiduMapOptions;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.elvanor.R;
import com.lidroid.xutils.view.annotation.ViewInject;

/**
 * 地图位置页面
 */
public class BaiDuMapActivity extends BaseActivity {
    @ViewInject(R.id.bmapView)
    private MapView mapView;

    protected void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);
        setContentLayout(R.layout.baidu_map);
        Intent intent = getIntent();
        if (intent.hasExtra("x") && intent.hasExtra("y")) {
            Bundle bundle = intent.getExtras();
            // Extra "y" is used as latitude and "x" as longitude, because LatLng takes latitude
            // first. Both extras must be present, otherwise the default map is shown.
            LatLng latLng = new LatLng(bundle.getDouble("y"), bundle.getDouble("x"));
            MapStatus.Builder builder = new MapStatus.Builder();
            builder.target(latLng);
            MapStatus ms = builder.build();
            BaiduMapOptions option = new BaiduMapOptions().mapStatus(ms);
            mapView = new MapView(this, option);
        } else {
            mapView = new MapView(this, new BaiduMapOptions());
        }
        ((ViewGroup) findViewById(R.id.content)).addView(mapView);
        setRightVisible(false);
    }
}
