/*
 * Runnable that asks HorizontalListView for a new layout pass when run.
 */
package com.elvanor.widget;

class HorizontalListLayoutTask implements Runnable {

	final HorizontalListView listView;

	HorizontalListLayoutTask(HorizontalListView listView) {
		this.listView = listView;
	}

	@Override
	public void run() {
		listView.requestLayout();
	}

}
