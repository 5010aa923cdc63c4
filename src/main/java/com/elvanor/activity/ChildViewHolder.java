package com.elvanor.activity;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvanor.R;

/**
 * Views of one reply row, paired by layout id; the ids match GroupViewHolder.
 */
class ChildViewHolder {
    @com.a.a.h.a.d(a = R.id.iv_ping_header) public ImageView avatar;
    @com.a.a.h.a.d(a = R.id.tv_name) public TextView name;
    @com.a.a.h.a.d(a = R.id.tv_school) public TextView school;
    @com.a.a.h.a.d(a = R.id.tv_content) public TextView content;

    /**
     * Always hidden in reply rows.
     */
    @com.a.a.h.a.d(a = R.id.tv_line) TextView lineView;
    @com.a.a.h.a.d(a = R.id.ll_more_huifu) LinearLayout moreLayout;
    @com.a.a.h.a.d(a = R.id.tv_huifu) TextView replyButton;
    final PingLunAdapter adapter;

    ChildViewHolder(PingLunAdapter adapter) {
        this.adapter=adapter;
    }
}
