/*
 * Binds each saved ShouCang entry to a recycled list row. The row shows the title, a category
 * label and badge picked by taskType, and a recruiting or ended status with a leading icon. A row
 * is inflated once and wired to a CollectionViewHolder through xUtils injection. The holder is
 * stored in the view's tag, so later calls only rebind text, colors and drawables.
 */
package com.elvanor.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.elvanor.R;
import com.elvanor.entity.ShouCang;
import com.elvanor.ui.JobTypeUtil;
import com.lidroid.xutils.ViewUtils;

import java.util.List;

public class CollectionAdapter extends BaseListAdapter<ShouCang> {
	private CollectionViewHolder viewHolder;
	/**
	 * Field initializers run after the superclass constructor returns, so context here is whatever
	 * BaseListAdapter's constructor left. Both icons are loaded once and shared by every row.
	 */
	private Drawable endedIcon = context.getResources().getDrawable(R.drawable.job_jieshu);
	private Drawable recruitIcon = context.getResources().getDrawable(R.drawable.job_zhaomu);

	public CollectionAdapter(Context context, List<ShouCang> items) {
		super(context, items);
		// setCompoundDrawables draws a drawable inside its existing bounds, so each icon is sized
		// to its minimum width and height here, before any row uses it.
		endedIcon.setBounds(0, 0, endedIcon.getMinimumWidth(),
				endedIcon.getMinimumHeight());
		recruitIcon.setBounds(0, 0, recruitIcon.getMinimumWidth(),
				recruitIcon.getMinimumHeight());
	}

	@Override
	protected View getItemView(View convertView, int position) {
		ShouCang shoucang = items.get(position);
		if (convertView == null) {
			viewHolder = new CollectionViewHolder(this);
			convertView = inflater.inflate(R.layout.shoucang_list_item_zhaoshi,
					null);
			ViewUtils.inject(viewHolder, convertView);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (CollectionViewHolder) convertView.getTag();
		}		
		viewHolder.titleView.setText(shoucang.title);
		// For taskType 1 to 4, the switch below then overwrites categoryView's text, so this
		// helper's text only remains for other types.
		new JobTypeUtil().bindShortTypeView(shoucang.taskType, viewHolder.categoryView);
		// A taskType outside 1 to 4 matches no case and leaves the badge as the recycled row last
		// had it.
		switch (shoucang.taskType) {
		case 1:
			viewHolder.categoryView.setText("兼职");
			viewHolder.typeIconView.setBackgroundResource(R.drawable.jianzhi_logo);
			viewHolder.typeIconView.setText("兼职");
			break;
		case 2:
			viewHolder.categoryView.setText("实习");
			viewHolder.typeIconView.setBackgroundResource(R.drawable.shixi_logo);
			viewHolder.typeIconView.setText("实习");
			break;
		case 3:
			viewHolder.typeIconView.setBackgroundResource(R.drawable.zhaoshi_logo);
			viewHolder.categoryView.setText("找事");
			viewHolder.typeIconView.setText("我要\n找事");
			break;
		case 4:
			viewHolder.typeIconView.setBackgroundResource(R.drawable.zhaoshi_logo);
			viewHolder.categoryView.setText("找事");
			viewHolder.typeIconView.setText("找人\n做事");
			break;	
		}
		
		// status 1 gives the red recruiting label and icon; 0, 2 and 3 give the gray ended label
		// and icon; any other value leaves statusView unchanged.
		if (shoucang.status == 1) {// (招募中)
			viewHolder.statusView.setText("招募");
			viewHolder.statusView.setTextColor(0xFFFF0000);
			viewHolder.statusView.setCompoundDrawables(recruitIcon, null, null,
					null);
		} else if (shoucang.status == 0 || shoucang.status==2 || shoucang.status==3) {// (已结束）
			viewHolder.statusView.setText("结束");
			viewHolder.statusView.setTextColor(context.getResources().getColor(R.color.light_gray));
			viewHolder.statusView.setTextColor(context.getResources()
					.getColor(R.color.light_gray));
			viewHolder.statusView.setCompoundDrawables(endedIcon, null, null,
					null);
		}
		return convertView;
	}
}
