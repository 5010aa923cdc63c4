/*
 * Handles the two buttons of the phone-conflict dialog that PhoneLoginTask shows. The first button
 * only closes the dialog. The second opens PerLoginActivity prefilled with the submitted phone
 * number.
 */
package com.elvanor.activity;

import android.content.Intent;

import com.elvanor.util.DialogClickCallback;

class LoginPromptListener implements DialogClickCallback {
	
	final PhoneLoginTask task;

	LoginPromptListener(PhoneLoginTask task) {
		this.task = task;
	}

	@Override
	public void onFirstButtonClick() {
		task.popupWindow.dismiss();
	}

	@Override
	public void onSecondButtonClick() {
		// 切换为现有的手机号登录
		Intent intent = new Intent(task.activity.context, PerLoginActivity.class);
		// The number is read from the task's headers, the same value that was sent in the failed
		// request.
		intent.putExtra("phone", task.headers.get("phone"));
		task.activity.startActivity(intent);
		task.popupWindow.dismiss();
	}
	
}
