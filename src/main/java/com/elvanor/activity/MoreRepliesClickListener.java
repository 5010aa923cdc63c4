/*
 * Loads more replies for one comment by pointing the activity's anchorId and remarkId at that
 * comment and then starting ReplyListLoader.
 */
package com.elvanor.activity;

import android.view.View;

import com.elvanor.entity.PingLinHui;

import java.util.List;

class MoreRepliesClickListener implements View.OnClickListener {
    final PingLunAdapter adapter;
    final int position;

    MoreRepliesClickListener(PingLunAdapter adapter, int position) {
        this.adapter=adapter;
        this.position=position;
    }

    @Override
    public void onClick(View v) {
        adapter.activity.replyGroupPosition = position;
        List<PingLinHui> currentReplies = adapter.activity.comments.get(position).twoReplies;
        // The anchor is 0 for a null or empty reply list, and otherwise the last loaded reply's
        // id; e.g. replies 9, 7, 4 give 4.
        adapter.activity.anchorId = 0;
        if (currentReplies != null && currentReplies.size() > 0) {
            adapter.activity.anchorId = currentReplies.get(currentReplies.size() - 1).id;
        }
        adapter.activity.remarkId = adapter.activity.comments.get(position).id;
        new ReplyListLoader(adapter.activity).execute();

    }
}
