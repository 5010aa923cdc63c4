/*
 * Reacts to any change in a compound button's checked state by opening the list activity's gender
 * popup, sized from the current display width. The new checked value itself is not used.
 */
package com.elvanor.activity;

import android.widget.CompoundButton;

/**
 * 筛选
 */
class CheckedFilterListener implements CompoundButton.OnCheckedChangeListener{
	final ZhaoShiListActivity activity;
	
	CheckedFilterListener(ZhaoShiListActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		int width = activity.getWindowManager().getDefaultDisplay().getWidth();
		activity.showSexPopup(activity.context, activity.headCheck, activity.sexText,width);
	}

}
