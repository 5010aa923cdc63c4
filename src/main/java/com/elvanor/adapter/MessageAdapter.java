/*
 * Fills rows of a message list in one of three layouts picked by listType: user replies, system
 * messages, or notes. After the layout-specific part, every row gets its unread dot from a
 * database lookup of a MsgState record for this message and the current user, and its home label
 * from the message level. Rows are recycled through MessageHolder tags, so each branch sets the
 * visibility of the sections it uses.
 */
package com.elvanor.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.elvanor.R;
import com.elvanor.activity.HomeActivity;
import com.elvanor.app.JobApp;
import com.elvanor.entity.Message;
import com.elvanor.entity.MsgState;
import com.elvanor.image.CommonUtil;
import com.elvanor.storage.ImageLoader;
import com.elvanor.util.AppConfig;
import com.elvanor.util.StringUtil;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;

import java.util.List;

@SuppressLint("InflateParams")
public class MessageAdapter extends BaseListAdapter<Message> {
	public HomeActivity activity;
	private MessageHolder holder;

	public MessageAdapter(Context context, List<Message> items) {
		super(context, items);
	}

	/**
	 * Must be "myUserMsgList", "mySysMsgList" or "noteMsgList"; any other value skips all layout
	 * setup and leaves a recycled row's visibility and text unchanged.
	 */
	public String listType = "myUserMsgList";

	@Override
	protected View getItemView(View convertView, int position) {
		Message message = items.get(position);
		AppConfig.logError(tag, "================getItemView===============" + position);
		if (convertView == null) {
			holder = new MessageHolder(this);
			convertView = inflater.inflate(R.layout.msg_list_item, null);
			ViewUtils.inject(holder, convertView);
			convertView.setTag(holder);
		} else {
			holder = (MessageHolder) convertView.getTag();
		}
		if ("myUserMsgList".equals(listType)) {
			holder.noteLayout.setVisibility(View.GONE);
			holder.sysLayout.setVisibility(View.VISIBLE);
			holder.extraText.setVisibility(View.VISIBLE);
			holder.homeItemView.setVisibility(View.VISIBLE);

			if (StringUtil.isEmpty(message.head)) {
				// With no head URL a default avatar is chosen by id parity: even ids get head_m,
				// odd ids head_w.
				if (message.id % 2 == 0) {
					holder.msgHeadImage.setImageDrawable(context.getResources()
							.getDrawable(R.drawable.head_m));
				} else {
					holder.msgHeadImage.setImageDrawable(context.getResources()
							.getDrawable(R.drawable.head_w));
				}
			} else {
				ImageLoader.loadImageWithPlaceholder(holder.msgHeadImage,
						message.head, "head");
			}

			// An empty nick is shown as the four-character anonymous placeholder.
			holder.nickMsgText.setText(StringUtil.isEmpty(message.nick) ? "匿名用户" : message.nick);
			holder.timeMsgText.setText(message.newat == 0 ? "" : CommonUtil
					.formatMonthDayTime(message.newat));
			// The reply prefix is three characters, so the nick starts at index 3.
			SpannableString ss = new SpannableString(
					"回复@"
							+ (StringUtil.isEmpty(message.nick) ? "匿名用户" : message.nick)
							+ "：" + message.title);
			// The span runs from index 2 to 3 + nick length, colouring "@" plus the nick; for nick
			// "Tom" it covers [2, 6), and the four-character placeholder gives the fixed end 7.
			ss.setSpan(new ForegroundColorSpan(context.getResources().getColor(
					R.color.chengse)), 2, StringUtil.isEmpty(message.nick) ? 7
					: (message.nick.length() + 3), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			holder.titleText.setText(ss);
		} else if ("mySysMsgList".equals(listType)) {
			holder.noteLayout.setVisibility(View.GONE);
			holder.sysLayout.setVisibility(View.VISIBLE);
			holder.extraText.setVisibility(View.GONE);

			if (StringUtil.isEmpty(message.head)) {
				if (message.id % 2 == 0) {
					holder.msgHeadImage.setImageDrawable(context.getResources()
							.getDrawable(R.drawable.head_m));
				} else {
					holder.msgHeadImage.setImageDrawable(context.getResources()
							.getDrawable(R.drawable.head_w));
				}
			} else {
				ImageLoader.loadImageWithPlaceholder(holder.msgHeadImage,
						message.head, "head");
			}

			// System messages without a nick show the fixed administrator name.
			if (StringUtil.isEmpty(message.nick)) {
				holder.nickMsgText.setText("实兼轴管理员");
			} else {
				holder.nickMsgText.setText(message.nick);
			}

			holder.timeMsgText.setText(message.newat == 0 ? "" : CommonUtil
					.formatMonthDayTime(message.newat));

			holder.titleText.setText(message.title);
		} else if ("noteMsgList".equals(listType)) {
			// Note rows hide the time and head views and show the title in nickText and the
			// content below it.
			holder.noteLayout.setVisibility(View.VISIBLE);
			holder.sysLayout.setVisibility(View.GONE);

			holder.timeText.setVisibility(View.GONE);
			holder.headImage.setVisibility(View.GONE);
			holder.nickText.setText(message.title);
			holder.contentText.setText(message.content);
		}

		// A stored MsgState for this message id and user id marks the message as read, which hides
		// the dot; no record shows it.
		try {
			final MsgState msgState = (MsgState) dataCache.findFirst(Selector
					.from(MsgState.class)
					.where("msgId", "=", message.id)
					.and(WhereBuilder.b("userId", "=",
							JobApp.getInstance().getPerUser().id)));
			if (msgState != null) {
				holder.pointImage.setVisibility(View.GONE);
			} else {
				holder.pointImage.setVisibility(View.VISIBLE);
			}
		} catch (DbException e) {
			e.printStackTrace();
		}
		// Set for all three list types, after the layout branch.
		holder.homeText.setText(message.level);
		return convertView;
	}

}
