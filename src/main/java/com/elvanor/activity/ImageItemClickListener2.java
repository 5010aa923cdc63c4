/*
 * Handles taps on a cell of ImageGridAdapter2. Tapping the "add" tile opens PhotoActivity with the
 * current paths, using request code 100 for the result. Tapping a picture opens BigImgActivity at
 * that position. Tapping the select button removes that path from ZhaoShiYuLanActivity.imagePaths
 * and refreshes the grid.
 */
package com.elvanor.activity;

import android.content.Intent;
import android.view.View;

import com.elvanor.R;

import java.util.ArrayList;

class ImageItemClickListener2 implements View.OnClickListener {
	final ImageGridAdapter2 adapter;
	final int position;
	
	ImageItemClickListener2(ImageGridAdapter2 imageGridAdapter, 
			int position) {
		adapter = imageGridAdapter;
		this.position = position;
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.id_item_image1:
			String imagePath=adapter.items.get(position);
			// 选择图片或查看大图
			if ("add".equals(imagePath)) {
				Intent choosePhoto=new Intent(adapter.context,PhotoActivity.class);
				// The "add" marker is removed first so that only real paths are sent to the
				// picker.
				adapter.activity.imagePaths.remove("add");
				if(adapter.activity.imagePaths==null){
					adapter.activity.imagePaths= new ArrayList<String>();
				}
				choosePhoto.putStringArrayListExtra("images",adapter.activity. imagePaths);
				adapter.activity.startActivityForResult(choosePhoto, 100);
			}else {
				Intent intent=new Intent(adapter.activity,BigImgActivity.class);
				intent.putExtra("from", 0);
				intent.putExtra("num", position);// 正在点击的位置
				intent.putExtra("url", adapter.activity.imagePaths);// 图片链接集合
				adapter.activity.startActivity(intent);
			}
			break;
		case R.id.id_item_select:
			// remove(Object) drops the first entry equal to the path at this position.
			adapter.activity.imagePaths.remove(adapter.activity.imagePaths.get(position));
			if (!"add".equals(adapter.activity.imagePaths.get(adapter.activity.imagePaths.size()-1))) {
				adapter.activity.imagePaths.add("add");
			}
			
			adapter.updateData(adapter.activity.imagePaths);
			// A size of 1 means only the "add" marker is left, so the list is reset to empty and
			// the grid is hidden.
			if (adapter.activity.imagePaths.size()==1) {
				adapter.activity.imagePaths=new ArrayList<String>();
				adapter.activity.picGrid.setVisibility(View.GONE);
			}
			break;
		default:
			break;
		}
	}
}
