/*
 * Phone editing screen with a confirm button in the header; that button's clicks go to the
 * inherited onClick.
 */
package com.elvanor.activity;

import android.os.Bundle;

import com.elvanor.R;

public class EditPhoneActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.activity_edit_phone);
		setHeaderTitle("修改联系方式");
		setRight1Visible(true);
		setHeaderBackground(getResources().getDrawable(R.drawable.release_sure));
		headerView.rightButton.setOnClickListener(this);
	}

}
