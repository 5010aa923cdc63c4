/*
 * Submits ZhaoShiYuLanActivity's task form once UploadCallback2 has collected the image uploads.
 * The activity's infoMap, plus the uploaded image1 to image3 names, forms the parameters, with
 * terminal and token as form fields. On success it opens MyZhaoShiListActivity for the same
 * taskType and closes both the app's publishActivity and this activity; otherwise the response
 * goes to ApiRequest.handleResponse.
 */
package com.elvanor.activity;

import android.content.Intent;

import com.elvanor.entity.ResponceInfo;
import com.elvanor.http.ApiRequest;
import com.elvanor.http.BaseRequestTask;
import com.elvanor.util.AppConfig;
import com.elvanor.util.ToastUtils;

/**
 * 任务发布
 *
 */
class PublishTask extends BaseRequestTask {
	final ZhaoShiYuLanActivity activity;

    PublishTask(ZhaoShiYuLanActivity activity) {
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
		AppConfig.apiPath = "/part/task/v10/createOrModifyTask/map";
		
		// headers now refers to infoMap itself, so the image puts below also change the activity's
		// map.
		headers = activity.infoMap;
		headers.put("image1", activity.uploadedImages.get("image1"));
		headers.put("image2",activity.uploadedImages.get("image2"));
		headers.put("image3",activity.uploadedImages.get("image3"));

		ignoredKeys.add("/sys");
		formFields.put("token", "");
		formFields.put("terminal", AppConfig.terminal);
		
		paramList.add(headers);
		paramList.add(formFields);
	}

	@Override
	protected void handleResult(ResponceInfo resultInfo) {
		super.handleResult(resultInfo);

        if (resultInfo!=null&&"succ".equals(resultInfo.status)) {
			 // 发布成功提示
		    ToastUtils.showToast(activity.context, "发布成功");
			 Intent intent = new Intent(activity.context, MyZhaoShiListActivity.class);
			 // infoMap must hold a numeric taskType, or Integer.valueOf throws here.
			 intent.putExtra("taskType", Integer.valueOf(headers.get("taskType")));
			 activity.startActivity(intent);
			 activity.app.publishActivity.finish();
			 activity.finish();
		}else {
			// 错误提示
			ApiRequest.handleResponse(activity.context, resultInfo);
		}
		
		
		 
	}

}
