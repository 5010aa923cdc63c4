package com.elvanor.activity;

import android.content.Intent;
import android.view.View;

import com.elvanor.R;

import java.util.ArrayList;

/**
 * Handles taps on one photo cell. The position is fixed when the listener is built, so each
 * listener only refers to the index its cell had at that time.
 */
class PhotoItemClickListener implements android.view.View.OnClickListener {
	final EditImageAdapter owner;
	final int position;

	PhotoItemClickListener(EditImageAdapter edi, int position) {
		owner = edi;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.id_item_image1:
			// The literal "add" marks the placeholder cell. Tapping it opens the photo popup
			// instead of the viewer.
			if (!"add".equals(owner.items.get(position))) {
				Intent intent = new Intent(owner.activity,
						BigImgActivity.class);
				intent.putExtra("from", 0);
				intent.putExtra("num", position);
				intent.putExtra("url", owner.activity.photoPaths);
				owner.activity.startActivity(intent);

			} else {
				owner.activity.showPhotoPopup();
			}

			break;

		case R.id.id_item_select:
			owner.activity.photoPaths.remove(owner.activity.photoPaths
					.get(position));
			// Put the "add" placeholder back at the end if the removed entry was the last real
			// one.
			if (!"add".equals(owner.activity.photoPaths.get(owner.activity.photoPaths
					.size() - 1)))
				owner.activity.photoPaths.add("add");
			owner.updateData(owner.activity.photoPaths);
			// A size of 1 means only the placeholder is left, so the grid is replaced by the empty
			// view.
			if (owner.activity.photoPaths.size() == 1) {
				owner.activity.photoPaths = new ArrayList<String>();
				owner.activity.photoLayout.setVisibility(View.GONE);
				owner.activity.emptyView.setVisibility(View.VISIBLE);
				owner.activity.photoCountView.setVisibility(View.GONE);
			}

			break;
		}
	}
}
