/*
 * A dialog button handler that dismisses the dialog and then calls
 * OpenClientUtil.getLatestBaiduMapApp, passing the activity as its context.
 */
package com.elvanor.activity;

import android.content.DialogInterface;

import com.baidu.mapapi.utils.OpenClientUtil;

class JobDetailsMapAppDialogListener implements DialogInterface.OnClickListener {

    final JobDetailsActivity activity;

    JobDetailsMapAppDialogListener(JobDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // 打开最新的地图客户端进行下载
        OpenClientUtil.getLatestBaiduMapApp(activity);

    }
}
