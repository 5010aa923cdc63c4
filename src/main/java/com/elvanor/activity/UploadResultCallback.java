/*
 * Handles an image upload result for PerInfoEditeActivity. On a successful response it stores the
 * first returned file name, as the head path when photoType is 1 and as the student card
 * otherwise. It then starts UserInfoSaveTask so the profile is saved with that name. A failed
 * status goes to ApiRequest.handleResponse.
 */
package com.elvanor.activity;

import com.elvanor.imageloader.UploadCallback;
import com.elvanor.image.JsonUtil;
import com.elvanor.entity.ResponceInfo;
import com.elvanor.http.ApiRequest;
import com.elvanor.util.ToastUtils;

class UploadResultCallback implements UploadCallback {
    
    final PerInfoEditeActivity activity;
    
    UploadResultCallback(PerInfoEditeActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onUploadResult(String result, boolean status, Object parames) {
        
        if (result != null) {
            ResponceInfo info = JsonUtil.fromJson(result);
            if ("succ".equals(info.status)) {
                // A success with no file names changes nothing and saves nothing.
                if (info.result.fileNames.size() > 0) {
                    if (activity.photoType == 1) {
                        activity.headPath = info.result.fileNames.get(0);
                    } else {
                        activity.studentCard = info.result.fileNames.get(0);
                    }
                    UserInfoSaveTask userInfoSaveTask = new UserInfoSaveTask(activity);
                    userInfoSaveTask.execute(new Void[0]);
                }

            } else {
                ApiRequest.handleResponse(activity.context, info);
            }
        } else {
            // A null result string counts as a failed upload, and the toast names either the
            // avatar or the student card depending on photoType.
            if (activity.photoType == 1) {
                ToastUtils.showToast(activity.context, "亲，头像上传失败");
            } else {
                ToastUtils.showToast(activity.context, "亲，学生证上传失败");
            }

        }
        
    }

}
