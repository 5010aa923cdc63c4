/*
 * Every overload ends in the four-argument form, with force defaulting to true and showType to 1.
 * A toast is shown through the shared ToastBuilder.builder only when force is true, and context is
 * not passed on.
 */
package com.elvanor.util;

import android.content.Context;

import com.elvanor.app.ToastBuilder;

/**
 * 封装Toast方法.
 *
 */
public class ToastUtils {

	public static String logTag = "Utils";

	public static void showToast(Context context, String info) {
		showToast(context, info, true);
	}

	public static void showToast(Context context, String info, int showType) {
		showToast(context, info, true, showType);
	}

	public static void showToast(Context context, String info, boolean force) {
		showToast(context, info, force, 1);
	}

	public static void showToast(Context context, String info, boolean force,
								 int showType) {
		if (force) {
			ToastBuilder.builder.show(info, showType);
		}
	}
}
