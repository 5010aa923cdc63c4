/*
 * Handles clicks in a photo grid cell, chosen by the clicked view's id. The select button removes
 * that photo from the activity's photoList, keeps an "add" entry at the end and hides the grid
 * when only that entry is left. Tapping an image opens PhotoActivity for the "add" entry and
 * BigImgActivity for a real photo.
 */
package com.elvanor.activity;

import android.content.Intent;
import android.view.View;

import com.elvanor.R;

import java.util.ArrayList;

class PhotoItemClickListener3 implements View.OnClickListener{
	final PhotoGridAdapter adapter;
	final int position;
	
	PhotoItemClickListener3(PhotoGridAdapter adapter, int position){
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.id_item_select:
			adapter.activity.photoList.remove(adapter.activity.photoList.get(position));
			// "add" is kept last so that a size of 1 below means no real photo remains; for
			// example, removing the photo from [photo, add] leaves [add] and hides the grid.
			if (!"add".equals(adapter.activity.photoList.get(adapter.activity.photoList.size() - 1))) {
				adapter.activity.photoList.add("add");
			}
			adapter.updateData(adapter.activity.photoList);
			if (adapter.activity.photoList.size() == 1) {
				adapter.activity.photoList = new ArrayList<String>();
				adapter.activity.headerHolder.photoGrid.setVisibility(View.GONE);
			}
			break;
		case R.id.id_item_image1:
			if ("add".equals(adapter.items.get(position))) {
				Intent intent = new Intent(adapter.context, PhotoActivity.class);
				// The add marker is taken out before the list is sent, and PhotoActivity is
				// started for a result with request code 100.
				adapter.activity.photoList.remove("add");
				if(null == adapter.activity.photoList){
					adapter.activity.photoList = new ArrayList<String>();
				}
				intent.putStringArrayListExtra("images", adapter.activity.photoList);
				adapter.activity.startActivityForResult(intent, 100);
			} else {
				Intent intent = new Intent(adapter.activity,BigImgActivity.class);
				// The tapped position is sent as num along with the whole list under url.
				intent.putExtra("from", 1);
				intent.putExtra("num", position);
				intent.putExtra("url", adapter.activity.photoList);
				adapter.activity.startActivity(intent);
			}
			break;

		}
	}
	
}
