package com.elvanor.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvanor.R;

/**
 * Row view cache for MessageAdapter. Each field is named after the R.id given beside it.
 */
class MessageHolder {

	@com.a.a.h.a.d(a = R.id.iv_head)
	ImageView headImage;
	@com.a.a.h.a.d(a = R.id.tv_nick)
	TextView nickText;
	@com.a.a.h.a.d(a = R.id.tv_time)
	TextView timeText;
	@com.a.a.h.a.d(a = R.id.tv_content)
	TextView contentText;
	@com.a.a.h.a.d(a = R.id.iv_point)
	ImageView pointImage;
	@com.a.a.h.a.d(a = R.id.ll_note)
	LinearLayout noteLayout;

	/**
	 * The fields from here down belong to the user/system layout, and the ones above to the note
	 * layout.
	 */
	@com.a.a.h.a.d(a = R.id.re_user_sys)
	RelativeLayout sysLayout;
	@com.a.a.h.a.d(a = R.id.msg_head_iv)
	ImageView msgHeadImage;
	@com.a.a.h.a.d(a = R.id.iv_nick_msg)
	TextView nickMsgText;
	@com.a.a.h.a.d(a = R.id.tv_time_msg)
	TextView timeMsgText;
	@com.a.a.h.a.d(a = R.id.tv_msg1)
	TextView titleText;
	@com.a.a.h.a.d(a = R.id.tv_msg2)
	TextView extraText;
	
	@com.a.a.h.a.d(a = R.id.view_re_home_item)
	View homeItemView;
	@com.a.a.h.a.d(a = R.id.tv_home)
	TextView homeText;

	final MessageAdapter adapter;

	MessageHolder(MessageAdapter adapter) {
		this.adapter = adapter;
	}
}
