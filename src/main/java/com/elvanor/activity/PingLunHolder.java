package com.elvanor.activity;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvanor.R;

/**
 * View holder for one comment row of the parent adapter; each annotated field is tied to the
 * resource id given in its annotation.
 */
class PingLunHolder {

	final ReleaseJobPingLunAdapter parent;
	PingLunHolder(ReleaseJobPingLunAdapter parent) {
		this.parent = parent;
	}
	@com.a.a.h.a.d(a = R.id.tv_name)
	public TextView nameText;
	@com.a.a.h.a.d(a = R.id.iv_ping_header)
	public ImageView headerImage;
	@com.a.a.h.a.d(a = R.id.tv_content)
	public TextView contentText;
	@com.a.a.h.a.d(a = R.id.tv_leve)
	TextView levelText;
	@com.a.a.h.a.d(a = R.id.tv_huifu)
	TextView replyText;
	@com.a.a.h.a.d(a = R.id.tv_line)
	TextView lineText;
	@com.a.a.h.a.d(a = R.id.tv_school)
	public TextView schoolText;
	@com.a.a.h.a.d(a = R.id.ll_more_huifu)
	LinearLayout moreReplyLayout;
}
