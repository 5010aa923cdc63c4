/*
 * Adds a tapped label to the adapter's selected labels, then redraws the label views. No label is
 * added once three are held, and labels already chosen are ignored.
 */
package com.elvanor.activity;

import android.view.View;
import android.widget.AdapterView;

import com.elvanor.util.ToastUtils;

class LabelItemClickListener implements AdapterView.OnItemClickListener {

	final ReleaseLablesActivity activity;
	LabelItemClickListener(ReleaseLablesActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if (activity.labelAdapter.selectedLabels.size() == 3) {
			ToastUtils.showToast(activity.context, "亲，最多选三个");
		} else {
			// Tapping a label that is already chosen does nothing, so this listener never
			// unselects a label.
			if (!activity.labelAdapter.selectedLabels.contains(activity.lables.get(position))) {
				activity.labelAdapter.selectedLabels.add(activity.lables.get(position));
				activity.refreshLabelViews();
			}
		}
	}
}
