/*
 * Builds one job row per Job: a two-line icon text from the work type name, a short type label, a
 * post date, the publisher nick, level, a pay text, a status badge, a colored type tag and up to
 * three labels. Row views are recycled through a JobViewHolder in the view tag. Because of that,
 * every bind sets each view's text or visibility again.
 */
package com.elvanor.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;

import com.elvanor.R;
import com.elvanor.entity.Job;
import com.elvanor.image.CommonUtil;
import com.elvanor.ui.JobTypeUtil;
import com.elvanor.util.StringUtil;
import com.lidroid.xutils.ViewUtils;

import java.util.List;

/**
 * Lists jobs with their type, time, publisher, pay, status and tags.
 */
@SuppressLint("InflateParams")
public class JobAdapter2 extends BaseListAdapter<Job> {
	private JobViewHolder holder;

	public JobAdapter2(Context context, List<Job> jobs) {
		super(context, jobs);
	}

	@Override
	protected View getItemView(View convertView, int position) {
		final Job job = items.get(position);
		if (convertView == null) {
			holder = new JobViewHolder(this);
			convertView = inflater.inflate(R.layout.zhaoshi_list_item,
					null);
			ViewUtils.inject(holder, convertView);
			convertView.setTag(holder);
		} else {
			holder = (JobViewHolder) convertView.getTag();
		}
		holder.icon.setBackgroundResource(R.drawable.zhaoshi_logo);
		// Removing "/" writes back into the Job itself, so the stripped name is also what the type
		// tag compares below; running this again on the same item changes nothing more.
		job.workTypeName = job.workTypeName.replace("/", "");
		// The icon text splits by length: "ABCDE" gives "AB\nCD", with characters past the fourth
		// dropped; "ABC" gives "AB\nC"; names of one or two characters are shown unchanged.
		if(job.workTypeName.length() >= 4){
			holder.icon.setText(job.workTypeName.substring(0,2)+"\n"+job.workTypeName.substring(2,4));
		}else if(job.workTypeName.length() < 3){
			holder.icon.setText(job.workTypeName);
		}else{
			holder.icon.setText(job.workTypeName.substring(0,2)+"\n"+job.workTypeName.substring(2,3));
		}
		
		JobTypeUtil jtu = new JobTypeUtil();
		jtu.bindShortTypeView(job.taskType, holder.classify);

		if (!StringUtil.isEmpty(job.upat)) {
			// Only the part before the first "T" is shown. When upat is empty, newat is formatted
			// by CommonUtil.formatDate instead.
			String[] updateTimes = job.upat.split("T");
			holder.postTime.setText(updateTimes[0]);
		} else {
			holder.postTime.setText(CommonUtil.formatDate(job.newat));
		}
		holder.name.setText(job.name);
		// When the tag holds more than two space-separated labels, a nick longer than four
		// characters is cut to its first four plus "...". An empty nick falls back to the user id
		// in both branches.
		if(!StringUtil.isEmpty(job.tag) && job.tag.split(" ").length>2){
			holder.nick.setText(StringUtil.isEmpty(job.nick) ? "" + job.userId
					: job.nick.length() > 4 ? job.nick.substring(0, 4) + "..." : job.nick);
		}else{
			holder.nick.setText(StringUtil.isEmpty(job.nick) ? "" + job.userId : job.nick
					);
		}
		holder.level.setText(job.level);
		// "免费" and "其他" are shown as they are. Otherwise a nonzero salary shows as salary, "元/"
		// and the unit, e.g. 50 with unit U gives "50元/U". A zero salary shows "面议".
		if("免费".equals(job.payUnit)|| "其他".equals(job.payUnit)){
			holder.updateTime.setText(job.payUnit);
		}else{
				if(job.salary != 0){
					holder.updateTime.setText(job.salary +"元/"+job.payUnit);
				}else{
					holder.updateTime.setText("面议");
				}
		}
		
		
		// Statuses 0, 3 and 2 each pick a badge image. Any other status hides the badge with
		// INVISIBLE, which keeps its space in the layout.
		if (job.status == 0) {
			holder.status.setVisibility(View.VISIBLE);
			holder.status.setImageResource(R.drawable.release_job_zhongzhi);
		} else if (job.status==3) {
			holder.status.setVisibility(View.VISIBLE);
			holder.status.setImageResource(R.drawable.zhaoshi_jieshu);
		} else if (job.status == 2) {
			holder.status.setVisibility(View.VISIBLE);
			holder.status.setImageResource(R.drawable.zhaoshi_zhaoman);
		} else {
			holder.status.setVisibility(View.INVISIBLE);
		}
		holder.releaseType.setText(job.workTypeName);
		// The tag background is chosen by exact name match; any other name gets the
		// release_type_moren background.
		if("陪同".equals(job.workTypeName)){
			holder.releaseType.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.release_type_peitog));
		}else if("二手".equals(job.workTypeName)){
			holder.releaseType.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.release_type_ershou));
		}else if("跑腿".equals(job.workTypeName)){
			holder.releaseType.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.release_type_paotui));
		}else if("代购".equals(job.workTypeName)){
			holder.releaseType.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.release_type_daigou));
		}else if("网络任务".equals(job.workTypeName)){
			holder.releaseType.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.release_type_wangluo));
		}else{
			holder.releaseType.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.release_type_moren));
		}
		
		// All three labels are hidden first so a recycled row does not keep labels from its
		// previous job.
		holder.tag1.setVisibility(View.INVISIBLE);
		holder.tag2.setVisibility(View.INVISIBLE);
		holder.tag3.setVisibility(View.INVISIBLE);
		if(!StringUtil.isEmpty(job.tag)){
			String[] labels = job.tag.split(" ");
			// Labels are filled in order until the split array runs out, and the index exception
			// that ends the run is caught, so "a b" shows tag1 and tag2 while tag3 stays hidden.
			try {
				holder.tag1.setText(labels[0]);
				holder.tag1.setVisibility(View.VISIBLE);
				holder.tag2.setText(labels[1]);
				holder.tag2.setVisibility(View.VISIBLE);
				holder.tag3.setText(labels[2]);
				holder.tag3.setVisibility(View.VISIBLE);
			} catch (Exception e) {
				
			}
		}
		return convertView;
	}

}
