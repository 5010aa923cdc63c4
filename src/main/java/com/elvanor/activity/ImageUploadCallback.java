package com.elvanor.activity;

import com.elvanor.entity.ResponceInfo;
import com.elvanor.imageloader.UploadCallback;
import com.elvanor.image.JsonUtil;
import com.elvanor.http.ApiRequest;
import com.elvanor.util.AppConfig;

/**
 * Called once per uploaded image; counts finished uploads in pendingCount and stores the first
 * file name of each as image1, image2 and so on.
 */
class ImageUploadCallback implements UploadCallback {
	final ReleaseJobNextActivity activity;

	ImageUploadCallback(ReleaseJobNextActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onUploadResult(String result, boolean b, Object obj) {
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
		// Submits once all images have reported or after the third; pendingCount goes back to 0 so
		// the next batch starts at image1.
		if (activity.pendingCount == activity.imagePaths.size()
				|| activity.pendingCount == 3) {
			AppConfig.logError(activity.className, "=======if=======");
			new ReleaseJobSubmitTask(activity).execute();
			activity.pendingCount = 0;
		}
	}
}
