/*
 * Removes the current job from the user's favorites. On success it sets the job's favoriteId to 0
 * and resets the favorite button's text, color and star icon to the not-favorited look. The
 * favorite id is part of the request path, so it is read when the task starts. Failed or null
 * responses go to ApiRequest.handleResponse and leave the button unchanged.
 */
package com.elvanor.activity;

import android.graphics.Color;
import android.graphics.drawable.Drawable;

import com.elvanor.R;
import com.elvanor.entity.ResponceInfo;
import com.elvanor.http.ApiRequest;
import com.elvanor.http.BaseRequestTask;
import com.elvanor.util.AppConfig;
import com.elvanor.util.ToastUtils;

class ZhaoShiCancelFavoriteTask extends BaseRequestTask {
    final ZhaoShiDetailActivity activity;

    ZhaoShiCancelFavoriteTask(ZhaoShiDetailActivity activity) {
        this.activity=activity;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // For example, favoriteId 42 gives the path /part/userService/cancelFavorite/42/sys.
        AppConfig.apiPath = "/part/userService/cancelFavorite/" + activity.job.favoriteId+ "/sys";
        formFields.put("terminal", AppConfig.terminal);
        formFields.put("token", "");
        paramList.add(headers);
        paramList.add(formFields);
    }

    @Override
    protected void onPostExecute(ResponceInfo result) {
        handleResult(result);
    }

    @Override
    protected void handleResult(ResponceInfo ri) {
        super.handleResult(ri);
        if (ri != null && "succ".equals(ri.status)) {
            ToastUtils.showToast(activity.context, "亲，您已成功取消收藏");
            // Zero is the value stored after a successful cancel.
            activity.job.favoriteId = 0;
            activity.shoucangButton.setText("收藏该职位");
            activity.shoucangButton.setTextColor(Color.WHITE);
            Drawable drawable2 = activity.getResources().getDrawable(R.drawable.white_five_xing);
            // setCompoundDrawables draws only a drawable that has bounds, so the bounds are set
            // first, sized to the drawable's own minimum width and height.
            drawable2.setBounds(0, 0, drawable2.getMinimumWidth(), drawable2.getMinimumHeight());
            activity.shoucangButton.setCompoundDrawables(drawable2, null, null, null);
        } else {
            ApiRequest.handleResponse(activity.context, ri);
        }
    }
}
