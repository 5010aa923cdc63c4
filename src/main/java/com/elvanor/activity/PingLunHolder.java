/*
 * Holds the views of one comment row, filled by xUtils view injection from the ViewInject ids. The
 * parent field ties the holder to the adapter that created it. Every annotated id must exist in
 * the inflated row layout for its field to be set.
 */
package com.elvanor.activity;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvanor.R;
import com.lidroid.xutils.view.annotation.ViewInject;

class PingLunHolder {

	final ReleaseJobPingLunAdapter parent;
	PingLunHolder(ReleaseJobPingLunAdapter parent) {
		this.parent = parent;
	}
	@ViewInject(R.id.tv_name)
	public TextView nameText;
	@ViewInject(R.id.iv_ping_header)
	public ImageView headerImage;
	@ViewInject(R.id.tv_content)
	public TextView contentText;
	@ViewInject(R.id.tv_leve)
	TextView levelText;
	@ViewInject(R.id.tv_huifu)
	TextView replyText;
	@ViewInject(R.id.tv_line)
	TextView lineText;
	@ViewInject(R.id.tv_school)
	public TextView schoolText;
	@ViewInject(R.id.ll_more_huifu)
	LinearLayout moreReplyLayout;
}
