/*
 * Relays adapter changes to HorizontalListView. A change marks the view's data dirty under the
 * view's lock, and an invalidation calls reset. Both cases then redraw the view and request a new
 * layout.
 */
package com.elvanor.widget;

import android.database.DataSetObserver;

class HorizontalListDataObserver extends DataSetObserver{

	final HorizontalListView listView;

	HorizontalListDataObserver(HorizontalListView listView) {
		this.listView = listView;
	}

	@Override
	public void onChanged() {
		synchronized(listView){
			listView.dataChanged = true;
		}
		listView.invalidate();
		listView.requestLayout();
	}

	@Override
	public void onInvalidated()  {
		listView.reset();
		listView.invalidate();
		listView.requestLayout();
	}		
}
