package com.elvanor.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.PopupWindow;

import java.util.List;

/**
 * PopupWindow over a list of items: the subclass finds its views, sets its listeners and loads
 * its data once the content view is in place. A touch outside closes it.
 */
public abstract class DataPopBase<T> extends PopupWindow {
	protected Context context;
	protected View contentView;
	protected List<T> items;

	public DataPopBase(View contentView, int width, int height, boolean focusable, List<T> items) {
		super(contentView, width, height, focusable);
		this.contentView = contentView;
		this.context = contentView.getContext();
		this.items = items;
		setBackgroundDrawable(new ColorDrawable(0));
		setOutsideTouchable(true);
		initViews();
		initListeners();
		loadData();
	}

	public abstract void initViews();

	public abstract void initListeners();

	public abstract void loadData();

	protected abstract void bindData(Object... params);

	public View findView(int id) {
		return contentView.findViewById(id);
	}
}
