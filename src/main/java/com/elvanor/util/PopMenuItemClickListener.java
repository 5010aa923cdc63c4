/*
 * Handles taps on the rows of the popup menu built by PopMenuUtils, where position 0 is the first
 * row and 1 the second; other positions do nothing. Each row requires a logged-in user; otherwise
 * it shows a toast and opens the login screen, leaving the popup open. When logged in, row 0 opens
 * MyResumeActivity and row 1 opens MyJianLiActivity, and the shared static popup is dismissed.
 */
package com.elvanor.util;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.elvanor.activity.MyJianLiActivity;
import com.elvanor.activity.MyResumeActivity;
import com.elvanor.app.JobApp;

final class PopMenuItemClickListener implements AdapterView.OnItemClickListener {

	final Context context;

	PopMenuItemClickListener(Context context) {
		this.context = context;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if (position == 0) {// 扫一扫


			// isLoginState is the login check. ThirdLoginTask sets it to true after a
			// successful login.
			if (!JobApp.getInstance().isLoginState()) {
				ToastUtils.showToast(context, "亲，登录后才能签到");
				LoginActivityLauncher.startLoginActivity(context);

			} else {
				Intent intent = new Intent(JobApp.getInstance(), MyResumeActivity.class);
				// FLAG_ACTIVITY_NEW_TASK lets the start succeed when context is not an Activity.
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(intent);
				PopMenuUtils.popupWindow.dismiss();
			}
		} else if (position == 1) {// 发布找事

			if (!JobApp.getInstance().isLoginState()) {
				ToastUtils.showToast(context, "亲，登录后才能发布找事");
				LoginActivityLauncher.startLoginActivity(context);

			} else {
				Intent intent = new Intent(JobApp.getInstance(), MyJianLiActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(intent);
				PopMenuUtils.popupWindow.dismiss();
			}
		
		}

	}
}
