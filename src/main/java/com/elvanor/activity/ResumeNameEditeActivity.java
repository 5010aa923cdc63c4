/*
 * Edits one resume text field, with its behaviour chosen by the int extra "resultCode", which is
 * also returned as the result code. Code 1008 shows the second input group (ed_resume_shijian),
 * and every other code uses ed_resume_name. On confirm, code 1002 requires an email and 1003 a
 * phone number. The title comes from the "title" extra, the starting text from "name", and the
 * edited text goes back under "name".
 */
package com.elvanor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.elvanor.R;
import com.elvanor.util.StringUtil;
import com.elvanor.util.SystemUtils;
import com.elvanor.util.ToastUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

public class ResumeNameEditeActivity extends BaseActivity {
	@ViewInject(R.id.ed_resume_name)
	private EditText ed_resume_name;
	@ViewInject(R.id.ed_resume_shijian)
	private EditText ed_resume_shijian;
	@ViewInject(R.id.ll1)
	private LinearLayout ll1;
	@ViewInject(R.id.ll2)
	private LinearLayout ll2;
	/**
	 * Holds both the editing mode and the result code returned to the caller.
	 */
	private int resultType=0;
	private String name1="";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.resume_name_edite);
		setLeft2Visible(false);
		setRightVisible(false);
		inial();
		BindViews();
	}

	private void inial() {
		Intent intent =getIntent();
		setHeaderTitle(intent.getStringExtra("title"));
		setRight1Visible(true);
		setHeaderBackground(getResources().getDrawable(R.drawable.release_sure));
		resultType=intent.getIntExtra("resultCode", 0);
		String name=intent.getStringExtra("name");
		name1=name;
		// A null or empty "name" extra becomes "", so the field starts blank.
		if(StringUtil.isEmpty(name)){
			name1="";
		}
		// Only code 1008 changes group visibility; other codes keep the layout's default
		// visibility for ll1 and ll2.
		if(resultType==1008){
			ll1.setVisibility(View.GONE);
			ll2.setVisibility(View.VISIBLE);
			ed_resume_shijian.setText(name1);
			return ;
		}else{
			ed_resume_name.setText(name1);
		}


	}

	private void BindViews() {

	}

	@Override
	protected void onSearchClick(View v) {
		super.onSearchClick(v);
		// A failed format check shows a toast and keeps the screen open without a result.
		if(resultType==1002){
			if((!StringUtil.isEmail(ed_resume_name.getText().toString()))){
				ToastUtils.showToast(context, "亲，您的邮箱格式不正确");
				return ;
			}
		}else if(resultType==1003){
			if (!StringUtil.isPhone(ed_resume_name.getText().toString())) {
				ToastUtils.showToast(context, "亲，您的手机号格式不正确");
				return;
			}
		}
		// The keyboard is hidden before finish, while this activity still holds focus.
		SystemUtils.hideKeyboard(this);//隐藏键盘
		Intent intent=new Intent();
		// The field that is read must match the group that the setup code made visible for this
		// code, and empty text is returned as "".
		if(resultType==1008){
			intent.putExtra("name", StringUtil.isEmpty(ed_resume_shijian.getText().toString())?"":ed_resume_shijian.getText().toString());
		}else{
			intent.putExtra("name", StringUtil.isEmpty(ed_resume_name.getText().toString())?"":ed_resume_name.getText().toString());
		}

		setResult(resultType,intent);
		finish();
	}
}
