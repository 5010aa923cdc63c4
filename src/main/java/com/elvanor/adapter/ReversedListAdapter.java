/*
 * Serves a list in reverse order through a shared ViewHolder helper. getView gets or builds a
 * holder for the configured layout via ViewHolder.get. It then has the subclass's bindView fill
 * that holder with the item at the mirrored index, and returns the holder's view.
 */
package com.elvanor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * @ClassName: com.elvanor.adapter.ReversedListAdapter.java
 * @Description: 逆序列表适配器
 */
public abstract class ReversedListAdapter<T> extends BaseAdapter {
	protected List<T> items;
	protected LayoutInflater inflater;
	protected Context context;
	protected final int layoutId;

	public ReversedListAdapter(Context context, List<T> items, int layoutId) {
		this.context = context;
		this.inflater = LayoutInflater.from(this.context);
		this.items = items;
		this.layoutId = layoutId;
	}

	@Override
	public int getCount() {
		// items must not be null here; unlike BaseListAdapter there is no null check.
		return this.items.size();
	}

	@Override
	public T getItem(int position) {
		// Position p maps to index size - 1 - p, so with five items position 0 reads index 4 and
		// position 4 reads index 0.
		return this.items.get(this.items.size() - 1 - position);
	}

	@Override
	public long getItemId(int position) {
		// The id is the displayed position, not the underlying list index returned through
		// getItem.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = this.createHolder(position, convertView, parent);
		this.bindView(viewHolder, this.getItem(position));
		return viewHolder.getConvertView();
	}

	private ViewHolder createHolder(int position, View convertView,
			ViewGroup parent) {
		return ViewHolder.get(this.context, convertView, parent, this.layoutId,
				position);
	}

	public abstract void bindView(ViewHolder holder, T newsRecord);
}
