/*
 * Gesture callbacks for HorizontalListView. Down and fling go back to the view, and scrolls shift
 * its currentX. Taps and long presses are hit-tested against the on-screen children to call the
 * view's item listeners.
 */
package com.elvanor.widget;

import android.graphics.Rect;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

class HorizontalListGestureListener extends GestureDetector.SimpleOnGestureListener {

	final HorizontalListView listView;

	HorizontalListGestureListener(HorizontalListView listView) {
		this.listView = listView;
	}

	@Override
	public boolean onDown(MotionEvent e) {
		return listView.onDown(e);		
	}
	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		return listView.onFling(e1,e2,velocityX,velocityY);
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		// distanceX is the previous x minus the current x, so dragging the finger left from 300 to
		// 280 adds 20 to currentX. The int cast truncates, so 2.7 adds 2. The lock is the same
		// monitor HorizontalListDataObserver uses.
		synchronized(listView){
			listView.currentX +=  (int)distanceX;
		}
        listView.requestLayout();
		return true;
	}

	@Override
	public boolean onSingleTapConfirmed(MotionEvent e) {
		for(int i = 0; i< listView.getChildCount(); i++){
			View child = listView.getChildAt(i);		
			if(isEventWithinView(e, child)){
				if(listView.onItemClickListener != null){
					// Child i maps to adapter position leftViewIndex + 1 + i, e.g. leftViewIndex 4
					// and the first child give position 5.
					listView.onItemClickListener.onItemClick(listView, child, listView.leftViewIndex + 1 + i , listView.adapter.getItemId(listView.leftViewIndex + 1 + i));
				}
				if(listView.onItemSelectedListener != null){
					listView.onItemSelectedListener.onItemSelected(listView, child, listView.leftViewIndex + 1 + i, listView.adapter.getItemId(listView.leftViewIndex + 1 + i));
				}
				break;
			}			
		}
		// Returns true even when no child was hit.
		return true;
	}

	@Override
	public void onLongPress(MotionEvent e) {
		int childCount = listView.getChildCount();
		for (int i = 0; i < childCount; i++) {
            View child = listView.getChildAt(i);		
			if(isEventWithinView(e,child)){
				if(listView.onItemLongClickListener!=null){
					listView.onItemLongClickListener.onItemLongClick(listView,child, listView.leftViewIndex + 1 + i , listView.adapter.getItemId(listView.leftViewIndex + 1 + i));
				}
				break;
			}						
		}
	}

	/**
	 * Both sides use screen coordinates (getLocationOnScreen and the raw event x/y). Rect.contains
	 * includes left and top but not right and bottom, so a child at x 100 with width 50 covers x
	 * 100 to 149.
	 */
	private boolean isEventWithinView(MotionEvent e, View child) {
		Rect viewRect = new Rect();						
		int[] childPosition = new int[2];
		child.getLocationOnScreen(childPosition);
		int left = childPosition[0];
		int right = left + child.getWidth();
		int top = childPosition[1];
		int bottom = top + child.getHeight();
		viewRect.set(left, top, right, bottom);										
		return viewRect.contains((int) e.getRawX(), (int) e.getRawY());
		
	}
}
