/*
 * Single-instance enum holding one reusable custom toast: init inflates its layout and must run
 * before show, as JobApp.onCreate does. show sets the text and duration, centers the toast and
 * displays it, skipping empty text.
 */
package com.elvanor.app;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.elvanor.R;

public enum ToastBuilder {
	builder;
	/** 自定义的Toast */
	private Toast toast;
	/** Toast自定义的View */
	private View toastView;
	/** Toast中的内容 */
	private TextView toastText;

	/** 初始化Toast */
	final void init(Context context) {
		toastView = LayoutInflater.from(context).inflate(R.layout.toast, null);
		toastText = (TextView) toastView.findViewById(R.id.tv_toast);
		toast = new Toast(context);
		toast.setView(toastView);
	}

	public void show(CharSequence text, int time) {
		if (text.length() == 0) {
			return;
		}
		toastText.setText(text);
		toast.setDuration(time);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}
}
