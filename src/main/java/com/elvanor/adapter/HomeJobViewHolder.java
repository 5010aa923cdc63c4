package com.elvanor.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.elvanor.R;

/**
 * Row holder for UserAdapter; each field is tagged with the layout id of its view, and all fields
 * are public.
 */
class HomeJobViewHolder {
	final UserAdapter adapter;

	HomeJobViewHolder(UserAdapter adapter) {
		this.adapter = adapter;
	}

	@com.a.a.h.a.d(a = R.id.tv_lable_true1)
	public TextView tag1;
	@com.a.a.h.a.d(a = R.id.tv_lable_true2)
	public TextView tag2;
	@com.a.a.h.a.d(a = R.id.tv_lable_true3)
	public TextView tag3;
	@com.a.a.h.a.d(a = R.id.tv_home_zhiwei)
	public TextView position;
	@com.a.a.h.a.d(a = R.id.tv_home_company)
	public TextView company;
	@com.a.a.h.a.d(a = R.id.tv_home_biaoqian)
	public TextView tagLabel;
	@com.a.a.h.a.d(a = R.id.iv_home_item_logo)
	public ImageView logo;
	@com.a.a.h.a.d(a = R.id.tv_home_time)
	public TextView homeTime;
	@com.a.a.h.a.d(a = R.id.tv_time)
	public TextView time;
	@com.a.a.h.a.d(a = R.id.tv_xiangying)
	public TextView response;
}
