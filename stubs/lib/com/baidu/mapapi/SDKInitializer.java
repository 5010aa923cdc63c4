// Stands in for the Baidu map SDK's SDKInitializer (plain stand-in): there is nothing to set up.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
	public static void initialize(Context context) {
	}
}
