/*
 * Counts image upload results for ZhaoShiYuLanActivity and starts PublishTask once enough have
 * arrived. Every callback advances activity.position by one, whatever the outcome. A successful
 * result stores its first returned file name under image1, image2 or image3, matching the new
 * position.
 */
package com.elvanor.activity;

import com.elvanor.image.JsonUtil;
import com.elvanor.entity.ResponceInfo;
import com.elvanor.imageloader.UploadCallback;
import com.elvanor.http.ApiRequest;
import com.elvanor.util.AppConfig;

class UploadCallback2 implements UploadCallback {
	final ZhaoShiYuLanActivity activity;

    UploadCallback2(ZhaoShiYuLanActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onUploadResult(String resultJson, boolean succ,
			Object userObj) {
		if (resultJson!=null) {
			ResponceInfo resultInfo=JsonUtil.fromJson(resultJson);
			if ("succ".equals(resultInfo.status)) {
				if (resultInfo.result.fileNames.size()>0) {
					 activity.position++;
					switch (activity.position) {
					case 1:
						activity.uploadedImages.put("image1", resultInfo.result.fileNames.get(0));
						break;
					case 2:
						activity.uploadedImages.put("image2", resultInfo.result.fileNames.get(0));
						break;
					case 3:
						activity.uploadedImages.put("image3", resultInfo.result.fileNames.get(0));
						break;

					default:
						break;
					}
				}else {
					 activity.position++;
				}
			}else {
				activity.position++;
				// 错误提示
				ApiRequest.handleResponse(activity.context, resultInfo);			
			}
		}else {
			activity.position++;
		}

		// Publishing starts when the count reaches imagePaths.size() or 3, and then position
		// resets to 0; for example, with two paths, the second result starts it.
		if (activity.position==activity.imagePaths.size()||activity.position==3) {
			//如果图片上传完毕，上传表单任务
			AppConfig.logError(activity.className, "=======if=======");
			new PublishTask(activity).execute();
			activity.position=0;
		}
		
	}

}
