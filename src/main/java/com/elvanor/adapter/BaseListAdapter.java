/*
 * Supplies the shared list adapter plumbing. The constructor caches the layout inflater, the
 * JobApp singleton and its DbUtils handle. getCount and getItem answer from the held list, and
 * getView passes every row to the subclass's getItemView. updateData swaps in a new list and tells
 * attached views to redraw.
 */
package com.elvanor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.elvanor.app.JobApp;
import com.elvanor.util.AppConfig;
import com.lidroid.xutils.DbUtils;

import java.util.List;

/**
 * Base adapter holding the item list; subclasses build each row in getItemView().
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {
	
	protected final String tag = getClass().getSimpleName();
	public Context context;
	protected LayoutInflater inflater;
	public List<T> items;
	protected JobApp app;
	protected DbUtils dataCache;

	public BaseListAdapter(Context context, List<T> items) {
		this.context = context;
		this.inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.items = items;
		this.app = JobApp.getInstance();
		dataCache = app.getDbManager();

	}

	@Override
	public int getCount() {

		// A null list counts as zero rows, so the view shows nothing instead of failing.
		return items != null ? items.size() : 0;
	}

	@Override
	public T getItem(int position) {

		return items == null ? null : items
				.get(position);
	}

	@Override
	public long getItemId(int position) {

		// Row ids are plain positions, so an id names a slot, not a particular item, and changes
		// when updateData replaces the list.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		return this.getItemView(convertView, position);
	}

	protected abstract View getItemView(View convertView, int position);

	public void updateData(List<T> items){
		AppConfig.logError("responce", "==========update=========");
		// The list is stored by reference, so later changes the caller makes to that same list
		// show up on the next redraw.
		this.items = items;
		this.notifyDataSetInvalidated();
		this.notifyDataSetChanged();
	}
}
