package com.elvanor.imageloader;

public interface UploadCallback {
	/**
	 * 
	 * @param result 回调
	 * @param success 是否是正常完成状态
	 */
	public void onUploadResult(String result, boolean success, Object tag);
}
