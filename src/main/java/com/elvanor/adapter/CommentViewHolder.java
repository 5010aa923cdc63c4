/*
 * Holds the views of one comment row, which ViewUtils.inject fills from their resource ids.
 * JobCommentAdapter makes one per inflated row, stores it as the row's tag and reads it back when
 * the row is reused.
 */
package com.elvanor.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.elvanor.R;
import com.lidroid.xutils.view.annotation.ViewInject;

class CommentViewHolder {

    final JobCommentAdapter adapter;

    CommentViewHolder(JobCommentAdapter adapter) {
        this.adapter = adapter;
    }

    @ViewInject(R.id.iv_ping_header)
    public ImageView header;
    
    @ViewInject(R.id.tv_name)
    public TextView name;
    
    @ViewInject(R.id.tv_school)
    public TextView school;
    
    @ViewInject(R.id.tv_content)
    public TextView content;
    
    @ViewInject(R.id.tv_leve)
    public TextView level;
    
}
