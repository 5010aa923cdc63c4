/*
 * Handles the result of a profile image upload. A pendingImageType of 1 means the avatar, and the
 * first returned file name goes into hobbyValue. Any other value means the student card, and the
 * name goes into birthPlace. ResumeSaveTask sends both fields later.
 */
package com.elvanor.activity;

import com.elvanor.entity.ResponceInfo;
import com.elvanor.http.ApiRequest;
import com.elvanor.image.JsonUtil;
import com.elvanor.imageloader.UploadCallback;
import com.elvanor.util.ToastUtils;

class ResumeUploadCallback implements UploadCallback {
    final MyJianLiActivity activity;

    ResumeUploadCallback(MyJianLiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUploadResult(String response, boolean flag, Object extra) {
        // A null response counts as a failed upload and shows a toast chosen by pendingImageType.
        // A non-null response is parsed, and a non-success status goes to handleResponse.
        if (response != null) {
            ResponceInfo responceInfo = JsonUtil.fromJson(response);
            if ("succ".equals(responceInfo.status)) {
                // An empty fileNames list leaves both fields unchanged.
                if (responceInfo.result.fileNames.size() > 0) {
                    if (activity.pendingImageType == 1) {
                        activity.hobbyValue = responceInfo.result.fileNames.get(0);
                    } else {
                        activity.birthPlace = responceInfo.result.fileNames.get(0);
                    }
                }
            } else {
                ApiRequest.handleResponse(activity.context, responceInfo);
            }
        } else {
            if (activity.pendingImageType == 1) {
                ToastUtils.showToast(activity.context, "亲，头像上传失败");
            } else {
                ToastUtils.showToast(activity.context, "亲，学生证上传失败");
            }
        }
    }
}
