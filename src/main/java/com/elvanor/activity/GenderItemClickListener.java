/*
 * Handles a choice in the list activity's gender popup. It dismisses the static popup, clears that
 * reference, unchecks the check box, marks the filter as changed and passes the choice to
 * setSexFilter. Positions 0 and 1 show an icon and no text; position 2 shows the text 不限 and no
 * background.
 */
package com.elvanor.activity;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.TextView;

import com.elvanor.R;

class GenderItemClickListener implements AdapterView.OnItemClickListener{
	final ZhaoShiListActivity activity;
	final CheckBox checkBox;
	final TextView textView;
	final Context context;
	
	GenderItemClickListener(ZhaoShiListActivity activity,CheckBox checkBox,TextView textView,Context context){
		this.activity = activity;
		this.checkBox = checkBox;
		this.textView = textView;
		this.context = context;
	}
	
	@Override
	public void onItemClick(AdapterView<?> adapter, View v, int pos, long id) {
		ZhaoShiListActivity.sexPopup.dismiss();
		// Clearing the static field means no dismissed popup stays referenced there.
		ZhaoShiListActivity.sexPopup = null;
		checkBox.setChecked(false);
		// Any position other than 0 to 2 only closes the popup and unchecks the box; filterChanged
		// is left as it was.
		switch (pos) {
		case 0:
			activity.filterChanged = true;
			textView.setText("");
			textView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.man));
			activity.setSexFilter("男");
			break;
		case 1:
			activity.filterChanged = true;
			textView.setText("");
			textView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.woman));
			activity.setSexFilter("女");
			break;
		case 2:
			activity.filterChanged = true;
			textView.setText("不限");
			textView.setBackgroundDrawable(null);
			activity.setSexFilter("不限");
			break;
		}
	}
	
}
