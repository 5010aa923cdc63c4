/*
 * Loads the full job record for the details page, binds it to the activity's views, then starts
 * LoadRemarksTask to fetch comments. The request path carries the logged-in user's id, or 0 when
 * logged out, plus job.id, so activity.job must already hold an id before execute. On success,
 * activity.job is replaced by the server's task object and the response's enroll and favorite ids
 * are copied onto it. Later tasks and click listeners read these fields from that new object.
 */
package com.elvanor.activity;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.elvanor.R;
import com.elvanor.image.CommonUtil;
import com.elvanor.entity.Region;
import com.elvanor.entity.ResponceInfo;
import com.elvanor.http.ApiRequest;
import com.elvanor.http.BaseRequestTask;
import com.elvanor.util.AppConfig;
import com.elvanor.util.StringUtil;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;

class LoadTaskDetailTask extends BaseRequestTask {

	final JobDetailsActivity activity;

	LoadTaskDetailTask(JobDetailsActivity activity) {
		this.activity = activity;
	}

	protected void onPreExecute() {
		super.onPreExecute();
		if (activity.app.isLoggedIn()) {
			AppConfig.apiPath = (new StringBuilder()).append("/part/task/v10/viewTask/").append(activity.app.getPerUser().id)
					.append("/").append(activity.job.id).append("/sys").toString();
		} else {
			AppConfig.apiPath = (new StringBuilder()).append("/part/task/v10/viewTask/0/").append(activity.job.id).append("/sys").toString();
		}
		headers.put("terminal", AppConfig.terminal);
		paramList.add(headers);
	}

	protected void onPostExecute(ResponceInfo responceInfo) {
		handleResult(responceInfo);
	}

	protected void handleResult(ResponceInfo responseInfo) {
		super.handleResult(responseInfo);
		if (responseInfo != null && "succ".equals(responseInfo.status)) {
			activity.job = responseInfo.result.task;
			// The contact label is filled from corpPhone, and the enroll tasks read this same
			// contact field.
			activity.job.contact = activity.job.corpPhone;
			activity.job.enrollId = responseInfo.result.enrollId;
			activity.job.favoriteId = responseInfo.result.favoriteId;
			activity.bindJobInfo();
			activity.popNumView.setText((new StringBuilder()).append("人数：").append(activity.job.num).append("人").toString());
			// descr is read by index, the first entry as job content and the second as
			// requirements; full-width semicolons and periods become line breaks, so 搬货；理货。 shows
			// as two lines.
			activity.jobContentView.setText(activity.job.descr.get(0).value.replace("；", "\n").replace("。", "\n"));
			activity.jobNeedView.setText(activity.job.descr.get(1).value.replace("；", "\n").replace("。", "\n"));
			activity.addressDetailView.setText(activity.job.addr);
			activity.dianpingNumView.setText((new StringBuilder()).append("用户点评(").append(activity.job.remarks).append(")").toString());
			activity.popedNumView.setText((new StringBuilder()).append("已报名人数：").append(activity.job.enrollNum).append("人").toString());
			AppConfig.logError(activity.className, (new StringBuilder()).append(CommonUtil.formatMonthDay(Long.valueOf(activity.job.dateTo).longValue())).append("===========SHIJIAN===========").append(CommonUtil.formatMonthDay(Long.valueOf(activity.job.dateFrom).longValue())).toString());
			// Both ends are formatted as month-day and joined by a hyphen; jobTimeView gets the
			// Chinese date form joined by 至.
			activity.timeView.setText((new StringBuilder()).append(CommonUtil.formatMonthDay(Long.valueOf(activity.job.dateFrom).longValue())).append("-").append(CommonUtil.formatMonthDay(Long.valueOf(activity.job.dateTo).longValue())).toString());
			activity.jobTimeView.setText((new StringBuilder()).append(CommonUtil.formatDateChinese(Long.valueOf(activity.job.dateFrom).longValue())).append("至").append(CommonUtil.formatDateChinese(Long.valueOf(activity.job.dateTo).longValue())).toString());
			try {
				// The district name comes from the local Region table; if no row matches or the
				// query throws, addressView keeps its earlier text.
				Region region = activity.database.findFirst(Selector.from(Region.class).where("id", "=", Integer.valueOf(activity.job.distId)));
				if (region != null) {
					activity.addressView.setText(region.name);
				}
			} catch (DbException e) {
				e.printStackTrace();
			}
			if (!StringUtil.isEmpty(activity.job.tag.trim())) {
				// Tags are split on single spaces and only the first three fill tag1 to tag3, so
				// with 日结 包吃 周末 急招 the fourth is dropped. This method only makes tag views visible
				// and never hides them.
				String temp_str[] = activity.job.tag.split(" ");
				for (int k = 0; k < temp_str.length; k++)
					if (k == 0) {
						activity.tag1View.setVisibility(View.VISIBLE);
						activity.tag1View.setText(temp_str[k]);
					} else if (k == 1) {
						activity.tag2View.setVisibility(View.VISIBLE);
						activity.tag2View.setText(temp_str[k]);
					} else if (k == 2) {
						activity.tag3View.setVisibility(View.VISIBLE);
						activity.tag3View.setText(temp_str[k]);
					}
			}
			// A salary of 0 is shown as 面议; otherwise 150 with payUnit 天 reads 150元/天.
			if (activity.job.salary == 0) {
				activity.priceView.setText("面议");
			} else {
				activity.priceView.setText((new StringBuilder()).append(activity.job.salary).append("元/").append(activity.job.payUnit).toString());
			}
			if (responseInfo.result.enrollList != null && responseInfo.result.enrollList.size() > 0) {
				// Enrolled users are appended to userList, so entries already in it are kept.
				activity.userList.addAll(responseInfo.result.enrollList);
				activity.userAdapter.updateData(activity.userList);
			}
			// Contact details appear only when the user is enrolled or openContact is 1.
			if (activity.job.enrollId != 0 || 1 == activity.job.openContact) {
				if (activity.job.enrollId != 0) {
					activity.signupView.setText("取消报名");
				}
				if (!activity.job.contact.contains("|")) {
					activity.contactTextView.setText(activity.job.contact);
				}else {
					activity.contactTextView.setText(StringUtil.isEmpty(activity.job.contact.replace("|", "，").split("，", -1)[1]) ? "暂无" : activity.job.contact.replace("|", "，").split("，", -1)[1]);
				}
			}
			if (activity.job.favoriteId != 0) {
				activity.collectView.setText("取消收藏");
				activity.collectView.setTextColor(Color.RED);
				Drawable drawable = activity.getResources().getDrawable(R.drawable.red_five_xing);
				drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
				activity.collectView.setCompoundDrawables(drawable, null, null, null);
			}
			// This starts only after success, since the remark request reads job.id from the
			// object just loaded.
			new LoadRemarksTask(activity).execute();
		}
		// handleResponse runs on success as well as on failure.
		ApiRequest.handleResponse(activity.context, responseInfo);
	}
}
