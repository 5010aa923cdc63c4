/*
 * Loads the full record of the job shown in ZhaoShiDetailActivity and fills the header, photo
 * grid, comment list and action buttons from it. onPreExecute picks the API path from the login
 * state and the task type. handleResult replaces activity.job with the returned task, copies
 * enrollId and favoriteId onto it, then binds each field. A failed response, or a success with no
 * task, goes to ApiRequest.handleResponse.
 */
package com.elvanor.activity;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.elvanor.R;
import com.elvanor.image.CommonUtil;
import com.elvanor.entity.ResponceInfo;
import com.elvanor.entity.WorkTypes;
import com.elvanor.ui.JobTypeUtil;
import com.elvanor.storage.ImageLoader;
import com.elvanor.http.ApiRequest;
import com.elvanor.http.BaseRequestTask;
import com.elvanor.util.AppConfig;
import com.elvanor.util.StringUtil;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;

class JobDetailTask extends BaseRequestTask{
	final ZhaoShiDetailActivity activity;
	
	JobDetailTask(ZhaoShiDetailActivity activity){
		this.activity = activity;
	}
	
	@Override
	protected void onPostExecute(ResponceInfo obj){
		this.handleResult(obj);
	}
	
	@Override
	protected void onPreExecute(){
		super.onPreExecute();
		// A logged-in user's id goes into the path and a visitor sends 0 in its place. Task type 8
		// uses the viewTaskByRemarkId path, but only for a logged-in user.
		if (activity.app.isLogin()) {
			if (activity.job.taskType == 8) {
				AppConfig.apiPath = "/part/task/v10/viewTaskByRemarkId/" + activity.app.getPerUser().id + "/" + activity.job.id
						+ "/sys";
	
			} else {
				AppConfig.apiPath = "/part/task/v10/viewTask/" + activity.app.getPerUser().id + "/" + activity.job.id
						+ "/sys";
			}
		} else {
			AppConfig.apiPath = "/part/task/v10/viewTask/0/" + activity.job.id + "/sys";
		}
		headers.put("terminal", AppConfig.terminal);
		paramList.add(headers);
	}

