/*
 * Receives the result of a photo upload started from MyJianLiEditeActivity. On a success status
 * with at least one file name, the first name goes to headPath when photoType is 1 and to
 * studentCard otherwise. A later save sends these values.
 */
package com.elvanor.activity;

import com.elvanor.entity.ResponceInfo;
import com.elvanor.image.JsonUtil;
import com.elvanor.http.ApiRequest;
import com.elvanor.imageloader.UploadCallback;
import com.elvanor.util.ToastUtils;

class JianLiEditUploadCallback implements UploadCallback {

    final MyJianLiEditeActivity activity;

    JianLiEditUploadCallback(MyJianLiEditeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUploadResult(String result, boolean status, Object obj) {
        // A null result means the upload failed. The toast text then depends on photoType.
        if (result != null) {
            ResponceInfo responceInfo = JsonUtil.fromJson(result);
            if ("succ".equals(responceInfo.status)) {
                // A success with an empty fileNames list changes nothing.
                if (responceInfo.result.fileNames.size() > 0) {
                    if (activity.photoType == 1) {
                        activity.headPath = responceInfo.result.fileNames.get(0);
                    } else {
                        activity.studentCard = responceInfo.result.fileNames.get(0);
                    }
                }
            } else {
                ApiRequest.handleResponse(activity.context, responceInfo);
            }
        } else {
            if (activity.photoType == 1) {
                ToastUtils.showToast(activity.context, "亲，头像上传失败");
            } else {
                ToastUtils.showToast(activity.context, "亲，学生证上传失败");
            }
        }
    }
}
