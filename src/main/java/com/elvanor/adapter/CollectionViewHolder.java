/*
 * Holds the four text views of one saved-entry row. xUtils fills each @ViewInject field from the
 * matching layout id when the adapter calls ViewUtils.inject.
 */
package com.elvanor.adapter;

import android.widget.TextView;

import com.elvanor.R;
import com.lidroid.xutils.view.annotation.ViewInject;

class CollectionViewHolder {// 收藏列表项视图
	final CollectionAdapter adapter;

	CollectionViewHolder(CollectionAdapter adapter) {
		this.adapter = adapter;
	}

	@ViewInject(R.id.tv_title)
	TextView titleView;// 招事标题
	@ViewInject(R.id.tv_home_classify)
	TextView categoryView;// 工作分类
	@ViewInject(R.id.tv_type)
	TextView statusView;// 招募状态
	@ViewInject(R.id.iv_icon)
	TextView typeIconView;// 分类图标
}
