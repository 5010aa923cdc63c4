/*
 * Removes the clicked label from the adapter's list and from its selected list, then refreshes the
 * adapter. It resizes the grid through PickerDialogs.adjustGridHeight with 3 and asks the callback
 * adapter to redisplay source.
 */
package com.elvanor.adapter;

import android.view.View;

class LabelDeleteListener implements View.OnClickListener {
	final LabelAdapter2 owner;
	final int position;

	LabelDeleteListener(LabelAdapter2 owner, int position) {
		this.owner = owner;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// The label is looked up by position and then removed by value, so with duplicate labels
		// the first equal entry is the one removed.
		String label = this.owner.items.get(position);
		this.owner.items.remove(label);
		this.owner.updateData(owner.items);
		this.owner.manager.adjustGridHeight(owner.grid ,3);
		this.owner.selected.remove(label);
		owner.callback.updateData(owner.source);
	}
}
