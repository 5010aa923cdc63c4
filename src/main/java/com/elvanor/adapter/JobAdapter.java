/*
 * Fills rows of a job list from Job items, reusing each row's JobHolder through the view tag. Each
 * bind sets the type label, the formatted date and the name, then makes the two radio buttons
 * clickable or not by the job's status.
 */
package com.elvanor.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;

import com.elvanor.R;
import com.elvanor.entity.Job;
import com.elvanor.image.CommonUtil;
import com.elvanor.ui.JobTypeUtil;
import com.lidroid.xutils.ViewUtils;

import java.util.List;

@SuppressLint("InflateParams")
public class JobAdapter extends BaseListAdapter<Job> {

	/**
	 * Reassigned on every bind to the holder of the row being filled.
	 */
	private JobHolder holder;
	private int selectedIndex = -1;

	public JobAdapter(Context context, List<Job> items) {
		super(context, items);
	}

	@Override
	protected View getItemView(View convertView, int position) {
		Job job = items.get(position);
		// A new row is inflated and injected once; recycled rows get their holder back from the
		// tag.
		if (convertView == null) {
			holder = new JobHolder(this);
			convertView = inflater.inflate(R.layout.my_zhaoshi_list_item, null);
			ViewUtils.inject(holder, convertView);
			convertView.setTag(holder);
		} else {
			holder = (JobHolder) convertView.getTag();
		}

		JobTypeUtil helper = new JobTypeUtil();
		helper.bindShortTypeView(job.taskType, holder.typeText);
		
		
		holder.timeText.setText(CommonUtil.formatDotDate(Long.valueOf(job.newat)));
		holder.nameText.setText(job.name);

		// Forces the first item's status to 1 in the data list itself, so the first row's buttons
		// are always clickable.
		if (position == 0) {
			job.status = 1;
		}
		// Only status 1 leaves both buttons clickable; any other value disables them.
		if (job.status != 1) {
			holder.jieshuButton.setClickable(false);
			holder.zhongzhiButton.setClickable(false);
		} else {
			holder.jieshuButton.setClickable(true);
			holder.zhongzhiButton.setClickable(true);
		}
		return convertView;
	}

}
