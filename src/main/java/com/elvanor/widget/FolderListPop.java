/*
 * Popup listing image folders, built on DataPopBase. Rows come from FolderListAdapter, and a row
 * click reaches the registered OnFolderSelectListener through FolderItemClickListener.
 */
package com.elvanor.widget;

import android.view.View;
import android.widget.ListView;

import com.elvanor.R;
import com.elvanor.entity.ImageFloder;

import java.util.List;

public class FolderListPop extends DataPopBase<ImageFloder>{
	/**
	 * Package-private so FolderItemClickListener can read it; while it is null, row clicks do
	 * nothing.
	 */
	OnFolderSelectListener folderListener;
	private ListView folderListView;
	public FolderListPop(int width, int height, List<ImageFloder> items,
			View anchor) {
		super(anchor, width, height, true, items);
	}
	
	@Override
	public void initViews() {
		folderListView=(ListView) findView(R.id.id_list_dir);
		folderListView.setAdapter(new FolderListAdapter(this,context,items,R.layout.list_dir_item));

	}

	@Override
	public void loadData() {
	}

	@Override
	protected void bindData(Object... params) {
		
	}

	public void setOnFolderSelectListener(OnFolderSelectListener folderListener) {
		
		this.folderListener = folderListener;
	}

	@Override
	public void initListeners() {
		// Uses folderListView, so initViews must already have run.
		folderListView.setOnItemClickListener(new FolderItemClickListener(this));
	}
	
}
