/*
 * Toggles selection of one picker image when its select icon is tapped, keeping the adapter's
 * selected list, the icon and the thumbnail overlay in step. It reports an empty selection to the
 * adapter's listener and shows a toast instead of adding once maxSelect is reached.
 */
package com.elvanor.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import com.elvanor.R;
import com.elvanor.util.ToastUtils;

class ImageSelectClickListener implements View.OnClickListener {
	final ImagePickerAdapter adapter;
	final String path;
	final ImageView selectView;
	final ImageView imageView;

	ImageSelectClickListener(ImagePickerAdapter adapter, String path, ImageView selectView, ImageView imageView) {
		this.adapter = adapter;
		this.path = path;
		this.selectView = selectView;
		this.imageView = imageView;
	}

	@Override
	public void onClick(View v) {
		// Runs on any tap while the list is empty, including the tap that then adds the first
		// path.
		if(adapter.selectedPaths != null && adapter.selectedPaths.size() == 0) {
			adapter.selectListener.onSelectionEmpty();
		}
		if(adapter.selectedPaths != null && adapter.selectedPaths.contains(adapter.baseDir + "/" + path)) {
			// Removing the only remaining path leaves the selection empty, so the listener is told
			// first.
			if (adapter.selectedPaths.size() == 1) {
				adapter.selectListener.onSelectionEmpty();
			}
			adapter.selectedPaths.remove(adapter.baseDir + "/" + path);
			selectView.setImageResource(R.drawable.picture_unselected);
			imageView.setColorFilter(null);
		} else {
			// With the default maxSelect of 4 and four paths held, a fifth tap only shows the
			// toast and adds nothing.
			if(adapter.selectedPaths != null && adapter.selectedPaths.size() == adapter.maxSelect) {
				ToastUtils.showToast(adapter.context, "最多选只能选" + adapter.maxSelect + "张");
			} else {
				adapter.selectedPaths.add(adapter.baseDir + "/" + path);
				selectView.setImageResource(R.drawable.pictures_selected);
				imageView.setColorFilter(Color.parseColor("#77000000"));
			}
		}
	}
}
