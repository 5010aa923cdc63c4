/*
 * Comment editing screen for a job passed in as the serializable "job" extra. It mirrors the reply
 * screen: a length label against 200, a check for empty text when the header confirm action is
 * used, and a RemarkSubmitTask started with this activity when text is present. A loading popup
 * still showing is dismissed when the activity is destroyed.
 */
package com.elvanor.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvanor.R;
import com.elvanor.entity.Job;
import com.elvanor.util.StringUtil;
import com.elvanor.util.SystemUtils;
import com.elvanor.util.ToastUtils;
import com.elvanor.widget.ClickDismissPop;
import com.lidroid.xutils.view.annotation.ViewInject;

public class EdPingLunActivity extends BaseActivity implements TextWatcher {

	@ViewInject(R.id.ed_yijian)
	EditText contentEdit;

	@ViewInject(R.id.tv_yijian_num)
	private TextView wordCountText;

	@ViewInject(R.id.ll_yijian)
	private LinearLayout rootLayout;

	private View successView;

	private View failView;

	private Button backButton;

	private ClickDismissPop loadingPopup;

	/**
	 * Null if the starting intent carries no "job" extra.
	 */
	Job job;

	String content;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.yijian);
		setHeaderTitle("发表回复");
		setLeft2Visible(false);
		setRightVisible(false);
		setRight1Visible(true);
		initView();
		initListeners();
	}

	private void initView() {
		setHeaderBackground(getResources().getDrawable(R.drawable.release_sure));
		job = (Job) getIntent().getSerializableExtra("job");
		contentEdit.setHint("亲，尽情吐槽吧。");
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(LAYOUT_INFLATER_SERVICE);
		// Success and fail views are prepared up front; only the success view's back button is
		// wired here.
		successView = inflater.inflate(R.layout.yijian_succ, null);
		backButton = (Button) successView.findViewById(R.id.btn_back);
		failView = inflater.inflate(R.layout.tousu_succ, null);
	}

	private void initListeners() {
		backButton.setOnClickListener(this);
		contentEdit.addTextChangedListener(this);
		// Touches on the root layout go to HideKeyboardTouchListener, which is given this
		// activity.
		rootLayout.setOnTouchListener(new HideKeyboardTouchListener(this));
	}

	@Override
	protected void onSearchClick(View v) {
		super.onSearchClick(v);
		SystemUtils.hideKeyboard(this);
		// Empty text gives a toast and no task; any other text, even only spaces, starts the
		// submit unless StringUtil.isEmpty treats it as empty.
		if (StringUtil.isEmpty(contentEdit.getText().toString())) {
			ToastUtils.showToast(context, "亲，评论不得为空哦");
		} else {
			RemarkSubmitTask task = new RemarkSubmitTask(this);
			task.execute();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Prevents a popup still showing from staying attached to the destroyed window.
		if (loadingPopup != null && loadingPopup.isShowing()) {
			loadingPopup.dismiss();
		}
	}

	@Override
	public void afterTextChanged(Editable arg0) {
	}

	@Override
	public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// For example, 120 characters shows "120/200"; the counter does not block further input.
		this.wordCountText.setText(s.length() + "/200");
	}

}
