/*
 * Binds JobPingLun comments to job_pinglun_item rows, reusing the CommentViewHolder stored as each
 * row's tag. For each position it loads the author's head image or a default one. It then fills in
 * the title, nickname, formatted newat and level.
 */
package com.elvanor.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;

import com.elvanor.R;
import com.elvanor.entity.JobPingLun;
import com.elvanor.image.CommonUtil;
import com.elvanor.storage.ImageLoader;
import com.elvanor.util.StringUtil;
import com.lidroid.xutils.ViewUtils;

import java.util.List;

/**
 * 工作评论项adapter
 * 
 * 
 */
@SuppressLint("InflateParams")
public class JobCommentAdapter extends BaseListAdapter<JobPingLun> {
	
	/**
	 * Holder of the row being bound, reassigned on every call from a new inflate or the recycled
	 * row's tag.
	 */
	private CommentViewHolder holder;

	public JobCommentAdapter(Context context, List<JobPingLun> items) {
		super(context, items);
	}
	

	@Override
	protected View getItemView(View convertView, int position) {
		JobPingLun job = items.get(position);
		if (convertView == null) {
			holder = new CommentViewHolder(this);
			convertView = inflater.inflate(R.layout.job_pinglun_item, null);
			ViewUtils.inject(holder, convertView);// 加载注解
			convertView.setTag(holder);
		} else {
			holder = (CommentViewHolder) convertView.getTag();
		}
		// A non-empty head is loaded through ImageLoader; otherwise the default header drawable is
		// set as the view's background.
		if(!StringUtil.isEmpty(job.head)){
			ImageLoader.loadImageAsset(holder.header, job.head,"head");
		}else {
			holder.header.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.moren_header));
		}
		holder.content.setText(job.title);
		// An empty nick shows the anonymous-user text instead.
		if(StringUtil.isEmpty(job.nick))
			holder.name.setText("匿名用户");
		else
			holder.name.setText(job.nick);
		// The view named school shows newat as formatted by CommonUtil.formatMonthDayTime.
		holder.school.setText(CommonUtil.formatMonthDayTime(job.newat));
		holder.level.setText(job.level);
		return convertView;
	}
}
