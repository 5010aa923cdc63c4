/*
 * Sets MessageFragment.lastId from the visible tab's list before starting LoadMessageTask for a
 * pull gesture. Pulling down sends the first entry's id with action "refresh", whose results go in
 * front; pulling up sends the last entry's id with "load", whose results are appended.
 */
package com.elvanor.profile;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.elvanor.util.AppConfig;

class MessageRefreshListener implements PullToRefreshBase.OnRefreshListener2{

	final MessageFragment fragment;
    MessageRefreshListener(MessageFragment fragment) {
		
		this.fragment = fragment;
	}
    
	@Override
	public void onPullDownToRefresh(PullToRefreshBase refreshView) {
		AppConfig.logError(fragment.tag, "========onPullDownToRefresh=========");
		if ("myUserMsgList".equals(fragment.currentListKey)) {

			// An empty list gives 0, e.g. the first pull on a tab that has not loaded yet.
			fragment.lastId = fragment.userMsgs.size() > 0 ? fragment.userMsgs.get(0).id : 0;
		}

		if ("mySysMsgList".equals(fragment.currentListKey)) {
			
			fragment.lastId = fragment.sysMsgs.size() > 0 ? fragment.sysMsgs.get(0).id : 0;
		}

		if ("noteMsgList".equals(fragment.currentListKey)) {
			
			fragment.lastId = fragment.noteMsgs.size() > 0 ? fragment.noteMsgs.get(0).id : 0;
		}
				
		new LoadMessageTask(fragment, fragment.currentListKey, "refresh").execute();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase refreshView) {
		if ("myUserMsgList".equals(fragment.currentListKey)) {

			// For a list with ids [9, 7, 3] this picks 3, the entry at size()-1.
			fragment.lastId = fragment.userMsgs.size() > 0 ? fragment.userMsgs.get(fragment.userMsgs.size()-1).id : 0;
		}

		if ("mySysMsgList".equals(fragment.currentListKey)) {
			
			fragment.lastId = fragment.sysMsgs.size() > 0 ? fragment.sysMsgs.get(fragment.sysMsgs.size()-1).id : 0;
		}

		if ("noteMsgList".equals(fragment.currentListKey)) {
			
			fragment.lastId = fragment.noteMsgs.size() > 0 ? fragment.noteMsgs.get(fragment.noteMsgs.size()-1).id : 0;
		}
				
		new LoadMessageTask(fragment, fragment.currentListKey, "load").execute();
	}
}
