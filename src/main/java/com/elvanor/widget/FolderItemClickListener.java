package com.elvanor.widget;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

class FolderItemClickListener implements OnItemClickListener{
	final FolderListPop folderListPop;

	FolderItemClickListener(FolderListPop folderListPop){this.folderListPop=folderListPop;}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// No listener means the click is ignored. position is used directly as the index into
		// items.
		if (folderListPop.folderListener != null) {
			folderListPop.folderListener.onFolderSelected(folderListPop.items.get(position));
		}
	}
	
}
