/*
 * Deletes one message on the server and, on a "succ" reply, drops it from the fragment's current
 * list. onPreExecute fills the shared AppConfig.apiPath and headers before BaseRequestTask sends
 * the request; the reply reaches handleResult on the UI thread, and any other reply, null
 * included, goes to ApiRequest.handleResponse.
 */
package com.elvanor.profile;

import com.elvanor.entity.ResponceInfo;
import com.elvanor.http.ApiRequest;
import com.elvanor.http.BaseRequestTask;
import com.elvanor.util.AppConfig;
import com.elvanor.util.ToastUtils;

class DeleteMessageTask extends BaseRequestTask {

	final MessageFragment fragment;
	private int msgId = 0;
	private int position = 0;
	public DeleteMessageTask(MessageFragment fragment, int position) {
		this.fragment = fragment;
		this.position = position;
		// The id is taken now; the list entry with this id is removed only after a "succ" response.
		msgId = fragment.currentMsgs.get(position).id; 
	}
	// 在UI线程中处理返回结果
    @Override
    protected void onPostExecute(ResponceInfo result) {
		handleResult(result);
    }
    
    // 在Activity的UI线程中运行
    @Override
    protected void onPreExecute() {
    	super.onPreExecute();
		
		AppConfig.apiPath = "/part/userService/v10/delMyMsg/" + msgId + "/sys";
		
		headers.put("terminal", AppConfig.terminal);
		headers.put("token", "");
		
		paramList.add(headers);
    	
    }
	
    @Override
	protected void handleResult(ResponceInfo r) {
		super.handleResult(r);
		
		if (r != null && "succ".equals(r.status)){
			
			ToastUtils.showToast(fragment.activity, "已删除");
			// Looks the entry up by id rather than by the saved position; if none matches, nothing
			// is removed but the adapter is still refreshed.
			for (int i = 0; i < fragment.currentMsgs.size(); i++) {
				if (fragment.currentMsgs.get(i).id == msgId) {
					fragment.currentMsgs.remove(i);
					break;
				}
			}
			fragment.adapter.updateData(fragment.currentMsgs);
		}
		else{
			ApiRequest.handleResponse(fragment.activity, r);
		}
	}
}
