// Stands in for the Baidu map SDK's BaiduMapPoiSearch (plain stand-in): the Baidu Map app is never installed here,
// so opening a search fails as the SDK does then.
package com.baidu.mapapi.utils.poi;

import android.content.ActivityNotFoundException;
import android.content.Context;

public class BaiduMapPoiSearch {
	public static boolean openBaiduMapPoiNearbySearch(PoiParaOption option, Context context) {
		throw new ActivityNotFoundException("Baidu Map app is not installed or too old");
	}
}
