// Stands in for Android-PullToRefresh's PullToRefreshBase under its short name g of a shrunk build: the type the
// short listeners o and p receive; j() is onRefreshComplete.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public abstract class g<T extends View> extends LinearLayout {
	g(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public abstract void onRefreshComplete();

	public final void j() {
		onRefreshComplete();
	}
}
