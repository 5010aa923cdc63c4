/*
 * Holds one child_item reply row's views. xUtils ViewUtils.inject fills them from the @ViewInject
 * ids, and the holder is stored as the row's tag for reuse in getChildView.
 */
package com.elvanor.activity;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvanor.R;
import com.lidroid.xutils.view.annotation.ViewInject;

class ReleaseJobPingLunChildHolder {

    final ReleaseJobPingLunAdapter adapter;

    @ViewInject(R.id.iv_ping_header)
    public ImageView headerImage;
    @ViewInject(R.id.tv_name)
    public TextView nameText;
    @ViewInject(R.id.tv_school)
    public TextView schoolText;
    @ViewInject(R.id.tv_content)
    public TextView contentText;
    /**
     * Always hidden by the adapter.
     */
    @ViewInject(R.id.tv_line)
    TextView line;
    @ViewInject(R.id.tv_huifu)
    TextView replyText;
    /**
     * Visible only on a group's last reply row.
     */
    @ViewInject(R.id.ll_more_huifu)
    LinearLayout moreRepliesLayout;

    ReleaseJobPingLunChildHolder(ReleaseJobPingLunAdapter adapter) {
        this.adapter = adapter;
    }
}
