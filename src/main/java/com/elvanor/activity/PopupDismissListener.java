/*
 * Unchecks the list activity's headCheck box when the popup it is attached to is dismissed,
 * keeping the box in step with the popup.
 */
package com.elvanor.activity;

import android.widget.PopupWindow;

class PopupDismissListener implements PopupWindow.OnDismissListener{
	final ZhaoShiListActivity activity;
	
	PopupDismissListener(ZhaoShiListActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onDismiss() {
		activity.headCheck.setChecked(false);
	}

}
