/*
 * Receives each photo upload result for the publish screen and advances the activity's shared
 * counter once per call. This happens whether the upload succeeded, returned an error status,
 * returned no file names or gave no response. A successful upload stores its first file name under
 * image1, image2 or image3, chosen by the counter after incrementing, and PublishZhaoShiTask later
 * sends these. Error statuses are also passed to ApiRequest.handleResponse.
 */
package com.elvanor.activity;

import com.elvanor.entity.ResponceInfo;
import com.elvanor.http.ApiRequest;
import com.elvanor.imageloader.UploadCallback;
import com.elvanor.image.JsonUtil;
import com.elvanor.util.AppConfig;

class PublishImageUploadCallback implements UploadCallback {
    final FaBuZhaoShiActivity activity;

    PublishImageUploadCallback(FaBuZhaoShiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUploadResult(String response, boolean success, Object extra) {
        // A null response is still counted, so one failed upload does not hold back publishing.
        if (response != null) {
            ResponceInfo info = JsonUtil.fromJson(response);
            if ("succ".equals(info.status)) {
                if (info.result.fileNames.size() > 0) {
                    activity.counter = activity.counter + 1;
                    // Slots follow arrival order, not upload order, so the first result back
                    // becomes image1. Counts above 3 store nothing.
                    switch (activity.counter) {
                        case 1:
                            activity.imageMap.put("image1", info.result.fileNames.get(0));
                            break;
                        case 2:
                            activity.imageMap.put("image2", info.result.fileNames.get(0));
                            break;
                        case 3:
                            activity.imageMap.put("image3", info.result.fileNames.get(0));
                            break;
                        default:
                            break;
                    }
                } else {
                    activity.counter = activity.counter + 1;
                }
            } else {
                activity.counter = activity.counter + 1;
                ApiRequest.handleResponse(activity.context, info);
            }
        } else {
            activity.counter = activity.counter + 1;
        }

        // Publishes once every photo (not the "add" tile) has reported, or at the third result
        // even if more remain. With 2 photos it fires at 2. The reset to 0 lets a later attempt
        // count again.
        if (activity.counter == activity.imageUrls.size() - (activity.imageUrls.contains("add") ? 1 : 0)
                || activity.counter == 3) {
            AppConfig.logError(activity.className, "=======if=======");
            new PublishZhaoShiTask(activity).execute();
            activity.counter = 0;
        }
    }
}
