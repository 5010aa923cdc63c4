/*
 * Edits the job's required head count. It prefills the input from the "num" extra, and on the
 * header confirm tap returns the typed text under "num" with result code 1005 before closing.
 */
package com.elvanor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.elvanor.R;
import com.elvanor.util.StringUtil;
import com.elvanor.util.SystemUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

/**
 * 发布找事人数
 */
public class ReleaseJobNumActivity extends BaseActivity {
	// 人数
	@ViewInject(R.id.ed_release_job_num)
	private EditText numInput;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.release_job_num);
		setHeaderTitle("找事人数");
		
		setLeft2Visible(false);
		setRightVisible(false);
		setRight1Visible(true);
		loadNum();
		bindListeners();
	}
	/**
	 * The header background becomes the release_sure image, and the input is prefilled only when
	 * "num" is non-empty.
	 */
	private void loadNum() {
		setHeaderBackground(getResources().getDrawable(R.drawable.release_sure));
		String num = getIntent().getStringExtra("num");
		if (!StringUtil.isEmpty(num)) {
			numInput.setText(num);
		}

	}
	private void bindListeners() {
	}

	/**
	 * 完成
	 */
	@Override
	protected void onSearchClick(View v) {
		super.onSearchClick(v);
		// 隐藏键盘
		SystemUtils.hideKeyboard(this);

		Intent data = new Intent();
		// 非空判断
		if (!StringUtil.isEmpty(numInput.getText().toString())) {
			data.putExtra("num", numInput.getText().toString());
			// setResult方法将返回值设置到resultCode和intent(里面包含数据)参数。
			setResult(1005, data);
		}
		finish();
	}



	@Override
	protected void onStart() {
		super.onStart();
	}
}
