package com.elvanor.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.elvanor.R;

class CommentViewHolder {

    /**
     * Adapter that created this holder. It is kept as the tag of a job_pinglun_item row for reuse.
     */
    final JobCommentAdapter adapter;

    CommentViewHolder(JobCommentAdapter adapter) {
        this.adapter = adapter;
    }

    @com.a.a.h.a.d(a = R.id.iv_ping_header)
    public ImageView header;
    
    @com.a.a.h.a.d(a = R.id.tv_name)
    public TextView name;
    
    @com.a.a.h.a.d(a = R.id.tv_school)
    public TextView school;
    
    @com.a.a.h.a.d(a = R.id.tv_content)
    public TextView content;
    
    @com.a.a.h.a.d(a = R.id.tv_leve)
    public TextView level;
    
}
