/*
 * Dials the number shown in the activity's contact view when clicked. When the view shows the 暂无
 * placeholder, it instead closes the share popup if that popup exists and is open.
 */
package com.elvanor.activity;

import android.view.View;

import com.elvanor.util.SystemUtils;

class JobDetailsContactClickListener implements View.OnClickListener {
    final JobDetailsActivity activity;

    JobDetailsContactClickListener(JobDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!"暂无".equals(activity.contactTextView.getText().toString())) {
            SystemUtils.dialPhone(activity.context, activity.contactTextView.getText().toString());
        } else {
            if (activity.sharePopup != null && activity.sharePopup.isShowing()) {
                activity.sharePopup.dismiss();
            }
        }

    }
}
