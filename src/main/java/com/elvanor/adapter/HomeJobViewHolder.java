/*
 * Groups the views of one home job row: three tag labels, position and company names, a label
 * text, the logo, two time texts and a response text. Each view is bound by its ViewInject id, and
 * the holder keeps a reference to the owning UserAdapter.
 */
package com.elvanor.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.elvanor.R;
import com.lidroid.xutils.view.annotation.ViewInject;

class HomeJobViewHolder {
	final UserAdapter adapter;

	HomeJobViewHolder(UserAdapter adapter) {
		this.adapter = adapter;
	}

	@ViewInject(R.id.tv_lable_true1)
	public TextView tag1;
	@ViewInject(R.id.tv_lable_true2)
	public TextView tag2;
	@ViewInject(R.id.tv_lable_true3)
	public TextView tag3;
	@ViewInject(R.id.tv_home_zhiwei)
	public TextView position;
	@ViewInject(R.id.tv_home_company)
	public TextView company;
	@ViewInject(R.id.tv_home_biaoqian)
	public TextView tagLabel;
	@ViewInject(R.id.iv_home_item_logo)
	public ImageView logo;
	@ViewInject(R.id.tv_home_time)
	public TextView homeTime;
	@ViewInject(R.id.tv_time)
	public TextView time;
	@ViewInject(R.id.tv_xiangying)
	public TextView response;
}
