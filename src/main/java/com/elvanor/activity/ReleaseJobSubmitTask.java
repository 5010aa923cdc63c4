/*
 * Submits the job being released. onPreExecute fills the request headers from the activity's job,
 * its user and the uploaded image names, and handleResult reports the outcome. publishFlag is 1
 * while the request runs and goes back to 0 when a result arrives. On success, the stored
 * ReleaseJob row is deleted, the user's job list opens and this screen closes; otherwise the
 * response goes to the shared error handler.
 */
package com.elvanor.activity;

import android.content.Intent;

import com.elvanor.entity.ReleaseJob;
import com.elvanor.entity.ResponceInfo;
import com.elvanor.http.ApiRequest;
import com.elvanor.http.BaseRequestTask;
import com.elvanor.ui.JobTypeUtil;
import com.elvanor.util.AppConfig;
import com.elvanor.util.StringUtil;
import com.elvanor.util.ToastUtils;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;

import org.json.JSONObject;

class ReleaseJobSubmitTask extends BaseRequestTask {
	final ReleaseJobNextActivity activity;

	ReleaseJobSubmitTask(ReleaseJobNextActivity activity) {
		this.activity = activity;
	}

	@Override
	protected void onPostExecute(ResponceInfo result) {
		handleResult(result);
	}

	@Override
	protected void onPreExecute() {
		activity.publishFlag = 1;
		super.onPreExecute();

		// When the job has no city or no address, resolveRegion is called with the user's address
		// before the fields below are read.
		if (activity.job.cityId == 0 || StringUtil.isEmpty(activity.job.addr)) {
			activity.resolveRegion(activity.user.addr);
		}

		// apiPath is a shared static, so it has to be set here, before the request is sent.
		AppConfig.apiPath = "/part/task/v10/createOrModifyTask/map";
		headers.put("id", "0");
		// These are the file names recorded by the image upload callbacks, one per slot.
		headers.put("image1", activity.imageParams.get("image1"));
		headers.put("image2", activity.imageParams.get("image2"));
		headers.put("image3", activity.imageParams.get("image3"));
		headers.put("image4", activity.imageParams.get("image4"));
		headers.put("provinceId", activity.job.provinceId + "");
		headers.put("cityId", activity.job.cityId + "");
		headers.put("distId", activity.job.distId + "");
		headers.put("workTypeId", activity.job.workTypeId + "");
		headers.put("name", activity.job.name);
		headers.put("tag", activity.job.tag == null ? "" : activity.job.tag);
		// taskType is taken from maxPictures, and that same value is passed to the job list on
		// success.
		headers.put("taskType", "" + activity.maxPictures);
		headers.put("dateFrom", activity.job.dateFrom);
		headers.put("dateTo", activity.job.dateTo);
		// endTo repeats dateTo.
		headers.put("endTo", activity.job.dateTo);
		headers.put("num", activity.job.num + "");
		// Strips the 元/ prefix from the pay unit, so "元/天" is sent as "天".
		headers.put("payUnit", activity.job.payUnit.replace("元/", ""));
		headers.put("payFor", activity.job.payFor);
		// The value 不限 is sent as an empty gender.
		headers.put("gender", activity.job.gender.equals("不限") ? "" : activity.job.gender);
		headers.put("addr", activity.job.addr);
		// descr is wrapped as the single value of a one-key JSON object, quoted and escaped by
		// JSONObject.quote.
		headers.put("descr", "{\"找事详情\":" + JSONObject.quote(activity.job.descr) + "}");
		headers.put("lat", "" + activity.user.lat);
		headers.put("lon", "" + activity.user.lon);
		// A salary of exactly "0" sends the pay unit text instead of a number.
		if ("0".equals(activity.job.salary)) {
			headers.put("salary", activity.job.payUnit);
		}
		else {
			headers.put("salary", "" + activity.job.salary);
		}
		headers.put("contact", "" + activity.job.contactNum);
		headers.put("contactType", "" + new JobTypeUtil().getContactTypeCode(activity.job.contactType));
		// openContact is 1 only when see equals 公布 and is 0 for any other value, including null.
		headers.put("openContact", "公布".equals(activity.job.see) ? "1" : "0");

		ignoredKeys.add("/sys");
		formFields.put("token", "");
		formFields.put("terminal", AppConfig.terminal);

		// Headers are added first and form fields second, and that order is kept in paramList.
		paramList.add(headers);
		paramList.add(formFields);
	}

	@Override
	protected void handleResult(final ResponceInfo result) {
		super.handleResult(result);
		activity.publishFlag = 0;
		if (result != null && "succ".equals(result.status)) {
			ToastUtils.showToast(activity.context, "发布成功");
			// For a job id of 0 or more, the matching ReleaseJob row is deleted; a failed delete
			// is only printed and the success flow continues.
			if (activity.job.id >= 0) {
				try {
					activity.database.delete(ReleaseJob.class, WhereBuilder.b("id", "==", Integer.valueOf(activity.job.id)));
				} catch (DbException e) {
					e.printStackTrace();
				}
			}
			final Intent intent = new Intent(activity.context, MyZhaoShiListActivity.class);
			intent.putExtra("taskType", activity.maxPictures);
			activity.startActivity(intent);
			activity.app.finishActivity(1);
			activity.finish();
		} else ApiRequest.handleResponse(activity.context, result);
	}
}
