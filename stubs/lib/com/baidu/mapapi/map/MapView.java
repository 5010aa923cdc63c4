// Stands in for the Baidu map SDK's MapView (plain stand-in): a plain View that draws no map.
package com.baidu.mapapi.map;

import android.content.Context;
import android.view.View;

public class MapView extends View {
	public MapView(Context context, BaiduMapOptions options) {
		super(context);
	}
}
