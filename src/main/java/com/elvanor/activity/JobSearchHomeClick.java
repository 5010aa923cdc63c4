/*
 * Click handler that starts HomeActivity from the job search screen; it passes no extras and does
 * not finish the search activity.
 */
package com.elvanor.activity;

import android.content.Intent;
import android.view.View;

class JobSearchHomeClick implements View.OnClickListener {
    final JobSearchActivity activity;

    JobSearchHomeClick(JobSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, HomeActivity.class);
        activity.startActivity(intent);
    }
}