	@Override
	protected void handleResult(ResponceInfo resp) {
		super.handleResult(resp);
		if (null != resp && "succ".equals(resp.status)) {
			if(null != resp.result.task){
				// The returned task replaces the job object, so later code and other tasks read
				// its fields; enrollId and favoriteId arrive beside the task in the result and
				// must be copied onto it.
				activity.job = resp.result.task;
				activity.job.enrollId = resp.result.enrollId;
				activity.job.favoriteId = resp.result.favoriteId;
				AppConfig.logError(activity.className, resp.result.task.publisherGender + "=========job=========" + activity.job.enrollId);
				// llZhongjie is shown only when the logged-in user's id equals the job's userId.
				if (activity.app.isLogin() && activity.app.getPerUser().id == activity.job.userId) {
					activity.headerHolder.llZhongjie.setVisibility(View.VISIBLE);
				} else {
					activity.headerHolder.llZhongjie.setVisibility(View.GONE);
				}
				// Status 0, and status 2 or 3, each show their own stamp and check their own radio
				// button; both make the two radios unclickable. Any other status hides the stamp.
				if (activity.job.status == 0) {
					activity.headerHolder.statusImage.setVisibility(View.VISIBLE);
					activity.headerHolder.statusImage.setImageResource(R.drawable.zhaoshi_zhongzhi);
					activity.headerHolder.rbZhongzhi.setChecked(true);
					activity.headerHolder.llZhongjie.setBackgroundResource(R.drawable.zhaoshi_zhongjie_bg);
					activity.headerHolder.rbJieshu.setClickable(false);
					activity.headerHolder.rbZhongzhi.setClickable(false);
				} else if(activity.job.status == 2 || activity.job.status == 3){
					activity.headerHolder.statusImage.setVisibility(View.VISIBLE);
					activity.headerHolder.statusImage.setImageResource(R.drawable.zhaoshi_jieshu);
					activity.headerHolder.rbJieshu.setChecked(true);
					activity.headerHolder.llZhongjie.setBackgroundResource(R.drawable.zhaoshi_zhongjie_bg);
					activity.headerHolder.rbJieshu.setClickable(false);
					activity.headerHolder.rbZhongzhi.setClickable(false);
				}else{
					activity.headerHolder.statusImage.setVisibility(View.GONE);
				}
				if(!StringUtil.isEmpty(activity.job.head)){
					ImageLoader.loadImageWithDefault(activity.headerHolder.headImage, activity.job.head, "head");
				}else{
					activity.headerHolder.headImage.setImageResource(R.drawable.moren_header);
				}
				activity.headerHolder.nameText.setText(activity.job.name);
				JobTypeUtil taskTypeUtil = new JobTypeUtil();
				taskTypeUtil.bindShortTypeView(activity.job.taskType ,activity.headerHolder.shortTypeText);
				try {
					// If this lookup throws DbException, the work type text keeps whatever it
					// showed before.
					WorkTypes workType = activity.database.findFirst(Selector.from(WorkTypes.class).where("id", "=", Integer.valueOf(activity.job.workTypeId)));
					if (null != workType) activity.headerHolder.workTypeText.setText(workType.name);
				} catch (DbException e) {
					e.printStackTrace();
				}
				// With an empty nick the user id is shown as text, so userId 42 shows "42".
				activity.headerHolder.nickText.setText(StringUtil.isEmpty(activity.job.nick)?activity.job.userId+"":activity.job.nick);
				activity.headerHolder.levelText.setText(activity.job.level);
				Drawable man = activity.context.getResources().getDrawable(R.drawable.man);
				Drawable woman = activity.context.getResources().getDrawable(R.drawable.woman);
				man.setBounds(0, 0, man.getMinimumWidth(), man.getMinimumHeight());
				woman.setBounds(0, 0, woman.getMinimumWidth(), woman.getMinimumHeight());
				// Any other gender value, including null, shows the man icon.
				if("女".equals(activity.job.publisherGender)){
					activity.headerHolder.genderText.setCompoundDrawables(null, null, woman, null); 
				}else{
					activity.headerHolder.genderText.setCompoundDrawables(null, null, man, null); 
				}
				
				try {
					// A null tag throws here and the empty catch skips only the tags. Tags split
					// on single spaces fill up to three views, so "a b c d" shows a, b and c and
					// drops d.
					if (! StringUtil.isEmpty(activity.job.tag.trim())) {
						String tags[] = activity.job.tag.split(" ");
						if (tags.length > 0) {
							activity.headerHolder.tag1Text.setVisibility(View.VISIBLE);
							activity.headerHolder.tag1Text.setText(tags[0]);
						}
						if (tags.length > 1) {
							activity.headerHolder.tag2Text.setVisibility(View.VISIBLE);
							activity.headerHolder.tag2Text.setText(tags[1]);
						}
						if (tags.length > 2) {
							activity.headerHolder.tag3Text.setVisibility(View.VISIBLE);
							activity.headerHolder.tag3Text.setText(tags[2]);
						}
					}
				} catch (Exception e) {
				}
				activity.headerHolder.publishTimeText.setText(CommonUtil.formatDateChinese(Long.valueOf(activity.job.newat)));
				// The date range shows the two formatted dates joined by a hyphen.
				activity.headerHolder.dateRangeText.setText(CommonUtil.formatDateChinese(Long.valueOf(activity.job.dateFrom)) + "-" + CommonUtil.formatDateChinese(Long.valueOf(activity.job.dateTo)));
				activity.headerHolder.numText.setText(activity.job.num + "");
				activity.headerHolder.enrollCountText.setText(activity.job.enrollNum + "");
				activity.headerHolder.confirmedNumText.setText(activity.job.confirmedNum + "");
				// 免费 and 其他 are shown as they are. Otherwise a nonzero salary shows amount, 元/ and
				// unit, so 100 with 天 gives 100元/天, and a salary of 0 shows 面议.
				if ("免费".equals(activity.job.payUnit) || "其他".equals(activity.job.payUnit)) {
					activity.headerHolder.salaryText.setText(activity.job.payUnit);
				} 
				else {
					if (activity.job.salary != 0) {
						activity.headerHolder.salaryText.setText(activity.job.salary + "元/" + activity.job.payUnit);
					} else {
						activity.headerHolder.salaryText.setText("面议");
					}
				}
				activity.headerHolder.payForText.setText(activity.job.payFor);
				// An empty gender limit shows 不限.
				activity.headerHolder.genderLimitText.setText(StringUtil.isEmpty(activity.job.gender)?"不限":activity.job.gender);
				activity.headerHolder.addrText.setText(activity.job.addr);
				// Only the first description entry is shown, so descr must hold at least one
				// element.
				activity.headerHolder.descrText.setText(activity.job.descr.get(0).value);
				activity.headerHolder.remarksText.setText("用户点评(" + activity.job.remarks + ")");
				// Each non-empty image field is appended to photoList. The grid is shown and given
				// its adapter only when at least one was added.
				if (!StringUtil.isEmpty(activity.job.image1)) {
					activity.photoList.add(activity.job.image1);
				}
				if (!StringUtil.isEmpty(activity.job.image2)) {
					activity.photoList.add(activity.job.image2);
				}
				if (!StringUtil.isEmpty(activity.job.image3)) {
					activity.photoList.add(activity.job.image3);
				}
				if (activity.photoList.size() > 0) {
					activity.headerHolder.photoGrid.setVisibility(View.VISIBLE);
					activity.headerHolder.photoGrid.setAdapter(activity.photoAdapter);
				}
				// Remarks returned with the job are appended after any already in comments.
				if(null != resp.result.remarkList && resp.result.remarkList.size() > 0){
					activity.comments.addAll(resp.result.remarkList);
					activity.commentAdapter.notifyDataSetChanged();
				}
				AppConfig.logError(activity.className, "======1 == job.enrollId======" + activity.job.enrollId);
				// When enrollId or favoriteId is nonzero, the buttons take the same labels and
				// styling that EnrollTask4 and FavoriteTask set on success.
				if (activity.job.enrollId  != 0) {
					activity.baomingButton.setText("已报名");
				}
				if (activity.job.favoriteId != 0 ) {
					activity.shoucangButton.setText("取消收藏");
					activity.shoucangButton.setTextColor(Color.RED);
					Drawable xingDrawable = activity.getResources().getDrawable(R.drawable.red_five_xing);
			        xingDrawable.setBounds(0, 0, xingDrawable.getMinimumWidth(), xingDrawable.getMinimumHeight());
			        activity.shoucangButton.setCompoundDrawables(xingDrawable, null, null, null);
				}
				// tvChakanBaoming uses the same publisher check as llZhongjie above.
				if (activity.app.isLogin() && activity.job.userId == activity.app.getPerUser().id) {
					activity.headerHolder.tvChakanBaoming.setVisibility(View.VISIBLE);
				} else {
					activity.headerHolder.tvChakanBaoming.setVisibility(View.GONE);
				}
			} else {
				// A success with no task goes to the same handler as a failed response.
				ApiRequest.handleResponse(activity.context, resp);
			}
		} else {
			ApiRequest.handleResponse(activity.context, resp);
		}
	}
}
