/*
 * Opens PerLoginActivity from the given context; the menu listener calls it when nobody is logged
 * in.
 */
package com.elvanor.util;

import android.content.Context;
import android.content.Intent;

import com.elvanor.activity.PerLoginActivity;

/**
 * 跳转至登录页
 */
public class LoginActivityLauncher {
	public static void startLoginActivity(Context context) {
		context.startActivity(new Intent(context,
				PerLoginActivity.class));
	}
}
