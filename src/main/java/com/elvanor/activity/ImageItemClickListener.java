/*
 * Handles taps on one photo grid tile at a fixed position. Tapping the image opens the picker on
 * the add tile, or the full-size viewer on a photo; the delete button removes that path from the
 * activity's list and refreshes the grid.
 */
package com.elvanor.activity;

import android.content.Intent;
import android.view.View;

import com.elvanor.R;

import java.util.ArrayList;

class ImageItemClickListener implements View.OnClickListener {
	final ImageGridAdapter adapter;

	final int position;

	ImageItemClickListener(ImageGridAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.id_item_image1:
				if ("add".equals(adapter.items.get(position))) {
					adapter.activity.showPicDialog();
				} else {
					final Intent intent = new Intent(adapter.activity, BigImgActivity.class);
					intent.putExtra("from", 0);
					// num is the tapped position within the list passed as url.
					intent.putExtra("num", position);
					intent.putExtra("url", adapter.activity.imagePaths);
					adapter.activity.startActivity(intent);
				}
				break;
			case R.id.id_item_select:
				// Removes by value, so if the list holds duplicate paths, the first equal entry is
				// removed, which is not always the one at this position.
				adapter.activity.imagePaths.remove(adapter.activity.imagePaths.get(position));
				// Keeps an add tile at the end of the list after a removal.
				if (!"add".equals(adapter.activity.imagePaths.get(adapter.activity.imagePaths.size() - 1)))
					adapter.activity.imagePaths.add("add");
				adapter.updateData(adapter.activity.imagePaths);
				// A size of 1 means only the add marker is left; the adapter has already been
				// given the old list before the field is replaced with an empty one.
				if (adapter.activity.imagePaths.size() == 1) {
					adapter.activity.imagePaths = new ArrayList<>();
					adapter.activity.pictureGrid.setVisibility(View.GONE);
					adapter.activity.pictureGrid.setVisibility(View.VISIBLE);
				}
				break;
		}
	}
}
