/*
 * Binds one thumbnail row of an image picker over a list of file names under a base directory.
 * Each bind resets the row to its placeholder and unselected look, loads the image, and attaches a
 * select listener and a preview listener. The list of selected full paths is shared state:
 * ImageSelectClickListener adds and removes entries, ImageClickListener reads them, and bindView
 * uses them to restore the selected look on recycled rows.
 */
package com.elvanor.adapter;

import android.content.Context;
import android.graphics.Color;
import android.widget.ImageView;

import com.elvanor.R;

import java.util.ArrayList;
import java.util.List;

public class ImagePickerAdapter extends ReversedListAdapter<String>{
	/**
	 * Holds full paths in the form baseDir + "/" + item, not bare item names.
	 */
	public ArrayList<String> selectedPaths = new ArrayList<String>();
	SelectionListener selectListener;
	/**
	 * Upper bound on selectedPaths size, enforced when a new selection is tapped.
	 */
	public int maxSelect = 4;
	String firstPicked;
	String secondPicked;
	String fourthPicked;
	String baseDir;
	Context context4;
	public ImagePickerAdapter(Context context, List<String> items,
			int layoutId, String imgDir,SelectionListener selectListener) {
		super(context, items, layoutId);
		this.baseDir = imgDir;
		this.context4 = context;
		this.selectListener = selectListener;
	}
	
	
	@Override
	public void bindView(ViewHolder holder, final String item) {
		// Views are reused, so the placeholder, unselected icon and cleared filter must be reset
		// before the selected state is re-applied below.
		holder.setImageResource2(R.id.id_item_image, R.drawable.pictures_no);
		holder.setImageResource2(R.id.id_item_select, R.drawable.picture_unselected);
		holder.loadImage(R.id.id_item_image, baseDir + "/" +item);
		final ImageView imageView = (ImageView) holder.findView(R.id.id_item_image);
		final ImageView selectView = (ImageView) holder.findView(R.id.id_item_select);
		imageView.setColorFilter(null);
		
		selectView.setOnClickListener(new ImageSelectClickListener(this, item, selectView, imageView));
		imageView.setOnClickListener(new ImageClickListener(this, item));
		
		// A match on the full path restores the selected icon and the dark overlay.
		if (selectedPaths != null && selectedPaths.contains(baseDir + "/" + item)) {
			selectView.setImageResource(R.drawable.pictures_selected);
			imageView.setColorFilter(Color.parseColor("#77000000"));
		}
	}


}
