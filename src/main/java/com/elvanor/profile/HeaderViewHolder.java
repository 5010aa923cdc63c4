/*
 * Holds the views of the home list header. xUtils fills them by their ViewInject ids when
 * HomeFragment.initData calls ViewUtils.inject on the inflated header, and until then each view
 * field is null. The fragment's listeners, banner pager, dot indicators and city label all read
 * their views from here.
 */
package com.elvanor.profile;

import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvanor.R;
import com.lidroid.xutils.view.annotation.ViewInject;

public class HeaderViewHolder {
	@ViewInject(R.id.tv_local)
	public TextView localCity;
	@ViewInject(R.id.home_header_vp)
	ViewPager headerPager;
	@ViewInject(R.id.ll_jianzhi)
	LinearLayout jianzhiLayout;
	@ViewInject(R.id.ll_shixi)
	LinearLayout shixiLayout;
	@ViewInject(R.id.ll_zhongbao)
	LinearLayout zhongbaoLayout;
	@ViewInject(R.id.ll_shequ)
	LinearLayout shequLayout;
	/**
	 * These are the four dots under the banner pager. showBanners hides the unused ones and
	 * BannerPageListener recolors them, so at most four banners have a dot.
	 */
	@ViewInject(R.id.iv_banner1)
	ImageView banner1View;
	@ViewInject(R.id.iv_banner2)
	ImageView banner2View;
	@ViewInject(R.id.iv_banner3)
	ImageView banner3View;
	@ViewInject(R.id.iv_banner4)
	ImageView banner4View;
	// 搜索
	@ViewInject(R.id.re_header_search)
	RelativeLayout searchLayout;

	final HomeFragment fragment;

	public HeaderViewHolder(HomeFragment fragment) {
		this.fragment = fragment;
	}
}
