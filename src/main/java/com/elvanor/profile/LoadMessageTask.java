/*
 * Loads one page of user, system or note messages for MessageFragment and merges it into the
 * matching list. The fragment picks the list key, the action and lastId before execute;
 * onPreExecute turns them into the request path and headers, and handleResult appends the page for
 * "load" or puts it in front for any other action, then refreshes the adapter. Notes are first
 * filtered against the ids the user deleted locally.
 */
package com.elvanor.profile;

import com.elvanor.entity.ResponceInfo;
import com.elvanor.http.ApiRequest;
import com.elvanor.http.BaseRequestTask;
import com.elvanor.util.AppConfig;
import com.elvanor.util.ToastUtils;

class LoadMessageTask extends BaseRequestTask {

	final MessageFragment fragment;
	private String listKey;
	private String action;

	// 在UI线程中处理返回结果
	@Override
	protected void onPostExecute(ResponceInfo result) {
		handleResult(result);
	}

	public LoadMessageTask(MessageFragment fragment, String currentListKey,
			String action) {
		this.fragment = fragment;

		this.listKey = currentListKey;
		this.action = action;
	}

	/**
	 * Splits ids on runs of non-digits and looks for an exact match: for "12,305;7", "305" matches
	 * but "30" does not; an empty string yields only "", which matches no numeric id.
	 */
	private static boolean containsId(String ids, String id) {
		for (String s : ids.split("\\D+")) {
			if (s.equals(id))
				return true;
		}
		return false;
	}

	// 在Activity的UI线程中运行
	@Override
	protected void onPreExecute() {
		super.onPreExecute();

		AppConfig.logError(fragment.tag, "=========onPreExecute=========");
		
		// For example listKey "mySysMsgList" gives "/part/userService/mySysMsgList/condition".
		AppConfig.apiPath = "/part/userService/" + listKey
				+ "/condition";

		headers.put("method", action);

		// Paging rides on this id; offset and limit below stay fixed at 0 and 10 on every call.
		headers.put("id", fragment.lastId + "");

		ignoredKeys.add("/sys");

		formFields.put("offset", "0");
		formFields.put("limit", "10");

		formFields.put("terminal", AppConfig.terminal);

		formFields.put("token", "");

		paramList.add(headers);
		paramList.add(formFields);
	}

	@Override
	protected void handleResult(ResponceInfo r) {
		// Called first so the pull-to-refresh indicator stops whatever the reply.
		fragment.listView.onRefreshComplete();
		super.handleResult(r);
		AppConfig.logError(fragment.tag, "=========onPostExecute=========");
		if (r != null && "succ".equals(r.status)) {
			if ("myUserMsgList".equals(listKey)) {
				// 加载更多
				if ("load".equals(action)) {
					if (r.result.myUserMsgs == null
							|| r.result.myUserMsgs.size() == 0) {
						// An empty page only toasts when the list already has entries, so a first
						// load with no messages stays silent.
						if (fragment.userMsgs.size() > 0)
							ToastUtils.showToast(fragment.activity, "亲，已是最后一条");
					} else {
						fragment.userMsgs.addAll(r.result.myUserMsgs);
						fragment.adapter.updateData(fragment.userMsgs);
					}
				}// 刷新
				else {
					if (r.result.myUserMsgs == null
							|| r.result.myUserMsgs.size() == 0) {
						if (fragment.userMsgs.size() > 0)
							ToastUtils.showToast(fragment.activity, "亲，已是最新一条");
					} else {
						// Refresh inserts the page at index 0, ahead of the current entries.
						fragment.userMsgs.addAll(0, r.result.myUserMsgs);
						fragment.adapter.updateData(fragment.userMsgs);
					}
				}

			}

			// No braces: the whole load/refresh if-else below is the body of this if.
			if ("mySysMsgList".equals(listKey))
				// 加载更多
				if ("load".equals(action)) {
					if (r.result.mySysMsgs == null
							|| r.result.mySysMsgs.size() == 0) {
						if (fragment.sysMsgs.size() > 0)
							ToastUtils.showToast(fragment.activity, "亲，已是最后一条");
					} else {
						fragment.sysMsgs.addAll(r.result.mySysMsgs);
						fragment.adapter.updateData(fragment.sysMsgs);
					}
				}// 刷新
				else {
					if (r.result.mySysMsgs == null
							|| r.result.mySysMsgs.size() == 0) {
						if (fragment.sysMsgs.size() > 0)
							ToastUtils.showToast(fragment.activity, "亲，已是最新一条");
					} else {
						fragment.sysMsgs.addAll(0, r.result.mySysMsgs);
						fragment.adapter.updateData(fragment.sysMsgs);
					}
				}

			if ("noteMsgList".equals(listKey)) {
				// 剔除已删除的公告消息
				if (r.result.noteMsgs != null) {
					for (int i = 0; i < r.result.noteMsgs.size(); i++) {
						// An id counts as deleted only when it equals one whole id in deletedIds.
						if (containsId(fragment.deletedIds, r.result.noteMsgs.get(i).id
								+ "")) {
							// Stepping i back keeps the element that shifted into slot i from
							// being skipped: with ids [4, 9, 6] and 4 deleted, 9 moves to index 0
							// and is checked next.
							r.result.noteMsgs.remove(i);
							i--;
						}

					}
				}

				// 加载更多
				if ("load".equals(action)) {
					if (r.result.noteMsgs == null
							|| r.result.noteMsgs.size() == 0) {
						if (fragment.noteMsgs.size() > 0)
							ToastUtils.showToast(fragment.activity, "亲，已是最后一条");
					} else {
						fragment.noteMsgs.addAll(r.result.noteMsgs);
						fragment.adapter.updateData(fragment.noteMsgs);
					}
				}// 刷新
				else {
					if (r.result.noteMsgs == null
							|| r.result.noteMsgs.size() == 0) {
						if (fragment.noteMsgs.size() > 0)
							ToastUtils.showToast(fragment.activity, "亲，已是最新一条");
					} else {
						fragment.noteMsgs.addAll(0, r.result.noteMsgs);
						fragment.adapter.updateData(fragment.noteMsgs);
					}
				}

			}
		} else {
			ApiRequest.handleResponse(fragment.activity, r);
		}
	}
}
