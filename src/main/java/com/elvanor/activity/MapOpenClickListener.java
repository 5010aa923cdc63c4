/*
 * A dialog button handler that closes the dialog, then hands the activity to the Baidu Map SDK
 * helper for getting the latest Baidu Map app.
 */
package com.elvanor.activity;

import android.content.DialogInterface;

import com.baidu.mapapi.utils.OpenClientUtil;

class MapOpenClickListener implements DialogInterface.OnClickListener {

    final ReleaseJobDetailActivity activity;

    MapOpenClickListener(ReleaseJobDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        OpenClientUtil.getLatestBaiduMapApp(activity);
    }
}
