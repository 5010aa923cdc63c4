/*
 * Full-screen, focusable comment-entry popup. Its fields are filled by xUtils view injection from
 * the inflated layout. A tap on the content view closes it, and the send button hands the typed
 * text to the activity through EditCommentSendListener.
 */
package com.elvanor.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.PopupWindow;

import com.elvanor.R;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

public class EditCommentPop extends PopupWindow{
	@ViewInject(R.id.ed_pop)
	EditText commentEdit;
	@ViewInject(R.id.ib_send)
	private ImageButton sendButton;
	private View contentView;

	public EditCommentPop(final Activity context) {
		super(context);
		LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		contentView =inflater.inflate(R.layout.ed_pop, null);
		// Fills the @ViewInject fields from contentView. It must run before sendButton gets its
		// listener below, or that field is still null.
		ViewUtils.inject(this, contentView);
		this.setContentView(contentView);
		this.setWidth(LayoutParams.MATCH_PARENT);
		this.setFocusable(true);
		this.setHeight(LayoutParams.MATCH_PARENT);
		this.setAnimationStyle(R.style.AnimBottom);
		ColorDrawable dw = new ColorDrawable(0xb0000000);
		this.setBackgroundDrawable(dw);
		contentView.setOnClickListener(new EditCommentDismissListener(this));
		this.sendButton.setOnClickListener(new EditCommentSendListener(this,context));
	}
	
	
}
