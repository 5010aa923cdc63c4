/*
 * Base activity that routes clicks from a shared header bar: the left button closes the activity,
 * and each other header control calls an empty hook that subclasses override.
 */
package com.elvanor.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.View.OnClickListener;

import com.elvanor.R;
import com.elvanor.app.JobApp;
import com.elvanor.widget.HeaderBar;

public class BaseActivity2 extends FragmentActivity implements OnClickListener {
	protected final String tag = getClass().getSimpleName();
	protected Context context = this;
	protected JobApp app = JobApp.getInstance();
	/**
	 * Nothing in this class assigns header, so a subclass must set it before any right, right2,
	 * right3, left2 or search click arrives, since those cases read its views.
	 */
	protected HeaderBar header;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * These helpers do nothing here, so calling them has no effect unless a subclass overrides
	 * them.
	 */
	protected void showToast(String text) {
	}

	protected void setLoading(boolean show) {
	}
	
	protected void setTitle(String title){
	}
	
	protected void setHeaderLeftVisible(boolean show) {
	}
	
	protected void setHeaderRightVisible(boolean show){
	}
	
	@Override
	public void onClick(View v) {
		// A click from any id other than the six listed falls through and is ignored.
		switch (v.getId()) {
		case R.id.ll_header_left:
			finish();
			break;
		case R.id.ll_header_right:
			onHeaderRightClick(header.rightButton);
			break;
		case R.id.re_header_right2:
			onHeaderRight2Click(header.right2Btn);
			break;
		case R.id.re_header_right3:
			onHeaderRight3Click(header.right3View);
			break;
		case R.id.ll_header_left2:
			onHeaderLeft2Click(header.left2View);
			break;
		case R.id.re_header_search:
			onHeaderSearchClick(header.searchView);
			break;
		}
	}
	
	protected void onHeaderSearchClick(View v){
		
	}
	
	protected void onHeaderLeft2Click(View v){
		
	}
	
	protected void onHeaderRightClick(View v){
		
	}
	
	protected void onHeaderRight2Click(View v){
		
	}
	
	protected void onHeaderRight3Click(View v){
		
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

}
