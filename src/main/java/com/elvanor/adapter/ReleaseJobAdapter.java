/*
 * Binds released jobs to list rows. The date range, name, pay, work-type badge and up to three
 * space-separated tags come from each ReleaseJob. The avatar, level and nickname come from
 * app.getPerUser(), so they are the same on every row. Each row is inflated once, and its
 * ReleaseJobViewHolder is kept in the view's tag.
 */
package com.elvanor.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;

import com.elvanor.R;
import com.elvanor.entity.ReleaseJob;
import com.elvanor.storage.ImageLoader;
import com.elvanor.util.StringUtil;
import com.lidroid.xutils.ViewUtils;

import java.util.List;

/**
 * 自己发布的招事Adapter
 *
 */
@SuppressLint("InflateParams")
public class ReleaseJobAdapter extends BaseListAdapter<ReleaseJob> {
	private ReleaseJobViewHolder viewHolder;

	public ReleaseJobAdapter(Context context, List<ReleaseJob> items) {
		super(context, items);
	}

	@Override
	protected View getItemView(View convertView, int position) {
		// Kept in the job field and replaced at the start of every bind.
		job = items.get(position);
		if (convertView == null) {
			viewHolder = new ReleaseJobViewHolder(this);
			convertView = inflater.inflate(R.layout.zhaoshi_list_item, null);
			ViewUtils.inject(viewHolder, convertView);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ReleaseJobViewHolder) convertView.getTag();
		}
		
		viewHolder.iconView.setVisibility(View.GONE);
		viewHolder.headImageView.setVisibility(View.VISIBLE);
		if (!StringUtil.isEmpty(app.getPerUser().head)) {
			ImageLoader.loadImageAsset(viewHolder.headImageView, app.getPerUser().head, "head");// 加载头像
		} else {
			viewHolder.headImageView.setImageResource(R.drawable.moren_header);
		}
		
		
		// With both dates, the view reads "A至B" for dateFrom A and dateTo B. With neither, the
		// view goes INVISIBLE but keeps its space. With only one, that one is shown alone.
		if (!StringUtil.isEmpty(job.dateFrom) && !StringUtil.isEmpty(job.dateTo)) {
			viewHolder.dateView.setVisibility(View.VISIBLE);
			viewHolder.dateView.setText(job.dateFrom  + "至" + job.dateTo);
		} else if (StringUtil.isEmpty(job.dateFrom) && StringUtil.isEmpty(job.dateTo)) {
			viewHolder.dateView.setVisibility(View.INVISIBLE);
		} else {
			viewHolder.dateView.setVisibility(View.VISIBLE);
			viewHolder.dateView.setText(!StringUtil.isEmpty(job.dateFrom)?job.dateFrom:job.dateTo);
		}
		viewHolder.nameView.setText(job.name);
		viewHolder.levelView.setText(app.getPerUser().level);
		// An empty nickname falls back to the user's id, made into a string by concatenating it
		// with "".
		viewHolder.nickView.setText(StringUtil.isEmpty(app.getPerUser().nick) ? ""
				+ app.getPerUser().id : app.getPerUser().nick);
		// An empty payUnit hides the view, and "免费" or "其他" is shown as it is. Otherwise a nonzero
		// salary is printed followed by the unit, so an int salary of 50 with unit U reads "50U".
		// A zero salary shows "面议".
		if (!StringUtil.isEmpty(job.payUnit)) {
			viewHolder.payView.setVisibility(View.VISIBLE);
			if ("免费".equals(job.payUnit) || "其他".equals(job.payUnit)) {
				viewHolder.payView.setText(job.payUnit);
			} else {
				if (job.salary != 0) {
					viewHolder.payView.setText(job.salary + job.payUnit);
				} else {
					viewHolder.payView.setText("面议");
				}
			}
		} else {
			viewHolder.payView.setVisibility(View.INVISIBLE);
		}
		// The text is set before the empty check, and names that are not listed below get the
		// default release_type_moren background.
		viewHolder.releaseTypeView.setText(job.workTypeName);
		if (StringUtil.isEmpty(job.workTypeName)) {
			viewHolder.releaseTypeView.setVisibility(View.INVISIBLE);
		} else {
			viewHolder.releaseTypeView.setVisibility(View.VISIBLE);
			if ("陪同".equals(job.workTypeName)) {
				viewHolder.releaseTypeView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.release_type_peitog)); 
			} else if ("二手".equals(job.workTypeName)) {
				viewHolder.releaseTypeView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.release_type_ershou)); 
			} else if ("跑腿".equals(job.workTypeName)) {
				viewHolder.releaseTypeView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.release_type_paotui)); 
			} else if ("代购".equals(job.workTypeName)) {
				viewHolder.releaseTypeView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.release_type_daigou)); 
			} else if ("网络任务".equals(job.workTypeName)) {
				viewHolder.releaseTypeView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.release_type_wangluo)); 
			}  else {
				viewHolder.releaseTypeView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.release_type_moren)); 
			}
		}
		
		// All three labels start hidden, so a recycled row never shows another job's tags.
		viewHolder.label1View.setVisibility(View.GONE);
		viewHolder.label2View.setVisibility(View.GONE);
		viewHolder.label3View.setVisibility(View.GONE);
		if (!StringUtil.isEmpty(job.tag)) {
			String [] label = job.tag.split(" "); 
			// Labels fill in order until a missing part throws ArrayIndexOutOfBoundsException,
			// which the empty catch swallows. For example, tag "a b" shows two labels and leaves
			// the third hidden. Two spaces in a row produce an empty part, which shows as a blank
			// label.
			try {
			    viewHolder.label1View.setText(label[0]);
			    viewHolder.label1View.setVisibility(View.VISIBLE);
			    viewHolder.label2View.setText(label[1]);
			    viewHolder.label2View.setVisibility(View.VISIBLE);	
			    viewHolder.label3View.setText(label[2]);
			    viewHolder.label3View.setVisibility(View.VISIBLE);
			} catch (Exception e) {
		  }
			
		}
		
        
		return convertView;
	}
	

	private ReleaseJob job;

}
