/*
 * Holds one comment row's views, filled by xUtils injection from the parent_item layout and stored
 * as the row's tag so recycled rows reuse it.
 */
package com.elvanor.activity;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvanor.R;
import com.lidroid.xutils.view.annotation.ViewInject;

class GroupViewHolder {
    @ViewInject(R.id.iv_ping_header) public ImageView avatar;
    @ViewInject(R.id.tv_name) public TextView name;
    @ViewInject(R.id.tv_school) public TextView school;
    @ViewInject(R.id.tv_content) public TextView content;

    /**
     * These are per-row layout fields: the adapter hides the line on the first group and always
     * hides the load-more area in group rows.
     */
    @ViewInject(R.id.tv_line) TextView lineView;
    @ViewInject(R.id.ll_more_huifu) LinearLayout moreLayout;
    @ViewInject(R.id.tv_huifu) TextView replyButton;

    final PingLunAdapter adapter;

    GroupViewHolder(PingLunAdapter adapter) {
        this.adapter=adapter;
    }
}
