/*
 * Send-button handler. It rejects empty comment text with a toast and otherwise passes the text to
 * the activity's TextCallback.onText; it never dismisses the popup itself.
 */
package com.elvanor.widget;

import android.app.Activity;
import android.view.View;
import android.view.View.OnClickListener;

import com.elvanor.callback.TextCallback;
import com.elvanor.util.StringUtil;
import com.elvanor.util.ToastUtils;

class EditCommentSendListener implements OnClickListener{
	/**
	 * Must implement TextCallback, or a non-empty send throws ClassCastException.
	 */
	private final Activity activity;
	final EditCommentPop popup;

	EditCommentSendListener(EditCommentPop popup,Activity activity){
		this.popup=popup;this.activity=activity;
		}
	@Override
	public void onClick(View v) {
		if(StringUtil.isEmpty(popup.commentEdit.getText().toString()))
		{
			ToastUtils.showToast(activity, "评论内容不得为空");
		}
		else
		{
			((TextCallback)activity).onText(popup.commentEdit.getText().toString());
		}
	}
	
}
