/*
 * Handles the two buttons of the message delete popup: both dismiss it, and the second deletes the
 * entry at position - 1 of currentMsgs. Notes are removed only locally, their id kept in prefs so
 * later loads filter them out; other messages go through DeleteMessageTask.
 */
package com.elvanor.profile;

import com.elvanor.app.JobApp;
import com.elvanor.util.DialogClickCallback;

class DeleteConfirmListener implements DialogClickCallback {

	final MessageLongClickListener longClickListener;
	final int position;
	
	DeleteConfirmListener(MessageLongClickListener longClickListener, int position) {
		this.longClickListener = longClickListener;
		this.position = position;
	}
	
	@Override
	public void onSecondButtonClick() {
		longClickListener.fragment.popup.dismiss();
		
		// Compares list objects, not contents: currentMsgs is the same object as noteMsgs only
		// while the notes tab is shown.
		if(longClickListener.fragment.currentMsgs != longClickListener.fragment.noteMsgs)
			new DeleteMessageTask(longClickListener.fragment, position - 1).execute();	
		
		else{
			// 公告消息直接在本地删除
			// 记住通告消息删除的ids
			JobApp
					.getInstance()
					.getPrefs()
					.setDelNoteMsg(longClickListener.fragment.currentMsgs.get(position - 1).id);

			longClickListener.fragment.currentMsgs.remove(position - 1);
			longClickListener.fragment.adapter.updateData(longClickListener.fragment.currentMsgs);
		}
	}

	@Override
	public void onFirstButtonClick() {
		longClickListener.fragment.popup.dismiss();
	}
}
