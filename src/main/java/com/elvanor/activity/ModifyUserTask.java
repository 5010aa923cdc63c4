/*
 * Sends the upload screen's profile edits to the modify-user endpoint and, on success, stores the
 * returned user in the app and closes the screen. onPreExecute copies activity fields into
 * headers, mostly only when they are non-empty or non-zero, so unset fields stay out of the
 * request. onPostExecute hands the response to handleResult, which hides the right-hand title
 * button in every outcome.
 */
package com.elvanor.activity;

import com.elvanor.entity.ResponceInfo;
import com.elvanor.http.ApiRequest;
import com.elvanor.http.BaseRequestTask;
import com.elvanor.util.AppConfig;
import com.elvanor.util.StringUtil;

class ModifyUserTask extends BaseRequestTask {

	final UploadingActivity activity;

	ModifyUserTask(UploadingActivity activity) {
		this.activity = activity;
	}
	
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		
		AppConfig.apiPath = "/part/userService/modify/user";
		
		// Text fields are added only when StringUtil.isEmpty returns false, while gender and
		// education are sent on every run.
		if (!StringUtil.isEmpty(activity.realName))
			headers.put("name", activity.realName);				// 姓名
		
		if (!StringUtil.isEmpty(activity.studentCardImage))
			headers.put("studentCard", activity.studentCardImage);		// 学生证正面
		
		if (!StringUtil.isEmpty(activity.studentBackCardImage))
			headers.put("studentBackCard", activity.studentBackCardImage);		// 学生证反面
		
		if (!StringUtil.isEmpty(activity.idCardImage))
			headers.put("idCard", activity.idCardImage);					// 身份证正面
		
		if (!StringUtil.isEmpty(activity.idBackCardImage))
			headers.put("idBackCard", activity.idBackCardImage);	// 身份证反面
		
		if (!StringUtil.isEmpty(activity.nick))
			headers.put("nick", activity.nick);				// 昵称
		
		if (!StringUtil.isEmpty(activity.email))
			headers.put("email", activity.email);				// 邮箱
		
		headers.put("gender", activity.gender);					// 性别
		
		if (!StringUtil.isEmpty(activity.head))
			headers.put("head", activity.head);				// 头像
		
		// Numeric ids treat 0 as unset and are sent as decimal strings, so 12 becomes "12".
		if (activity.schoolId != 0)
			headers.put("schoolId", "" + activity.schoolId);			// 学校
		
		if (!StringUtil.isEmpty(activity.lastPath)) {
			// Every 年 character is removed before sending, and the stripped value is written back
			// to activity.lastPath.
			activity.lastPath = activity.lastPath.replace("年", "");
			headers.put("year", activity.lastPath);				// 就学年份
		}
		
		// tempIndex is sent as the education value even when it is 0.
		headers.put("education", "" + activity.tempIndex);				// 学历
		
		if (!StringUtil.isEmpty(activity.major))
			headers.put("major", activity.major);				// 专业
		
		if (!StringUtil.isEmpty(activity.hasHealthCard))
			headers.put("hasHealthCard", activity.hasHealthCard);		// 是否有健康证
		
		if (!StringUtil.isEmpty(activity.taskTypes))
			headers.put("taskTypes", activity.taskTypes);			// 任务类型
		
		if (!StringUtil.isEmpty(activity.workTypes))
			headers.put("workTypes", activity.workTypes);			// 工作类型
		
		if (!StringUtil.isEmpty(activity.partDists))
			headers.put("partDists", activity.partDists);			// 工作距离
		
		if (!StringUtil.isEmpty(activity.height))
			headers.put("height", activity.height);			// 身高
		
		if (!StringUtil.isEmpty(activity.weight))
			headers.put("weight", activity.weight);			// 体重
		
		if (!StringUtil.isEmpty(activity.specialty))
			headers.put("specialty", activity.specialty);		// 特长
		
		if (!StringUtil.isEmpty(activity.tag))
			headers.put("tag", activity.tag);			// 个人标签
		
		if (!StringUtil.isEmpty(activity.sign))
			headers.put("sign", activity.sign);				// 个性签名
		
		// uploadStep and failCount are sent as provinceId and cityId, each only when it is
		// non-zero.
		if (activity.uploadStep != 0)
			headers.put("provinceId", "" + activity.uploadStep);			// 省份
		
		if (activity.failCount != 0)
			headers.put("cityId", "" + activity.failCount);				// 城市
		
		if (activity.pickMode != 0) {
		}
		
		if (!StringUtil.isEmpty(activity.address)) {
		}
		
		// Coordinates are strings, and only the exact text "0.0" counts as unset and is skipped.
		if (!"0.0".equals(activity.latitude))
			headers.put("lat", activity.latitude);				// 纬度
		
		if (!"0.0".equals(activity.longitude))
			headers.put("lon", activity.longitude);				// 经度
		
		ignoredKeys.add("/sys");
		
		formFields.put("token", "");
		
		// headers are added before formFields, and paramList carries both to the base request.
		paramList.add(headers);
		paramList.add(formFields);
	}

	@Override
	protected ResponceInfo requestInBackground(Void... params) {
		return super.requestInBackground(params);
	}
	
	@Override
	protected void onPostExecute(ResponceInfo resultInfo) {
		handleResult(resultInfo);
	}
	
	@Override
	protected void handleResult(ResponceInfo resultInfo) {
		super.handleResult(resultInfo);
		if (resultInfo != null) {
			if ("succ".equals(resultInfo.status)) {
				// The saved user copies id into userId before setPerUser stores it.
				resultInfo.result.user.userId = resultInfo.result.user.id;
				activity.app.setPerUser(resultInfo.result.user);
				activity.finish();
			} else {
				// A non-succ status and a null response both go to ApiRequest.handleResponse with
				// the activity context.
				ApiRequest.handleResponse(activity.context, resultInfo);
			}
		} else {
			ApiRequest.handleResponse(activity.context, resultInfo);
		}
		// This runs after every branch, so the button is hidden whether or not the save worked.
		activity.setRight1Visible(false);
	}

}
