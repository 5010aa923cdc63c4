/*
 * Shows one head image per PerUser, recycling row views through a PartnerViewHolder kept in the
 * view tag.
 */
package com.elvanor.adapter;

import android.content.Context;
import android.view.View;

import com.elvanor.R;
import com.elvanor.entity.PerUser;
import com.elvanor.storage.ImageLoader;
import com.elvanor.util.AppConfig;
import com.elvanor.util.StringUtil;
import com.lidroid.xutils.ViewUtils;

import java.util.List;

/**
 * Shows the head image of each partner.
 */
public class PartnerAdapter extends BaseListAdapter<PerUser> {
	private PartnerViewHolder holder;
	
	public PartnerAdapter(Context context ,List<PerUser> data) {
		super(context, data);
	}

	@Override
	protected View getItemView(View convertView, int position) {
		AppConfig.logError(tag, "==========getItemView==========="+position);
		final PerUser user = items.get(position);
		if(convertView == null){
			holder = new PartnerViewHolder(this);
			convertView = inflater.inflate(R.layout.xiaohuoban_item, null);
			ViewUtils.inject(holder, convertView);
			convertView.setTag(holder);
		}else{
			holder = (PartnerViewHolder) convertView.getTag();
		}
		// An empty head shows the bundled default image directly; otherwise user.head is handed to
		// ImageLoader.loadImageWithPlaceholder with the "head" kind.
		if(StringUtil.isEmpty(user.head)){
			holder.image.setImageResource(R.drawable.moren_header);
		}else{
			ImageLoader.loadImageWithPlaceholder(holder.image, user.head, "head");
		}
		
		return convertView;
	}

}
