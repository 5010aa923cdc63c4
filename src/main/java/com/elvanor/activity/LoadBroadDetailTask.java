/*
 * Fetches one notice's detail for BroadDetailActivity and fills its title, content and image
 * views. onPreExecute sets the static AppConfig.apiPath from the activity's message id and adds
 * the terminal header. onPostExecute passes the response straight to handleResult.
 */
package com.elvanor.activity;

import android.view.View;

import com.elvanor.entity.ResponceInfo;
import com.elvanor.imageloader.ImageCache;
import com.elvanor.http.BaseRequestTask;
import com.elvanor.util.AppConfig;
import com.elvanor.util.StringUtil;

/**
 * 异步加载公告明细
 *
 */
class LoadBroadDetailTask extends BaseRequestTask {
	final BroadDetailActivity activity;

    LoadBroadDetailTask(BroadDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	protected void onPostExecute(ResponceInfo result) {
		handleResult(result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// 参数
		AppConfig.apiPath = "/part/userService/viewNoteMsg/"+activity.message.id+"/sys";
		
		headers.put("terminal", AppConfig.terminal);
		
		paramList.add(headers);
	}

	@Override
	protected void handleResult(ResponceInfo resultInfo) {
		super.handleResult(resultInfo);
		
		// Views change only on status "succ"; a null or any other result leaves them as they were.
		// The image view is shown only when the notice has a non-empty url.
		if(resultInfo!=null&&"succ".equals(resultInfo.status)){
			activity.titleView.setText(resultInfo.result.noteMsg.title);
			activity.contentView.setText(resultInfo.result.noteMsg.content);
			if (!StringUtil.isEmpty(resultInfo.result.noteMsg.url)) {
				activity.imageView.setVisibility(View.VISIBLE);
				ImageCache.displayImage(activity.imageView,resultInfo.result.noteMsg.url);
			}else {
				activity.imageView.setVisibility(View.GONE);
			}
		}
		
	}
}
