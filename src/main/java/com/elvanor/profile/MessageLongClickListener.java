/*
 * Asks for confirmation when a message is long-pressed: the two-button dialog is kept in
 * fragment.popup, shown at the bottom left of the root layout and given a DeleteConfirmListener
 * with the pressed position; returning true consumes the press.
 */
package com.elvanor.profile;

import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;

import com.elvanor.util.DialogUtils;

class MessageLongClickListener implements AdapterView.OnItemLongClickListener{

	final MessageFragment fragment;
	
	MessageLongClickListener(MessageFragment fragment) {
		this.fragment = fragment;
	
	}
	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view,
			int position, long id) {
		fragment.popup = DialogUtils.showTwoButtonDialog(fragment.activity,
				"", "亲，您确定要删除这条消息吗？", "取消",
				"确定", new DeleteConfirmListener(this, position));
		fragment.popup.showAtLocation(fragment.rootLayout, Gravity.BOTTOM | Gravity.LEFT, 0, 0);
		return true;
	}
	
	
}
