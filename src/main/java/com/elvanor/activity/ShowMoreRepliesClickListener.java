/*
 * Starts loading more replies for one comment. It stores the comment's position and id on the
 * activity, sets pageIndex to the last loaded reply's id as a cursor, and runs ReplyListTask.
 */
package com.elvanor.activity;

import android.view.View;

import com.elvanor.entity.JobPingLun;
import com.elvanor.entity.PingLinHui;

import java.util.List;

class ShowMoreRepliesClickListener implements View.OnClickListener {
    final ReleaseJobPingLunAdapter adapter;
    final int groupPosition;

    ShowMoreRepliesClickListener(ReleaseJobPingLunAdapter adapter, int groupPosition) {
        this.adapter = adapter;
        this.groupPosition = groupPosition;
    }

    @Override
    public void onClick(View v) {
        adapter.activity.replyIndex = groupPosition;
        List<PingLinHui> twoReplies = adapter.activity.pingLuns.get(groupPosition).twoReplies;
        // Reset to 0 first, so a null or empty reply list sends 0; replies with ids 11 and 14 send
        // 14.
        adapter.activity.pageIndex = 0;
        if (twoReplies != null && twoReplies.size() > 0)
            adapter.activity.pageIndex = twoReplies.get(twoReplies.size() - 1).id;
        adapter.activity.pageSize4 = adapter.activity.pingLuns.get(groupPosition).id;
        new ReplyListTask(adapter.activity).execute();
    }
}
