/*
 * Edits a job name. The current name arrives in the "name" extra and is shown if it is non-empty,
 * a counter shows the typed length out of 15, and the header's right action returns the text to
 * the caller.
 */
package com.elvanor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.elvanor.R;
import com.elvanor.util.AppConfig;
import com.elvanor.util.StringUtil;
import com.elvanor.util.SystemUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

public class ReleaseJobNameActivity extends BaseActivity implements TextWatcher {
	@ViewInject(R.id.ed_release_name)
	private EditText nameEdit;
	@ViewInject(R.id.tv_release_num)
	private TextView countText;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.release_job_name);
		setHeaderTitle("找事名称");
		setLeft2Visible(false);
		setRightVisible(false);
		setRight1Visible(true);
		initName();
		addListeners();
	}	
	private void initName(){
		setHeaderBackground(getResources().getDrawable(R.drawable.release_sure));	
		String name=getIntent().getStringExtra("name");
		if (!StringUtil.isEmpty(name)){
			nameEdit.setText(name);
		}
	}
	private void addListeners(){
		nameEdit.addTextChangedListener(this);		
	}
	@Override
	protected void onStart() {		
		super.onStart();	
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	/**
	 * Hides the keyboard, then returns the text, which may be empty, under "releaseName" with
	 * result code 1001 and finishes; the caller must check for 1001 rather than RESULT_OK.
	 */
	@Override
	protected void onSearchClick(View v){
		super.onSearchClick(v);		
		SystemUtils.hideKeyboard(this);
		Intent intent=new Intent();
		intent.putExtra("releaseName", nameEdit.getText().toString());
		setResult(1001, intent);
		this.finish();
	}
	@Override
	public void afterTextChanged(Editable s) {
		AppConfig.logError(className, "=====afterTextChanged======");
	}
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		AppConfig.logError(className, "=====afterTextChanged====="+s);				
	}
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		AppConfig.logError(className, "=====afterTextChanged======"+s);		
		// The counter shows the current length, so seven characters give "7/15"; the other two
		// callbacks only log.
		countText.setText(s.length()+"/15");
	}
}
