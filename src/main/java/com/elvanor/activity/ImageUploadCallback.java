package com.elvanor.activity;

import com.elvanor.entity.ResponceInfo;
import com.elvanor.imageloader.UploadCallback;
import com.elvanor.image.JsonUtil;
import com.elvanor.http.ApiRequest;
import com.elvanor.util.AppConfig;
import com.elvanor.util.ToastUtils;

/**
 * Called once per uploaded image; counts finished uploads in pendingCount and stores the first
 * file name of each as image1, image2 and so on. Built for UploadingActivity, it takes the
 * ID/student card path instead.
 * imageKey is matched against uploadedPaths entries "1" to "4" to choose which image field gets
 * the first returned file name.
 */
class ImageUploadCallback implements UploadCallback {
	final ReleaseJobNextActivity activity;
	final String imageKey;
	final UploadingActivity uploadingActivity;

	ImageUploadCallback(ReleaseJobNextActivity activity) {
		this.activity = activity;
		this.imageKey = null;
		this.uploadingActivity = null;
	}

	ImageUploadCallback(UploadingActivity activity, String imageKey) {
		this.activity = null;
		this.uploadingActivity = activity;
		this.imageKey = imageKey;
	}

	@Override
	public void onUploadResult(String result, boolean b, Object obj) {
		if (uploadingActivity != null) {
			onCardUploadResult(result, b, obj);
			return;
		}
		if (result != null) {
			final ResponceInfo rs = JsonUtil.fromJson(result);
			if ("succ".equals(rs.status)) {
				if (rs.result.fileNames.size() > 0) {
					// Every outcome, whether success, empty list, failure or null result, advances
					// pendingCount, so the batch can still reach the submit check.
					activity.pendingCount++;
					switch (activity.pendingCount) {
						case 1:
							activity.imageParams.put("image1", rs.result.fileNames.get(0));
							break;
						case 2:
							activity.imageParams.put("image2", rs.result.fileNames.get(0));
							break;
						case 3:
							activity.imageParams.put("image3", rs.result.fileNames.get(0));
							break;
						case 4:
							activity.imageParams.put("image4", rs.result.fileNames.get(0));
							break;
						default:
							break;
					}
				} else activity.pendingCount++;
			} else {
				activity.pendingCount++;
				ApiRequest.handleResponse(activity.context, rs);
			}
		} else activity.pendingCount++;
		// Submits once all images have reported or after the fourth; pendingCount goes back to 0 so
		// the next batch starts at image1.
		if (activity.pendingCount == activity.imagePaths.size()
				|| activity.pendingCount == 4) {
			AppConfig.logError(activity.className, "=======if=======");
			new ReleaseJobSubmitTask(activity).execute();
			activity.pendingCount = 0;
		}
	}

	private void onCardUploadResult(String serializeData, boolean isOriginal, Object extra) {
		final UploadingActivity activity = uploadingActivity;
		// A null payload counts as a failed upload, and the toast wording follows the card that
		// imageKey belongs to.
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
			if (imageKey.equals(activity.uploadedPaths.get("1"))) {
				ToastUtils.showToast(activity.context, "亲，身份证正面上传失败");
			} else if (imageKey.equals(activity.uploadedPaths.get("2"))) {
				ToastUtils.showToast(activity.context, "亲，身份证反面上传失败");
			} else if (imageKey.equals(activity.uploadedPaths.get("3"))) {
				ToastUtils.showToast(activity.context, "亲，学生证正面上传失败");
			} else if (imageKey.equals(activity.uploadedPaths.get("4"))) {
				ToastUtils.showToast(activity.context, "亲，学生证反面上传失败");
			}
		}
	}

}
