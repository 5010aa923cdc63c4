/*
 * Loads the home screen's first page, its banners and the latest app version in one request.
 * onPreExecute puts the user, location and city into the headers, plus the paging mode and lastId
 * for a refresh or load. handleResult appends the jobs to the fragment's list, keeps banners whose
 * taskType is not 13, rebuilds the banner pager and saves the version info in prefs. It then ends
 * the pull-to-refresh and opens the update screen when the saved version is newer and has not been
 * shown yet.
 */
package com.elvanor.profile;

import android.content.Intent;

import com.elvanor.activity.SelfupdateActivity;
import com.elvanor.app.JobApp;
import com.elvanor.entity.Banner;
import com.elvanor.entity.PerUser;
import com.elvanor.entity.ResponceInfo;
import com.elvanor.http.ApiRequest;
import com.elvanor.http.BaseRequestTask;
import com.elvanor.util.AppConfig;
import com.elvanor.util.StringUtil;

class HomeConditionTask extends BaseRequestTask {
	final HomeFragment fragment;

	HomeConditionTask(HomeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	protected void onPostExecute(ResponceInfo ret) {
		handleResult(ret);
	}

	/**
	 * 加载数据
	 */
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		PerUser user = JobApp.getInstance().getPerUser();
		// apiPath is a static field on AppConfig and is set on every run; HomeListTask sets its
		// own path the same way.
		AppConfig.apiPath = "/part/task/v10/index/condition";
		headers.put("userId", "" + JobApp.getInstance().getPerUser().id);
		headers.put("pt", user.lat + "," + user.lon);
		headers.put("cityId", "" + user.nowCityId);
		// In the fragment's starting mode, loadWithHead, neither method nor id is sent.
		if ("refresh".equals(fragment.loadMode)
				|| "load".equals(fragment.loadMode)) {
			headers.put("method", fragment.loadMode);
			headers.put("id", "" + fragment.lastId);
		}
		ignoredKeys.add("/sys");
		formFields.put("terminal", AppConfig.terminal);
		paramList.add(headers);
		paramList.add(formFields);
	}

	/**
	 * 处理数据
	 */
	@Override
	protected void handleResult(ResponceInfo ret) {
		super.handleResult(ret);
		if (ret != null && "succ".equals(ret.status)) {
			if (ret.result.lastVersion != null) {
				JobApp.getInstance()
						.getPrefs()
						.setNewVersionCode(ret.result.lastVersion.no.replace("v", ""));
				JobApp.getInstance().getPrefs()
						.setNewVersionCodeType(ret.result.lastVersion.updateType);
				JobApp.getInstance().getPrefs()
						.setNewVersionCodeUrl(ret.result.lastVersion.downs);
				JobApp.getInstance().getPrefs()
						.setNewVersionCodeTishi(ret.result.lastVersion.descr);
			}
			// 职位数据
			fragment.jobs.addAll(ret.result.search.result.query.response.docs);
			fragment.adapter.updateData(fragment.jobs);
			// 轮播图
			for (Banner banner : ret.result.banner) {
				// Banners with taskType 13 are left out of the pager.
				if (banner.taskType != 13) {
					// Banners are appended to the fragment's list, which this task does not clear.
					fragment.banners.add(banner);
				}
			}
			fragment.showBanners(fragment.banners);
			// Load-more is switched back on only when the list had reached its end and this
			// response brought at least one job.
			if (fragment.pullToRefresh.reachedEnd
					&& ret.result.search.result.query.response.docs.size() > 0) {
				AppConfig.logError(fragment.logTag,
						"========myPullToRefreshRelativeLayout=======");
				fragment.pullToRefresh.canLoadMore = true;
			}

		}
		// This call and refreshComplete also run for a null or failed response.
		ApiRequest.handleResponse(fragment.activity, ret);
		fragment.pullToRefresh.refreshComplete();
		// 如果返回的版本大于当前版本则请求更新
		if (StringUtil.compareVersion(JobApp.getInstance().getVersionName(),
				JobApp.getInstance().getPrefs().getNewVersionCode()) < 0
				&& !JobApp.getInstance().getPrefs().getNewVersionCode()
						.equals(JobApp.getInstance().getPrefs().getNewVersionCodeTishiEd())) {
			Intent intent = new Intent(fragment.activity,
					SelfupdateActivity.class);
			fragment.activity.startActivity(intent);
			JobApp.getInstance()
					.getPrefs()
					.setNewVersionCodeTishiEd(JobApp.getInstance().getPrefs()
							.getNewVersionCode());
		}

	}
}
