/*
 * Lays adapter rows side by side and scrolls them horizontally. Touches feed a GestureDetector. A
 * fling starts the Scroller, and each onLayout reads its position into currentX and clamps it to
 * 0..maxX. Each onLayout then removes rows that moved out, adds rows at either edge and places
 * them. Removed rows go to removedViews and return to getView for reuse. When dataChanged is set,
 * the next layout rebuilds every row at the same offset.
 */
package com.elvanor.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.Scroller;

import java.util.LinkedList;
import java.util.Queue;

/**
 * A list that lays its rows out side by side and scrolls horizontally. currentX is the scroll
 * offset that gestures ask for; the next layout pass moves the rows there.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {

	ListAdapter adapter;
	/**
	 * Adapter position of the row just left of the first shown child, or -1 when no row remains on
	 * that side.
	 */
	int leftViewIndex = -1;
	/**
	 * Adapter position of the next row to add on the right. It equals getCount() once the last row
	 * has been added.
	 */
	private int rightViewIndex = 0;
	int currentX;
	/**
	 * Offset the children are currently laid out for. The gap between currentX and this value is
	 * the pending move.
	 */
	private int shownX;
	/**
	 * Largest allowed offset. It stays Integer.MAX_VALUE until the last row has been added and
	 * measured.
	 */
	private int maxX = Integer.MAX_VALUE;
	/**
	 * Left x of the first child, negative while that child is partly scrolled off.
	 */
	private int displayOffset = 0;
	private Scroller scroller;
	private GestureDetector gesture;
	private Queue<View> removedViews = new LinkedList<View>();
	OnItemSelectedListener onItemSelectedListener;
	OnItemClickListener onItemClickListener;
	OnItemLongClickListener onItemLongClickListener;
	boolean dataChanged = false;
	private DataSetObserver dataObserver = new HorizontalListDataObserver(this);

	public HorizontalListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	private synchronized void initView() {
		leftViewIndex = -1;
		rightViewIndex = 0;
		displayOffset = 0;
		currentX = 0;
		shownX = 0;
		maxX = Integer.MAX_VALUE;
		scroller = new Scroller(getContext());
		gesture = new GestureDetector(getContext(), new HorizontalListGestureListener(this));
	}

	@Override
	public void setOnItemSelectedListener(OnItemSelectedListener listener) {
		onItemSelectedListener = listener;
	}

	@Override
	public void setOnItemClickListener(OnItemClickListener listener) {
		onItemClickListener = listener;
	}

	@Override
	public void setOnItemLongClickListener(OnItemLongClickListener listener) {
		onItemLongClickListener = listener;
	}

	@Override
	public ListAdapter getAdapter() {
		return adapter;
	}

	@Override
	public View getSelectedView() {
		return null;
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		if (this.adapter != null) {
			this.adapter.unregisterDataSetObserver(dataObserver);
		}
		this.adapter = adapter;
		// reset then drops every child and all scroll state, so a new adapter starts at offset 0.
		this.adapter.registerDataSetObserver(dataObserver);
		reset();
	}

	synchronized void reset() {
		initView();
		removeAllViewsInLayout();
		requestLayout();
	}

	@Override
	public void setSelection(int position) {
	}

	private void addAndMeasureChild(View child, int viewPos) {
		LayoutParams params = child.getLayoutParams();
		if (params == null) {
			params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
		}
		addViewInLayout(child, viewPos, params, true);
		// Rows are measured with AT_MOST against the list's own size, so wrap_content rows take
		// their natural width.
		child.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.AT_MOST),
				MeasureSpec.makeMeasureSpec(getHeight(), MeasureSpec.AT_MOST));
	}

	@Override
	protected synchronized void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		if (adapter == null) {
			return;
		}
		if (dataChanged) {
			// The offset is saved before initView zeroes it. With shownX at 0, dx becomes -oldX,
			// so the rows are refilled and placed at the old scroll position.
			int oldX = shownX;
			initView();
			removeAllViewsInLayout();
			currentX = oldX;
			dataChanged = false;
		}
		// While a fling runs, the scroller's current position replaces currentX.
		if (scroller.computeScrollOffset()) {
			currentX = scroller.getCurrX();
		}
		if (currentX <= 0) {
			currentX = 0;
			scroller.forceFinished(true);
		}
		if (currentX >= maxX) {
			currentX = maxX;
			scroller.forceFinished(true);
		}
		// dx is how far the rows move. E.g. shownX 100 and currentX 160 give dx -60, a shift of 60
		// px to the left.
		int dx = shownX - currentX;
		removeNonVisibleItems(dx);
		fillList(dx);
		positionItems(dx);
		shownX = currentX;
		if (!scroller.isFinished()) {
			// A running fling posts another pass, which repeats until the scroller finishes or an
			// edge stops it.
			post(new HorizontalListLayoutTask(this));
		}
	}

	private void fillList(int dx) {
		View child = getChildAt(getChildCount() - 1);
		int rightEdge = child != null ? child.getRight() : 0;
		// Adds rows on the right while the right edge, after the move, is still inside the view.
		while (rightEdge + dx < getWidth() && rightViewIndex < adapter.getCount()) {
			child = adapter.getView(rightViewIndex, removedViews.poll(), this);
			addAndMeasureChild(child, -1);
			rightEdge += child.getMeasuredWidth();
			if (rightViewIndex == adapter.getCount() - 1) {
				// maxX becomes the offset at which the last row's right edge meets the view's
				// edge. E.g. shownX 0, rows totalling 900 and width 600 give 300, and rows
				// narrower than the view give 0.
				maxX = Math.max(shownX + rightEdge - getWidth(), 0);
			}
			rightViewIndex++;
		}
		child = getChildAt(0);
		int leftEdge = child != null ? child.getLeft() : 0;
		// Adds rows on the left while a gap would open at x 0. Each new row's width moves
		// displayOffset back.
		while (leftEdge + dx > 0 && leftViewIndex >= 0) {
			child = adapter.getView(leftViewIndex, removedViews.poll(), this);
			addAndMeasureChild(child, 0);
			leftEdge -= child.getMeasuredWidth();
			leftViewIndex--;
			displayOffset -= child.getMeasuredWidth();
		}
	}

	private void removeNonVisibleItems(int dx) {
		View child = getChildAt(0);
		// A child leaves on the left once its right edge after the move is at or before 0. Its
		// width is added to displayOffset so the next row keeps its place.
		while (child != null && child.getRight() + dx <= 0) {
			displayOffset += child.getMeasuredWidth();
			removedViews.offer(child);
			removeViewInLayout(child);
			leftViewIndex++;
			child = getChildAt(0);
		}
		child = getChildAt(getChildCount() - 1);
		// A child leaves on the right once its left edge reaches the width. rightViewIndex steps
		// back so that row can be added again.
		while (child != null && child.getLeft() + dx >= getWidth()) {
			removedViews.offer(child);
			removeViewInLayout(child);
			rightViewIndex--;
			child = getChildAt(getChildCount() - 1);
		}
	}

	private void positionItems(int dx) {
		if (getChildCount() > 0) {
			// Rows are placed in a line starting at displayOffset shifted by dx, at the top, each
			// with its measured size.
			displayOffset += dx;
			int left = displayOffset;
			for (int i = 0; i < getChildCount(); i++) {
				View child = getChildAt(i);
				int childWidth = child.getMeasuredWidth();
				child.layout(left, 0, left + childWidth, child.getMeasuredHeight());
				left += childWidth;
			}
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		boolean handled = super.dispatchTouchEvent(ev);
		// The detector sees every event even when a child handled it, so gestures are caught over
		// rows that consume touches.
		handled |= gesture.onTouchEvent(ev);
		return handled;
	}

	boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		synchronized (this) {
			// The fling starts at currentX and is bounded to 0..maxX. Velocity is negated because
			// a leftward swipe, with negative velocityX, must raise the offset.
			scroller.fling(currentX, 0, (int) -velocityX, 0, 0, maxX, 0, 0);
		}
		requestLayout();
		return true;
	}

	boolean onDown(MotionEvent e) {
		// A new touch stops a running fling where it is.
		scroller.forceFinished(true);
		return true;
	}
}
