/*
 * Fetches one page of job results for ZhaoShiListActivity and merges it into the current tab's
 * list. onPreExecute builds the query from login state, location, city, the activity's filters,
 * loadMode and pageIndex. handleResult first stops the pull-to-refresh animation, so it also stops
 * on failure. Then, for tabType 1, 2 or 3, it updates partTimeJobs, internshipJobs or recruitJobs
 * and the matching adapter. The three tab branches are identical apart from the list and adapter
 * they use.
 */
package com.elvanor.activity;

import android.view.View;

import com.elvanor.entity.ResponceInfo;
import com.elvanor.ui.JobTypeUtil;
import com.elvanor.http.ApiRequest;
import com.elvanor.http.BaseRequestTask;
import com.elvanor.util.AppConfig;
import com.elvanor.util.ToastUtils;

import java.util.ArrayList;

/**
 * 异步加载招式列表
 */
class ZhaoShiListTask extends BaseRequestTask {
	final ZhaoShiListActivity activity;

    ZhaoShiListTask(ZhaoShiListActivity activity) {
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
		AppConfig.apiPath = "/part/solr/v10/select/q";
		
		// Logged-out users are sent as userId 0.
		if (activity.app.isLogin()) {
			headers.put("userId",activity.app.getPerUser().id+"");
		}else {
			headers.put("userId","0");
		}
		
		headers.put("text","");
		// pt is the stored user location as "lat,lon".
		headers.put("pt",activity.app.getPerUser().lat+","+activity.app.getPerUser().lon);
		headers.put("taskType",activity.tabType+"");
		// cityId comes from the user's nowCityId, and the other filters come straight from the
		// activity fields as they stand.
		headers.put("cityId",activity.app.getPerUser().nowCityId+"");
		headers.put("distId",activity.regionId);
		headers.put("vacationType", activity.dateId);
		headers.put("gender", activity.sexFilter);
		headers.put("workTypeId",activity.typeId);
		headers.put("sort", activity.smartId);
		// method carries loadMode, which also decides below whether new results are appended
		// ("load") or put in front.
		headers.put("method", activity.loadMode);
		headers.put("start", ""+activity.pageIndex);
		// rows fixes the page size at 10 results.
		headers.put("rows", "10");

        ignoredKeys.add("/sys");
		formFields.put("terminal", AppConfig.terminal);
		
		paramList.add(headers);
		paramList.add(formFields);
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void handleResult(ResponceInfo resultInfo) {
		// 停止动画
        activity.listView.onRefreshComplete();
		super.handleResult(resultInfo);

        if (resultInfo!=null&&"succ".equals(resultInfo.status)) {
			// tabType picks the list; any other value changes nothing here but still reaches
			// handleResponse at the end.
			switch (activity.tabType) {
					// 兼职
				case 1:
					// A changed filter discards the old list before merging, so results from the
					// previous filter do not stay.
					if (activity.filterChanged) {
						// A new empty list also makes the no-result check below show emptyText
						// rather than a toast.
						activity.partTimeJobs=new  ArrayList<>();
						activity.filterChanged=false;
					}
					// With no docs, a non-empty list gets a toast chosen by loadMode: already the
					// last for "load", otherwise already the newest. An empty list shows emptyText
					// in place of the list. The return skips the final handleResponse.
					if(resultInfo.result.query.response.docs==null||resultInfo.result.query.response.docs.size()==0){
						//没有新数据
						if(activity.partTimeJobs.size()>0){
							if ("load".equals(activity.loadMode)) {
								ToastUtils.showToast(activity.context, "已是最后一条");
							}else {
								ToastUtils.showToast(activity.context, "已是最新一条");
							}
						}else {
							activity.listView.setVisibility(View.GONE);
							activity.emptyText.setVisibility(View.VISIBLE);
						}
						return;
					}else {
						//有新数据
						activity.listView.setVisibility(View.VISIBLE);
						activity.emptyText.setVisibility(View.GONE);
						// The list is replaced by what JobTypeUtil.excludeJobs returns for it and
						// the new docs, before the docs are added.
						activity.partTimeJobs = (new JobTypeUtil()).excludeJobs(activity.partTimeJobs, resultInfo.result.query.response.docs);
						// Example: with list [A, B] and docs [C], "load" gives [A, B, C] and a
						// refresh gives [C, A, B], provided excludeJobs keeps A and B.
						if ("load".equals(activity.loadMode)) {
							// 加载
							activity.partTimeJobs.addAll(resultInfo.result.query.response.docs);
						}else {
							// 刷新
							activity.partTimeJobs.addAll(0,resultInfo.result.query.response.docs);
						}
						// 更新显示
						activity.partTimeAdapter.updateData(activity.partTimeJobs);
					}
					
					break;

					// 实习
				case 2:
					// Same steps as tab 1, applied to internshipJobs and internshipAdapter.
					if (activity.filterChanged) {
						activity.internshipJobs=new  ArrayList<>();
						activity.filterChanged=false;
					}
					if(resultInfo.result.query.response.docs==null||resultInfo.result.query.response.docs.size()==0){
						//没有新数据
						if(activity.internshipJobs.size()>0){
							if ("load".equals(activity.loadMode)) {
								ToastUtils.showToast(activity.context, "已是最后一条");
							}else {
								ToastUtils.showToast(activity.context, "已是最新一条");
							}
						}else {
							activity.listView.setVisibility(View.GONE);
							activity.emptyText.setVisibility(View.VISIBLE);
						}
						return;
					}else {
						//有新数据
						activity.listView.setVisibility(View.VISIBLE);
						activity.emptyText.setVisibility(View.GONE);
						activity.internshipJobs = (new JobTypeUtil()).excludeJobs(activity.internshipJobs, resultInfo.result.query.response.docs);
						if ("load".equals(activity.loadMode)) {
							// 加载
							activity.internshipJobs.addAll(resultInfo.result.query.response.docs);
						}else {
							// 刷新
							activity.internshipJobs.addAll(0, resultInfo.result.query.response.docs);
						}
						AppConfig.logError(activity.className, "==========="+"shixiJobs"+"===========" + activity.internshipJobs.size());
						
						// 更新显示
						activity.internshipAdapter.updateData(activity.internshipJobs);
					}
					
					break;

					// 招聘
				case 3:
					// Same steps as tab 1, applied to recruitJobs and recruitAdapter.
					if (activity.filterChanged) {
						activity.recruitJobs=new  ArrayList<>();
						activity.filterChanged=false;
					}
					if(resultInfo.result.query.response.docs==null||resultInfo.result.query.response.docs.size()==0){
						//没有新数据
						if(activity.recruitJobs.size()>0){
							if ("load".equals(activity.loadMode)) {
								ToastUtils.showToast(activity.context, "已是最后一条");
							}else {
								ToastUtils.showToast(activity.context, "已是最新一条");
							}
						}else {
							activity.listView.setVisibility(View.GONE);
							activity.emptyText.setVisibility(View.VISIBLE);
						}
						return;
					}else {
						//有新数据
						activity.listView.setVisibility(View.VISIBLE);
						activity.emptyText.setVisibility(View.GONE);
						
						activity.recruitJobs = (new JobTypeUtil()).excludeJobs(activity.recruitJobs, resultInfo.result.query.response.docs);
						
						if ("load".equals(activity.loadMode)) {
							// 加载
							activity.recruitJobs.addAll(resultInfo.result.query.response.docs);
						}else {
							// 刷新
							activity.recruitJobs.addAll(0,resultInfo.result.query.response.docs);
						}
						// 更新显示
						activity.recruitAdapter.updateData(activity.recruitJobs);
					}
					
					break;

				default:
					break;
			}
		}

		// 结果提示
		ApiRequest.handleResponse(activity.context, resultInfo);
	}
}
