/*
 * Shows the current user's bound phone number in two text views. The replace button opens
 * PinlessNewPhoneActivity with that number under the "myphone" extra, and the header's left view
 * gets a CloseClickListener built from this activity.
 */
package com.elvanor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.elvanor.R;
import com.lidroid.xutils.view.annotation.ViewInject;

public class ManageIdActivity extends BaseActivity {
	@ViewInject(R.id.bt_replace_phone_num)
	private Button replacePhoneButton;
	@ViewInject(R.id.tv_bound_phone)
	private TextView boundPhoneView;
	@ViewInject(R.id.tv_bound_phone1)
	private TextView boundPhoneView1;
	private String phone;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.activity_manage_id);
		setHeaderTitle("账号管理");
		phone = app.getPerUser().phone;
		boundPhoneView.setText(phone);
		boundPhoneView1.setText(phone);
		headerView.leftView.setOnClickListener(new CloseClickListener(this));
		bindListeners();
	}

	private void bindListeners() {
		replacePhoneButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bt_replace_phone_num:
			// The number read in onCreate is passed on, so the next screen knows which phone is
			// being replaced.
			Intent intent = new Intent(this, PinlessNewPhoneActivity.class);
			intent.putExtra("myphone", phone);
			startActivity(intent);
			break;
		}
	}
}
