/*
 * Callback through which FolderListPop reports the folder the user picked.
 */
package com.elvanor.widget;

import com.elvanor.entity.ImageFloder;

/**监听在ListView里面选择对应的Item*/
public interface OnFolderSelectListener {

	public void onFolderSelected(ImageFloder folder);
}
