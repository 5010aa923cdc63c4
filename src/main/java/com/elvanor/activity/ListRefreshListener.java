/*
 * Drives paging of the job list. A pull down reloads from offset zero, and a pull up continues
 * after the jobs already loaded for the checked tab. Each path sets the activity's loadMode and
 * pageIndex before it starts a new ZhaoShiListTask, so both fields hold their new values when the
 * task begins.
 */
package com.elvanor.activity;

import com.elvanor.util.AppConfig;

class ListRefreshListener implements com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2{
	final ZhaoShiListActivity activity;
	
	ListRefreshListener(ZhaoShiListActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onPullDownToRefresh(com.handmark.pulltorefresh.library.PullToRefreshBase refreshView) {
		activity.loadMode = "refresh";
		// An index of 0 starts again from the first job.
		activity.pageIndex = 0;
		new ZhaoShiListTask(activity).execute();
		AppConfig.logError(activity.className, "===ListTask===3===ListTask====");
	}

	@Override
	public void onPullUpToRefresh(com.handmark.pulltorefresh.library.PullToRefreshBase refreshView) {
		activity.loadMode = "load";
		// pageIndex becomes the size of the list for the checked tab; for example, 20 jobs give
		// 20. It stays 0 when that list is empty or no tab is checked.
		activity.pageIndex = 0;
		if (activity.partTimeRadio.isChecked()) {
			if (activity.partTimeJobs.size() > 0) {
				activity.pageIndex = activity.partTimeJobs.size();
			}
		} else if (activity.internshipRadio.isChecked()) {
			if (activity.internshipJobs.size() > 0) {
				activity.pageIndex = activity.internshipJobs.size();
			}
		} else if (activity.recruitRadio.isChecked()) {
			if (activity.recruitJobs.size() > 0) {
				activity.pageIndex = activity.recruitJobs.size();
			}
		}
		// Only the checked tab's list size sets the offset, so switching tabs changes where the
		// next page starts.
		new ZhaoShiListTask(activity).execute();
		AppConfig.logError(activity.className, "===ListTask===4===ListTask====");
	}

}
