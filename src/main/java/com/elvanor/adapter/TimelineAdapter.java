/*
 * Draws jobs as a vertical timeline, putting each entry on the right for even positions and on the
 * left for odd ones. The first row shows a top cap, rows draw a centre line except the last, and
 * the row just before highlightPosition draws a bottom block with the year. Both sides are bound
 * on every row whatever their visibility, and setClickListeners attaches fresh listeners bound to
 * the row position.
 */
package com.elvanor.adapter;

import android.content.Context;
import android.view.View;

import com.elvanor.R;
import com.elvanor.entity.Job;
import com.elvanor.image.CommonUtil;
import com.elvanor.ui.JobTypeUtil;
import com.lidroid.xutils.ViewUtils;

import java.util.List;

public class TimelineAdapter extends BaseListAdapter<Job> {

	private TimelineHolder holder;
	/**
	 * The row at highlightPosition - 1 gets the bottom block; the default 0 matches no row.
	 */
	public int highlightPosition = 0;
	/**
	 * Text shown in the bottom block.
	 */
	public int year = 2016;
	private JobTypeUtil typeHelper;
	

	public TimelineAdapter(Context context, List<Job> items) {
		super(context, items);
		typeHelper = new JobTypeUtil();
	}

	@Override
	protected View getItemView(View convertView, int position) {
		Job job = items.get(position);
		if (convertView == null) {
			holder = new TimelineHolder(this);
			convertView = inflater.inflate(R.layout.parttime_line_item, null);
			ViewUtils.inject(holder, convertView);
			convertView.setTag(holder);
		} else {
			holder = (TimelineHolder) convertView.getTag();
		}
		// top
		if (position == 0) {
			holder.topLayout.setVisibility(View.VISIBLE);
		} else {
			holder.topLayout.setVisibility(View.GONE);
		}

		// bottom
		if ((position + 1) == highlightPosition) {
			holder.centerLine.setVisibility(View.GONE);
			holder.bottomLayout.setVisibility(View.VISIBLE);
			holder.bottomTimeText.setText("" + year);
		} else {
			// The last row hides the centre line since no entry follows.
			if (position == items.size() - 1) {
				holder.centerLine.setVisibility(View.GONE);
			} else {
				holder.centerLine.setVisibility(View.VISIBLE);
			}
			holder.bottomLayout.setVisibility(View.GONE);
		}

		holder.typeText.setText(typeHelper.getShortTypeName(job.taskType));
		// Even rows show the right side and odd rows the left.
		if (position % 2 == 0) {
			holder.leftLayout.setVisibility(View.GONE);
			holder.rightLayout.setVisibility(View.VISIBLE);
		} else {
			holder.leftLayout.setVisibility(View.VISIBLE);
			holder.rightLayout.setVisibility(View.GONE);
		}

		typeHelper.bindTypeView(job.taskType, holder.leftNameText);
		// Names longer than six characters become the first five plus "..."; "ABCDEFG" shows as
		// "ABCDE...", while a six-character name is kept whole.
		holder.leftNameText
				.setText(job.name.length() > 6 ? job.name.substring(0, 5) + "..."
						: job.name);
		typeHelper.bindTypeIcon(job.taskType, holder.leftLine);
		holder.leftTimeText.setText(CommonUtil.formatMonthDay(job.newat));

		typeHelper.bindTypeView(job.taskType, holder.rightNameText);
		holder.rightNameText
				.setText(job.name.length() > 6 ? job.name.substring(0, 5) + "..."
						: job.name);
		typeHelper.bindTypeIcon(job.taskType, holder.rightLine);
		holder.rightTimeText.setText(CommonUtil.formatMonthDay(job.newat));
		
		setClickListeners(position, holder);
		return convertView;
	}


	/**
	 * Listeners are rebuilt on every bind so a recycled row acts on its current position, not an
	 * old one.
	 */
	private void setClickListeners(int position, TimelineHolder holder) {
		holder.typeText.setOnClickListener(new TaskTypeClickListener(this, position));
		
		holder.leftNameText.setOnClickListener(new JobDetailClickListener(this, position));
		holder.rightNameText.setOnClickListener(new JobDetailClickListenerTwo(this, position));
	}

}
