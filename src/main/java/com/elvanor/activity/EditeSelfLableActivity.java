/*
 * Custom label entry screen that returns the typed label to its caller when the header confirm
 * action is used. Text of up to 6 characters is returned with result code 1005 under the "lable"
 * extra. Empty text closes the screen without setting a result. Longer text gives a toast, and the
 * screen stays open.
 */
package com.elvanor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.elvanor.R;
import com.elvanor.util.StringUtil;
import com.elvanor.util.SystemUtils;
import com.elvanor.util.ToastUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

public class EditeSelfLableActivity extends BaseActivity {

	@ViewInject(R.id.ed_lable)
	private EditText lableEdit;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.edite_self_lable);
		setHeaderTitle("自定义标签");
		setLeft2Visible(false);
		setRightVisible(false);
		setRight1Visible(true);
		setHeaderBackground(getResources().getDrawable(R.drawable.release_sure));
		initView();
	}

	private void initView() {

	}

	@Override
	protected void onSearchClick(View v) {
		super.onSearchClick(v);
		// Empty passes the first check, so the screen closes. For example, "abcdef" (6) is
		// returned, while "abcdefg" (7) goes to the toast branch.
		if (StringUtil.isEmpty(lableEdit.getText().toString())
				|| lableEdit.getText().toString().length()<=6) {
			SystemUtils.hideKeyboard(this);
			Intent intent = new Intent();
			// Only non-empty text sets a result; empty input leaves the default result and sends
			// no data.
			if(!StringUtil.isEmpty(lableEdit.getText().toString()))
			{	
				intent.putExtra("lable", lableEdit.getText().toString());
				setResult(1005, intent);
			}
			finish();
		} else {
			ToastUtils.showToast(context, "亲，字数不能超过6个");
		}
	}

}
