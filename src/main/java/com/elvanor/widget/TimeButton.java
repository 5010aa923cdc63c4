/*
 * A Button that, once clicked, stays disabled for duration milliseconds while a CountDownTimer
 * rewrites its text every second, then enables itself again and shows textBefore. onClick stores
 * the end time in the static endTimes map under the view id before it starts the timer.
 * restoreState reads that entry so a rebuilt button can run out the remaining time.
 * onDetachedFromWindow cancels the timer but leaves the entry in place.
 */
package com.elvanor.widget;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import java.util.HashMap;
import java.util.Map;

/**
 * 获取验证码的倒计时按钮：点击后在 duration 内不可再点，显示剩余秒数加 textAfter，结束后恢复 textBefore。
 * 倒计时的结束时刻按按钮 id 记在静态表里，界面重建后由 restoreState 接着走完。
 */
public class TimeButton extends Button implements View.OnClickListener {
	private static Map<Integer, Long> endTimes = new HashMap<Integer, Long>();
	private long duration = 60000L;
	private String textBefore = "获取验证码";
	private String textAfter = "秒后重新获取";
	private View.OnClickListener listener;
	private Countdown countdown;

	public TimeButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Registers itself through super, because the override below only stores the caller's
		// listener, so every click starts the countdown before the caller's listener runs.
		super.setOnClickListener(this);
	}

	public TimeButton setTextBefore(String text) {
		textBefore = text;
		if (countdown == null) {
			setText(text);
		}
		return this;
	}

	public TimeButton setTextAfter(String text) {
		textAfter = text;
		return this;
	}

	public TimeButton setDuration(long duration) {
		this.duration = duration;
		return this;
	}

	/**
	 * 界面重建时调用：上次的倒计时尚未结束则接着走完
	 */
	public void restoreState(Bundle savedInstanceState) {
		Long end = endTimes.get(getId());
		// Resumes only an end time still in the future: an end 25000 ms ahead restarts a 25-second
		// countdown.
		if (end != null && end > System.currentTimeMillis()) {
			start(end - System.currentTimeMillis());
		}
	}

	@Override
	public void setOnClickListener(View.OnClickListener l) {
		listener = l;
	}

	@Override
	public void onClick(View v) {
		endTimes.put(getId(), System.currentTimeMillis() + duration);
		start(duration);
		if (listener != null) {
			listener.onClick(v);
		}
	}

	private void start(long millis) {
		setEnabled(false);
		countdown = new Countdown(millis);
		countdown.start();
	}

	@Override
	protected void onDetachedFromWindow() {
		if (countdown != null) {
			countdown.cancel();
		}
		super.onDetachedFromWindow();
	}

	private class Countdown extends CountDownTimer {
		Countdown(long millis) {
			super(millis, 1000);
		}

		@Override
		public void onTick(long millisUntilFinished) {
			// Integer division floors, so 59400 ms left shows 59.
			setText(millisUntilFinished / 1000 + textAfter);
		}

		@Override
		public void onFinish() {
			countdown = null;
			setEnabled(true);
			setText(textBefore);
		}
	}
}
