/*
 * Consumes every group click in the detail screen's expandable list, so tapping a header never
 * expands or collapses its group.
 */
package com.elvanor.activity;

import android.view.View;
import android.widget.ExpandableListView;

class NoExpandGroupClickListener implements ExpandableListView.OnGroupClickListener {

	final ZhaoShiDetailActivity activity;

	NoExpandGroupClickListener(ZhaoShiDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public boolean onGroupClick(ExpandableListView parent, View v,
			int groupPosition, long id) {
		// 消费点击，分组不折叠
		return true;
	}
	
}
