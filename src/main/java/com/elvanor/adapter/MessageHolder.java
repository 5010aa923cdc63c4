/*
 * Holds the views of one message row, injected by xUtils. The row has a note section and a
 * user/system section that MessageAdapter shows or hides by list type; the unread dot and home
 * label are used by every type.
 */
package com.elvanor.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvanor.R;
import com.lidroid.xutils.view.annotation.ViewInject;

class MessageHolder {

	@ViewInject(R.id.iv_head)
	ImageView headImage;
	@ViewInject(R.id.tv_nick)
	TextView nickText;
	@ViewInject(R.id.tv_time)
	TextView timeText;
	@ViewInject(R.id.tv_content)
	TextView contentText;
	/**
	 * Unread marker, hidden once a read record exists.
	 */
	@ViewInject(R.id.iv_point)
	ImageView pointImage;
	@ViewInject(R.id.ll_note)
	LinearLayout noteLayout;

	/**
	 * Container of the user/system message views that follow.
	 */
	@ViewInject(R.id.re_user_sys)
	RelativeLayout sysLayout;
	@ViewInject(R.id.msg_head_iv)
	ImageView msgHeadImage;
	@ViewInject(R.id.iv_nick_msg)
	TextView nickMsgText;
	@ViewInject(R.id.tv_time_msg)
	TextView timeMsgText;
	@ViewInject(R.id.tv_msg1)
	TextView titleText;
	/**
	 * Shown for user replies, hidden for system messages.
	 */
	@ViewInject(R.id.tv_msg2)
	TextView extraText;
	
	@ViewInject(R.id.view_re_home_item)
	View homeItemView;
	@ViewInject(R.id.tv_home)
	TextView homeText;

	final MessageAdapter adapter;

	MessageHolder(MessageAdapter adapter) {
		this.adapter = adapter;
	}
}
