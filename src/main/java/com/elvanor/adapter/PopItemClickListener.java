/*
 * Toggles the single selection in a ReleasePopAdapter. Clicking an unselected row stores its
 * position and passes the adapter's items to updateData. Clicking the selected row resets
 * selectedPosition to -1 and grays its text directly.
 */
package com.elvanor.adapter;

import android.view.View;
import android.widget.TextView;

import com.elvanor.R;

class PopItemClickListener implements View.OnClickListener {
	final int position;
	final TextView textView;
	final ReleasePopAdapter owner;

	PopItemClickListener(ReleasePopAdapter adapter, int position, TextView textView) {
		owner = adapter;
		this.position = position;
		this.textView = textView;
	}

	@Override
	public void onClick(View v) {	
		if (owner.selectedPosition != position) {
			owner.selectedPosition = position;
			owner.updateData(owner.items);
		} else {
			owner.selectedPosition = -1;
			textView.setTextColor(owner.context.getResources().getColor(R.color.qianhui));
		}
	}

}
