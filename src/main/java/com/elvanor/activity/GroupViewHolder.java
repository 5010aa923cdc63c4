package com.elvanor.activity;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvanor.R;

/**
 * Views of one comment row, paired by layout id; the ids match ChildViewHolder.
 */
class GroupViewHolder {
    @com.a.a.h.a.d(a = R.id.iv_ping_header) public ImageView avatar;
    @com.a.a.h.a.d(a = R.id.tv_name) public TextView name;
    @com.a.a.h.a.d(a = R.id.tv_school) public TextView school;
    @com.a.a.h.a.d(a = R.id.tv_content) public TextView content;

    @com.a.a.h.a.d(a = R.id.tv_line) TextView lineView;
    /**
     * Always hidden for comments; only the last reply shows it.
     */
    @com.a.a.h.a.d(a = R.id.ll_more_huifu) LinearLayout moreLayout;
    @com.a.a.h.a.d(a = R.id.tv_huifu) TextView replyButton;

    final PingLunAdapter adapter;

    GroupViewHolder(PingLunAdapter adapter) {
        this.adapter=adapter;
    }
}
