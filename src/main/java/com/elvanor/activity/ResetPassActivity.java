/*
 * Sets up the password-reset screen: a phone field, a captcha field, a new-password field, a code
 * button with a 60-second countdown, and a confirm button handled by ResetPassClickListener.
 */
package com.elvanor.activity;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import com.elvanor.R;
import com.elvanor.widget.ClearEditText;
import com.elvanor.widget.TimeButton;
import com.lidroid.xutils.view.annotation.ViewInject;

public class ResetPassActivity extends BaseActivity {
	
	@ViewInject(R.id.btn_sure)
	private Button btn_sure;
	@ViewInject(R.id.get_check_reset)
	private TimeButton get_check ;
	@ViewInject(R.id.ed_phone)
	public static EditText phoneEdit;
	@ViewInject(R.id.ed_captcha)
	ClearEditText captchaEdit;
	@ViewInject(R.id.ed_new_password)
	ClearEditText newPasswordEdit;
	
	String defaultPhone="13000000000";



	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.reset_pass);
		
		// 获取验证码 
		get_check.restoreState(savedInstanceState);
	    // 60 * 1000L is 60000 ms, a 60-second countdown between code requests.
	    get_check.setTextAfter("秒后重新获取").setTextBefore("获取验证码").setDuration(60 * 1000L);  
	    get_check.setOnClickListener(this);
		setHeaderTitle("找回密码");
		setRightVisible(false);
		inial();
		BindViews();
		
	}

	@Override
	protected void onDestroy() {
		// Checking the context keeps a newer instance's field intact if an older instance is
		// destroyed after the newer one was created.
		if (phoneEdit != null && phoneEdit.getContext() == this) {
			phoneEdit = null;
		}
		super.onDestroy();
	}

	private void inial() {
		
	}

	private void BindViews() {
		btn_sure.setOnClickListener(new ResetPassClickListener(this));
	}

}
