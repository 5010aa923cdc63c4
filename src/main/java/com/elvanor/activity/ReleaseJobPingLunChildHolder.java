package com.elvanor.activity;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvanor.R;

/**
 * Holds the views of one reply row. The adapter keeps it as the row's tag so recycled rows reuse
 * these references.
 */
class ReleaseJobPingLunChildHolder {

    final ReleaseJobPingLunAdapter adapter;

    @com.a.a.h.a.d(a = R.id.iv_ping_header)
    public ImageView headerImage;
    @com.a.a.h.a.d(a = R.id.tv_name)
    public TextView nameText;
    @com.a.a.h.a.d(a = R.id.tv_school)
    public TextView schoolText;
    @com.a.a.h.a.d(a = R.id.tv_content)
    public TextView contentText;
    @com.a.a.h.a.d(a = R.id.tv_line)
    TextView line;
    @com.a.a.h.a.d(a = R.id.tv_huifu)
    TextView replyText;
    /**
     * line, replyText and moreRepliesLayout are package-private because only the adapter touches
     * them.
     */
    @com.a.a.h.a.d(a = R.id.ll_more_huifu)
    LinearLayout moreRepliesLayout;

    ReleaseJobPingLunChildHolder(ReleaseJobPingLunAdapter adapter) {
        this.adapter = adapter;
    }
}
