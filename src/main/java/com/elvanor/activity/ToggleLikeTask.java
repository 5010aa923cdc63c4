package com.elvanor.activity;

import com.elvanor.R;
import com.elvanor.entity.JobZan;
import com.elvanor.entity.ResponceInfo;
import com.elvanor.http.BaseRequestTask;
import com.elvanor.util.AppConfig;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;

/**
 * Toggles the like for this job. A local JobZan row marks a like: with a row the status sent is 0
 * (unlike), with none it is 1 (like).
 */
class ToggleLikeTask extends BaseRequestTask {

	final JobDetailsActivity activity;

	ToggleLikeTask(JobDetailsActivity activity) {
		this.activity = activity;
	}

	protected void onPreExecute() {
		super.onPreExecute();
		// If the lookup throws, likeStatus keeps its previous value and is sent unchanged.
		try {
			JobZan jobZan = activity.database.findFirst(Selector.from(JobZan.class).where("taskId", "=", Integer.valueOf(activity.job.id)));
			if (jobZan != null) {
				activity.likeStatus = 0;
			} else {
				activity.likeStatus = 1;
			}
		} catch (DbException e) {
			e.printStackTrace();
		}
		AppConfig.apiPath = "/part/task/v10/likeIt/taskLike";
		headers.put("taskId", (new StringBuilder()).append("").append(activity.job.id).toString());
		headers.put("status", (new StringBuilder()).append("").append(activity.likeStatus).toString());
		ignoredKeys.add("/sys");
		formFields.put("token", "");
		formFields.put("terminal", AppConfig.terminal);
		paramList.add(headers);
		paramList.add(formFields);
	}

	protected void onPostExecute(ResponceInfo responceInfo) {
		handleResult(responceInfo);
	}

	protected void handleResult(ResponceInfo responseInfo) {
		super.handleResult(responseInfo);
		if (responseInfo != null && "succ".equals(responseInfo.status)) {
			// likeStatus still holds the status that was sent, so the local table is updated to
			// match it.
			if (1 == activity.likeStatus) {
				activity.zanImage.setImageResource(R.drawable.job_zan_s);
				JobZan jobZan = new JobZan();
				jobZan.taskId = activity.job.id;
				jobZan.userId = activity.app.getPerUser().id;
				try {
					// The new row takes one more than the id of the row this query returns, or 1
					// when the table is empty.
					JobZan jobZan2 = activity.database.findFirst(Selector.from(JobZan.class).orderBy("id", true));
					if (jobZan2 != null) {
						jobZan.id = jobZan2.id + 1;
					} else {
						jobZan.id = 1;
					}
					activity.database.saveOrUpdate(jobZan);
				} catch (DbException e) {
					e.printStackTrace();
				}
			} else {
				activity.zanImage.setImageResource(R.drawable.job_zan_n);
				try {
					// Deletes every JobZan row for this taskId.
					activity.database.delete(JobZan.class, WhereBuilder.b("taskId", "=", Integer.valueOf(activity.job.id)));
				} catch (DbException e) {
					e.printStackTrace();
				}
			}
		}
	}
}
