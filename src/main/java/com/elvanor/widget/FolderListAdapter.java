/*
 * Adapter for the folder popup, built on ReversedListAdapter. Each row shows a folder's name, its
 * first image and its image count.
 */
package com.elvanor.widget;

import android.content.Context;

import com.elvanor.R;
import com.elvanor.adapter.ReversedListAdapter;
import com.elvanor.adapter.ViewHolder;
import com.elvanor.entity.ImageFloder;

import java.util.List;

class FolderListAdapter extends ReversedListAdapter<ImageFloder>{

	final FolderListPop folderListPop;

	FolderListAdapter(FolderListPop folderListPop, Context context, List list, int layoutId) {
		super(context,list,layoutId);
		this.folderListPop = folderListPop;
	}

	@Override
	public void bindView(ViewHolder holder, ImageFloder object) {
		holder.setText2(R.id.id_dir_item_name,  object.getName());
		 holder.loadImage(R.id.id_dir_item_image, object.getFirstImagePath());
		 // Appends a fixed one-character suffix to the count, e.g. a count of 12 shows as "12"
		 // followed by that character.
		 holder.setText2(R.id.id_dir_item_count, object.getCount()+"张");
	}

}
