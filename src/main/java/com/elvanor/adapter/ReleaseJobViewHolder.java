/*
 * Caches the views of one released-job row, each filled by xUtils from its @ViewInject id. The
 * adapter hides iconView and shows headImageView on every bind, and shows label views only as far
 * as the job's tags reach.
 */
package com.elvanor.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.elvanor.R;
import com.lidroid.xutils.view.annotation.ViewInject;

class ReleaseJobViewHolder {// 发布招事列表项视图
	final ReleaseJobAdapter adapter;

	ReleaseJobViewHolder(ReleaseJobAdapter adapter) {
		this.adapter = adapter;
	}

	@ViewInject(R.id.tv_name)
	TextView nameView;// 招事标题
	@ViewInject(R.id.tv_home_time)
	TextView dateView;// 开始与结束日子
	@ViewInject(R.id.zhaoshi_nick)
	TextView nickView;// 发布人昵称
	@ViewInject(R.id.tv_home_level)
	TextView levelView;// 发布人等级
	@ViewInject(R.id.tv_time)
	TextView payView;// 工资，酬谢
	@ViewInject(R.id.tv_release_type)
	TextView releaseTypeView;// 招事分类
	@ViewInject(R.id.tv_lable1)
	TextView label1View;// 标签
	@ViewInject(R.id.tv_lable2)
	TextView label2View;
	@ViewInject(R.id.tv_lable3)
	TextView label3View;
	@ViewInject(R.id.iv_icon)
	TextView iconView;
	@ViewInject(R.id.iv_icon2)
	ImageView headImageView;

}
