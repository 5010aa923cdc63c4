/*
 * Renders each HotHuoSearch as a text cell showing its name, recycling cells through a
 * HotSearchViewHolder kept in the view tag.
 */
package com.elvanor.adapter;

import android.content.Context;
import android.view.View;

import com.elvanor.R;
import com.elvanor.entity.HotHuoSearch;
import com.lidroid.xutils.ViewUtils;

import java.util.List;

/**
* Lists hot search names in the configured text color.
*/
public class HotSearchAdapter extends BaseListAdapter<HotHuoSearch>{
	private HotSearchViewHolder holder;
	  /**
	   * A raw color int that stays 0, a fully transparent color, until a caller sets it.
	   */
	  public int color;

	public HotSearchAdapter(Context context, List<HotHuoSearch> items) {
		super(context, items);
	}

	@Override
	protected View getItemView(View convertView, int position) {
		if(convertView == null){
			holder = new HotSearchViewHolder(this);
			convertView = inflater.inflate(R.layout.gv_huo_item, null);
			ViewUtils.inject(holder, convertView);
				
			convertView.setTag(holder);
		}else{
			holder = (HotSearchViewHolder) convertView.getTag();
		}
		holder.name.setText(items.get(position).name);
		// The color is applied on every bind, so a change to the color field reaches recycled
		// cells on the next redraw.
		holder.name.setTextColor(color);
		return convertView;
	}
	
	
}
