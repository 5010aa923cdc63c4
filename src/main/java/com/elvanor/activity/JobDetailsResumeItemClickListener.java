/*
 * Opens XiaoHuoBanJianLiActivity for the tapped row and passes that row's userId as the "userId"
 * extra. position indexes activity.userList directly, so each row must match the list entry at the
 * same index.
 */
package com.elvanor.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.elvanor.entity.PerUser;

class JobDetailsResumeItemClickListener implements AdapterView.OnItemClickListener {

    final JobDetailsActivity activity;

    JobDetailsResumeItemClickListener(JobDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(activity.context, XiaoHuoBanJianLiActivity.class);
        intent.putExtra("userId", activity.userList.get(position).userId);
        activity.startActivity(intent);
    }
}
