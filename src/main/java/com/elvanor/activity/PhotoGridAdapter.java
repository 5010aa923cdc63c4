/*
 * Shows the detail activity's photo URLs in a grid, one image per cell, reusing cells through a
 * GridViewHolder kept in the view tag. Each bind hides the select button and gives the image and
 * the button a new PhotoItemClickListener3 for that position; the listener then works on the
 * activity's photoList.
 */
package com.elvanor.activity;

import android.content.Context;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.elvanor.R;
import com.elvanor.adapter.BaseListAdapter;
import com.elvanor.storage.ImageLoader;
import com.elvanor.util.AppConfig;

import java.util.List;

public class PhotoGridAdapter extends BaseListAdapter<String>{
	/**
	 * This field is overwritten on every getItemView call and only refers to the cell being bound
	 * at that moment.
	 */
	private GridViewHolder holder;
	final ZhaoShiDetailActivity activity;

	public PhotoGridAdapter(ZhaoShiDetailActivity activity, Context c, List items) {
		super(c, items);
		this.activity = activity;
	}

	@Override
	protected View getItemView(View convertView, int position) {
		AppConfig.logError(tag, "=====getItemView=====");
		if (convertView == null) {
			holder = new GridViewHolder(this);
			convertView = inflater.inflate(R.layout.community_card_edite_item, null);
			holder.imageView = (ImageView) convertView.findViewById(R.id.id_item_image1);
			holder.selectButton = (ImageButton) convertView.findViewById(R.id.id_item_select);
			convertView.setTag(holder);
		} else {
			holder = (GridViewHolder) convertView.getTag();
		}
		ImageLoader.loadImageWithDefault(holder.imageView, items.get(position), "head");
		// The select button is hidden on every bind, so this grid shows photos without a remove
		// control.
		holder.selectButton.setVisibility(View.GONE);
		// Listeners are set again on each bind because a recycled cell may now show a different
		// position.
		bindClickListeners(holder.selectButton, position);
		bindClickListeners(holder.imageView, position);
		return convertView;
	}
	
	private void bindClickListeners(View view, int position){
		view.setOnClickListener(new PhotoItemClickListener3(this,position));
	}
	
}
