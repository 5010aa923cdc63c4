/*
 * Upload callback for MyResumeYuLanActivity. On a success status with at least one file name, the
 * first name becomes perUser.head. It then starts YuLanSaveTask in every case.
 */
package com.elvanor.activity;

import com.elvanor.entity.ResponceInfo;
import com.elvanor.http.ApiRequest;
import com.elvanor.image.JsonUtil;
import com.elvanor.imageloader.UploadCallback;
import com.elvanor.util.ToastUtils;

class YuLanPhotoUploadCallback implements UploadCallback {

    final MyResumeYuLanActivity activity;

    YuLanPhotoUploadCallback(MyResumeYuLanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUploadResult(String result, boolean status, Object obj) {
        if (result != null) {
            ResponceInfo responceInfo = JsonUtil.fromJson(result);
            if ("succ".equals(responceInfo.status)) {
                if (responceInfo.result.fileNames.size() > 0) {
                    activity.perUser.head = responceInfo.result.fileNames.get(0);
                }
            } else {
                ApiRequest.handleResponse(activity.context, responceInfo);
            }
        } else {
            ToastUtils.showToast(activity.context, "亲，头像上传失败");
        }
        // The save runs even after a failed upload, so perUser.head keeps its previous value in
        // that case.
        new YuLanSaveTask(activity).execute();
    }
}
