/*
 * Lists the people tied to the one job held in the public job field. Each row shows a person's
 * avatar, level and nickname beside the shared job's shortened name, date range and tags. Each row
 * also has a response button whose click goes to a ConfirmClickListener for that person. Rows are
 * inflated once, with their HomeJobViewHolder kept in the tag.
 */
package com.elvanor.adapter;

import android.content.Context;
import android.view.View;

import com.elvanor.R;
import com.elvanor.entity.Job;
import com.elvanor.entity.PerUser;
import com.elvanor.image.CommonUtil;
import com.elvanor.storage.ImageLoader;
import com.elvanor.util.StringUtil;
import com.lidroid.xutils.ViewUtils;

import java.util.List;

public class UserAdapter extends BaseListAdapter<PerUser> {
	private HomeJobViewHolder viewHolder;
	/**
	 * Must be set before the list draws, since every row reads its name, dates, pay, tags and
	 * taskType.
	 */
	public Job job;

	public UserAdapter(Context context, List<PerUser> items) {
		super(context, items);
	}

	@Override
	protected View getItemView(View convertView, int position) {
		PerUser perUser = items.get(position);
		if (convertView == null) {
			viewHolder = new HomeJobViewHolder(this);
			convertView = inflater.inflate(R.layout.baoming_list_item_other, null);
			ViewUtils.inject(viewHolder, convertView);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (HomeJobViewHolder) convertView.getTag();
		}
       
		if (!StringUtil.isEmpty(perUser.head)) {
			ImageLoader.loadImageAsset(viewHolder.logo, perUser.head, "head");// 加载头像
		} else {
			viewHolder.logo.setImageResource(R.drawable.moren_header);
		}
        viewHolder.tagLabel.setText(perUser.level);
		viewHolder.position.setText(StringUtil.isEmpty(perUser.nick) ? ""
				+ perUser.userId : perUser.nick);
		// Names longer than four characters are cut to three characters plus "...": "ABCDE"
		// becomes "ABC...", while "ABCD" stays whole.
		String temp = job.name;		
		temp = temp.length() > 4 ? temp.substring(0, 3)
				+ "..." : temp;
		viewHolder.company.setText("任务:" + temp );
		viewHolder.homeTime.setText(CommonUtil.formatMonthDay(job.newat) + "-"
				+ CommonUtil.formatMonthDay(Long.valueOf(job.upat)));
		
		if ("免费".equals(job.payUnit) || "其他".equals(job.payUnit)) {
			viewHolder.time.setText(job.payUnit);
		} else {
			if (job.salary != 0) {
				viewHolder.time.setText(job.salary + "元/" + job.payUnit);
			} else {
				viewHolder.time.setText("面议");
			}
		}
		viewHolder.time.setVisibility(View.GONE);

	
		// Tags start invisible so recycled rows drop old text, and up to three space-separated
		// parts are then shown in order. If job.tag is null, trim throws and the empty catch
		// leaves all three tags hidden.
		try {
			 viewHolder.tag1.setVisibility(View.INVISIBLE);
			 viewHolder.tag2.setVisibility(View.INVISIBLE);
			 viewHolder.tag3.setVisibility(View.INVISIBLE);
			if (!StringUtil.isEmpty(job.tag.trim())) {
				String[] temp2 = job.tag.split(" ");
				if (temp2.length > 0) {
					viewHolder.tag1.setVisibility(View.VISIBLE);
					viewHolder.tag1.setText(temp2[0]);
				}
				if (temp2.length > 1) {
					viewHolder.tag2.setVisibility(View.VISIBLE);
					viewHolder.tag2.setText(temp2[1]);
				}
				if (temp2.length > 2) {
					viewHolder.tag3.setVisibility(View.VISIBLE);
					viewHolder.tag3.setText(temp2[2]);
				}
			}
		} catch (Exception e) {
		}
		// Because job is shared, taskType 1 or 2 hides the button on every row alike; other types
		// leave its visibility as the layout or the recycled row had it.
		if (job.taskType == 1 || job.taskType == 2) {
			viewHolder.response.setVisibility(View.GONE);
		}
		
		bindDetailClick(viewHolder,position,perUser);//绑定确认报名事件
		
		return convertView;
	}


	int itemIndex;

	private void bindDetailClick(HomeJobViewHolder viewHolder, int position,PerUser perUser) {
		// A new listener on each bind ties the button to the person this row now shows.
		viewHolder.response.setOnClickListener(new ConfirmClickListener(this,perUser));
	}

	 

}
