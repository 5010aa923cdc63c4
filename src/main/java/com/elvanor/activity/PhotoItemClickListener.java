/*
 * Click handler for one cell of EditImageAdapter's image grid. Tapping an image opens
 * BigImgActivity at that position, tapping the "add" placeholder opens the picture dialog, and the
 * delete button removes that entry from the activity's imageUrls.
 */
package com.elvanor.activity;

import android.content.Intent;
import android.view.View;

import com.elvanor.R;

import java.util.ArrayList;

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
			// "add" marks the placeholder cell, which opens the picker instead of the viewer.
			if (!"add".equals(owner.items.get(position))) {
				Intent intent = new Intent(owner.activity,
						BigImgActivity.class);
				intent.putExtra("from", 0);
				intent.putExtra("num", position);
				intent.putExtra("url", owner.activity.imageUrls);
				owner.activity.startActivity(intent);

			} else {
				owner.activity.showPicDialog();
			}

			break;

		case R.id.id_item_select:
			// After the removal an "add" placeholder is appended unless the list already ends with
			// one, so the grid keeps its add cell.
			owner.activity.imageUrls.remove(owner.activity.imageUrls
					.get(position));
			if (!"add".equals(owner.activity.imageUrls.get(owner.activity.imageUrls
					.size() - 1)))
				owner.activity.imageUrls.add("add");
			owner.updateData(owner.activity.imageUrls);
			// A size of 1 means only the placeholder is left, so the list is replaced with an
			// empty one, the grid is hidden and the empty-state hint is shown.
			if (owner.activity.imageUrls.size() == 1) {
				owner.activity.imageUrls = new ArrayList<String>();
				owner.activity.picGrid.setVisibility(View.GONE);
				owner.activity.picHint.setVisibility(View.VISIBLE);
				owner.activity.picCountHint.setVisibility(View.GONE);
			}

			break;
		}
	}
}
