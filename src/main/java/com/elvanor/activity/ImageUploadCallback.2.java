package com.elvanor.activity;

import com.elvanor.entity.ResponceInfo;
import com.elvanor.http.ApiRequest;
import com.elvanor.image.JsonUtil;
import com.elvanor.imageloader.UploadCallback;
import com.elvanor.util.AppConfig;
import com.elvanor.util.ToastUtils;

/**
 * imageKey is matched against uploadedPaths entries "1" to "4" to choose which image field gets
 * the first returned file name.
 */
class ImageUploadCallback implements UploadCallback {

	final String imageKey;
	final UploadingActivity activity;
	
	ImageUploadCallback(UploadingActivity activity, String imageKey) {
		this.activity = activity;
		this.imageKey = imageKey;
	}
	
	@Override
	public void onUploadResult(String serializeData, boolean isOriginal, Object extra) {
		// A null payload counts as a failed upload, and the toast wording follows the current
		// pickIndex.
		if (serializeData != null) {
			ResponceInfo ri = JsonUtil.fromJson(serializeData);
			if ("succ".equals(ri.status)) {
				// An empty fileNames list leaves both the image fields and uploadCount unchanged.
				if (ri.result.fileNames.size() > 0) {
					if (imageKey.equals(activity.uploadedPaths.get("1"))) {
						activity.idCardImage = ri.result.fileNames.get(0);
					} else if (imageKey.equals(activity.uploadedPaths.get("2"))) {
						activity.idBackCardImage = ri.result.fileNames.get(0);
					} else if (imageKey.equals(activity.uploadedPaths.get("3"))) {
						activity.studentCardImage = ri.result.fileNames.get(0);
					} else if (imageKey.equals(activity.uploadedPaths.get("4"))) {
						activity.studentBackCardImage = ri.result.fileNames.get(0);
					}
					
					// uploadCount drops only on a successful response with at least one file name.
					// ModifyUserTask starts only when it reaches exactly 0, so any failed upload
					// leaves the profile unsubmitted.
					activity.uploadCount--;
					AppConfig.logError(activity.className, activity.currentIndex + "====I====pc_num===" + activity.uploadCount);
					if (activity.uploadCount == 0) {
						// 提交
						ModifyUserTask modifyUserTask = new ModifyUserTask(activity);
						modifyUserTask.execute();
					}
				}
			} else {
				ApiRequest.handleResponse(activity.context, ri);
			}
		} else {
			if (activity.pickIndex == 1) {
				ToastUtils.showToast(activity.context, "亲，身份证正面上传失败");
			} else if (activity.pickIndex == 2) {
				ToastUtils.showToast(activity.context, "亲，身份证反面上传失败");
			} else if (activity.pickIndex == 3) {
				ToastUtils.showToast(activity.context, "亲，学生证正面上传失败");
			} else if (activity.pickIndex == 4) {
				ToastUtils.showToast(activity.context, "亲，学生证反面上传失败");
			}
		}
	}

}
