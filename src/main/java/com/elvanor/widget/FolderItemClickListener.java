package com.elvanor.widget;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.elvanor.entity.ImageFloder;

class FolderItemClickListener implements OnItemClickListener{
	final FolderListPop folderListPop;

	FolderItemClickListener(FolderListPop folderListPop){this.folderListPop=folderListPop;}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// No listener means the click is ignored. The folder is the one the row shows (the list is
		// in reverse order).
		if (folderListPop.folderListener != null) {
			folderListPop.folderListener.onFolderSelected((ImageFloder) parent.getItemAtPosition(position));
		}
	}
	
}
