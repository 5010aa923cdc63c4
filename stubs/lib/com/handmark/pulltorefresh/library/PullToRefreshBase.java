// Stands in for Android-PullToRefresh's PullToRefreshBase (small working replacement): a vertical LinearLayout
// holding a header and the refreshable view. A drag on the refreshable view that starts at one end of its content
// and is released more than the header height further reports a pull down (from the start) or a pull up (from the
// end) to the listener; the header shows until onRefreshComplete().
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

	public interface OnRefreshListener<V extends View> {
		void onRefresh(PullToRefreshBase<V> refreshView);
	}

	public interface OnRefreshListener2<V extends View> {
		void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

		void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
	}

	private final TextView headerView;
	private final int headerHeight;
	private final T refreshableView;
	private OnRefreshListener<T> onRefreshListener;
	private OnRefreshListener2<T> onRefreshListener2;
	private boolean refreshing;
	private float downY;
	private boolean readyForStart, readyForEnd;

	public PullToRefreshBase(Context context) {
		this(context, null);
	}

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		headerHeight = (int) (60 * context.getResources().getDisplayMetrics().density);
		headerView = new TextView(context);
		headerView.setGravity(Gravity.CENTER);
		headerView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, headerHeight));
		headerView.setVisibility(GONE);
		refreshableView = createRefreshableView(context, attrs);
		addHeader(headerView);
		super.addView(refreshableView, -1, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
	}

	/** Builds the view that scrolls. */
	protected abstract T createRefreshableView(Context context, AttributeSet attrs);

	/** Puts the header above the refreshable view. */
	protected void addHeader(View header) {
		super.addView(header, 0, header.getLayoutParams());
	}

	protected boolean isReadyForPullStart() {
		return !refreshableView.canScrollVertically(-1);
	}

	protected boolean isReadyForPullEnd() {
		return !refreshableView.canScrollVertically(1);
	}

	public final T getRefreshableView() {
		return refreshableView;
	}

	public boolean isRefreshing() {
		return refreshing;
	}

	public final void setOnRefreshListener(OnRefreshListener<T> listener) {
		onRefreshListener = listener;
		onRefreshListener2 = null;
	}

	public final void setOnRefreshListener(OnRefreshListener2<T> listener) {
		onRefreshListener2 = listener;
		onRefreshListener = null;
	}

	public void onRefreshComplete() {
		refreshing = false;
		headerView.setVisibility(GONE);
	}

	/** Children given in a layout go into the refreshable view. */
	@Override
	public void addView(View child, int index, ViewGroup.LayoutParams params) {
		((ViewGroup) refreshableView).addView(child, index, params);
	}

	/** Every touch passes here on its way to the refreshable view; onPullTouch follows it too. */
	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		boolean handled = super.dispatchTouchEvent(event);
		return onPullTouch(event) || handled;
	}

	/**
	 * Follows a drag and reports the pull when it is released far enough; true claims a gesture
	 * that may become a pull, so its later events come here too.
	 */
	private boolean onPullTouch(MotionEvent event) {
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downY = event.getY();
			readyForStart = !isRefreshing() && isReadyForPullStart();
			readyForEnd = !isRefreshing() && isReadyForPullEnd();
			return readyForStart || readyForEnd;
		case MotionEvent.ACTION_UP:
			float distance = event.getY() - downY;
			if (readyForStart && distance > headerHeight) {
				startRefresh(true);
			} else if (readyForEnd && -distance > headerHeight) {
				startRefresh(false);
			}
			readyForStart = readyForEnd = false;
			break;
		}
		return false;
	}

	/** Shows the header and tells the listener which end was pulled. */
	protected void startRefresh(boolean fromStart) {
		refreshing = true;
		headerView.setText(fromStart ? "正在刷新..." : "正在加载...");
		headerView.setVisibility(VISIBLE);
		if (onRefreshListener2 != null) {
			if (fromStart) {
				onRefreshListener2.onPullDownToRefresh(this);
			} else {
				onRefreshListener2.onPullUpToRefresh(this);
			}
		} else if (onRefreshListener != null) {
			onRefreshListener.onRefresh(this);
		}
	}
}
