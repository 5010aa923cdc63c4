/*
 * Copies the contact view's current text to the clipboard when clicked, using the activity's
 * context.
 */
package com.elvanor.activity;

import android.view.View;

import com.elvanor.util.IntentUtil;

class JobDetailsCopyContactListener implements View.OnClickListener {

    final JobDetailsActivity activity;

    JobDetailsCopyContactListener(JobDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Copies whatever contactTextView shows, including the "暂无" placeholder.
        IntentUtil.copyToClipboard(activity.contactTextView.getText(), activity.context);
    }
}
