/*
 * Fetches one user's profile and fills the résumé screen's header, school name and tag grid.
 * onPreExecute points the shared AppConfig.apiPath at the show endpoint for activity.userId before
 * the request runs. onPostExecute hands the response to handleResult, which changes views only
 * when the status is "succ".
 */
package com.elvanor.activity;

import com.elvanor.R;
import com.elvanor.adapter.LabelAdapter;
import com.elvanor.entity.PerUser;
import com.elvanor.entity.ResponceInfo;
import com.elvanor.entity.School;
import com.elvanor.http.BaseRequestTask;
import com.elvanor.storage.ImageLoader;
import com.elvanor.util.AppConfig;
import com.elvanor.util.StringUtil;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;

import java.util.ArrayList;

class LoadUserProfileTask extends BaseRequestTask {

	final XiaoHuoBanJianLiActivity activity;
	
	LoadUserProfileTask(XiaoHuoBanJianLiActivity activity) {
		this.activity = activity;
	}
	
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// apiPath is a static field shared by the request tasks, so this task rewrites it each
		// time it starts.
		AppConfig.apiPath = "/part/userService/show/" + activity.userId + "/sys";
		headers.put("token", "");
		headers.put("terminal", AppConfig.terminal);
		paramList.add(headers);
	}
	
	@Override
	protected void onPostExecute(ResponceInfo riResult) {
		handleResult(riResult);
	}
	
	@Override
	protected void handleResult(ResponceInfo riResult) {
		super.handleResult(riResult);
		if (riResult != null) {
			if ("succ".equals(riResult.status)) {
				PerUser user = riResult.result.user;
				
				ImageLoader.loadImageWithDefault(activity.headImage, user.head, "head");
				activity.nickNameText.setText(user.nick);
				activity.domainText.setText(user.major);
				activity.levelText.setText(user.level);
				// A known gender picks a background drawable. Any other value, including null,
				// sets the text to a placeholder and leaves the background as it was.
				if ("男".equals(user.gender)) {
					activity.scoreText.setBackgroundResource(R.drawable.man);
				} else if ("女".equals(user.gender)) {
					activity.scoreText.setBackgroundResource(R.drawable.woman);
				} else {
					activity.scoreText.setText("不详");
				}
				
				// 显示学校
				if (user.schoolId != 0) {
					try {
						School school = activity.database.findFirst(Selector.from(School.class).where("id", "=", user.schoolId));
						if (school != null) {
							activity.schoolText.setText(school.name);
						}
					} catch (DbException e) {
						e.printStackTrace();
					}
				}
				
				// 加载标签
				activity.labelList = new ArrayList<String>();
				if (!StringUtil.isEmpty(user.tag)) {
					// Tags are split on single spaces, so "sing dance" gives two labels, while a
					// double space adds an empty label.
					String[] arrTag = user.tag.split(" ");
					for (int i = 0; i < arrTag.length; i++) {
						activity.labelList.add(arrTag[i]);
					}
					activity.labelAdapter = new LabelAdapter(activity.context, activity.labelList);
					activity.labelAdapter.selectMode = 1;
					activity.labelGrid.setAdapter(activity.labelAdapter);
				}
			}
		}
	}

}
