/*
 * Shows a grid of label strings, each with a delete button visible only while editMode is true.
 * Every bind attaches a new LabelDeleteListener for the row's position. On click, that listener
 * removes the label from items and selected, resizes the grid and refreshes callback.
 * setGridManager and the selected, source and callback fields must be set before any delete is
 * clicked, since the listener uses them.
 */
package com.elvanor.adapter;

import android.content.Context;
import android.view.View;
import android.widget.GridView;

import com.elvanor.R;
import com.elvanor.ui.PickerDialogs;
import com.elvanor.util.AppConfig;
import com.lidroid.xutils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public class LabelAdapter2 extends BaseListAdapter<String> {
	private LabelViewHolder holder;
	public LabelAdapter callback;
	public boolean editMode = false;
	public ArrayList<String> selected;
	public List<String> source ;
	PickerDialogs manager;
	GridView grid;
	
	public LabelAdapter2(Context context, List<String> items) {
		super(context, items);
	}
	
	public void setGridManager(PickerDialogs manager, GridView grid){
		this.manager = manager;
		this.grid = grid;
	}

	@Override
	protected View getItemView(View convertView, int position) {
		final String label = items.get(position);
		if (convertView == null) {
			holder = new LabelViewHolder(this);
			convertView = inflater
					.inflate(R.layout.delete_lable_item, null);
			ViewUtils.inject(holder, convertView);
			convertView.setTag(holder);
		} else {
			holder = (LabelViewHolder) convertView.getTag();
		}
		holder.label.setText(label);
		
		AppConfig.logError(tag, position+"==========flag============="+editMode);
		
		// editMode is read on each bind, so after changing it the adapter has to be redrawn before
		// buttons show or hide.
		if(editMode){
			holder.deleteButton.setVisibility(View.VISIBLE);
		}else{
			holder.deleteButton.setVisibility(View.GONE);
		}
		
		// The listener is replaced on every bind so a recycled row deletes the label at its
		// current position, not the one it first showed.
		this.bindDeleteClick(holder, position);

		return convertView;
	}
	
	private void bindDeleteClick(LabelViewHolder holder,
			int position) {
		holder.deleteButton.setOnClickListener(new LabelDeleteListener(this, position));
	}
}
