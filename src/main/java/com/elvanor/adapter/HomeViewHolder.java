/*
 * Holds the views of a per_home_item row for HomeJobAdapter's task type 1 and 2 rows.
 * ViewUtils.inject fills each annotated field from its resource id. The holder is then stored as
 * the row's tag, so a recycled row can be rebound without looking its views up again.
 */
package com.elvanor.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.elvanor.R;
import com.lidroid.xutils.view.annotation.ViewInject;

/**
 * 查找兼职和实习佣工列表页使用的ViewHolder
 */
class HomeViewHolder {

    final HomeJobAdapter adapter;

    /**************************** 控件定义 *********************************/
    HomeViewHolder(HomeJobAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * A TextView: the adapter sets a per-type background on it and up to four characters of the
     * type name, split over two lines.
     */
    @ViewInject(R.id.iv_home_item_logo)
    public TextView logo;

    @ViewInject(R.id.tv_home_company)
    public TextView company;

    @ViewInject(R.id.tv_home_zhiwei)
    public TextView position;

    @ViewInject(R.id.tv_home_biaoqian)
    public TextView tags;

    @ViewInject(R.id.tv_home_time)
    // 开始至结束时间
    TextView time;

    @ViewInject(R.id.tv_home_local)
    // 地区
    TextView local;

    /**
     * Shows the pay text or the negotiable text, not a time.
     */
    @ViewInject(R.id.tv_time)
    TextView releaseTime;

    @ViewInject(R.id.iv_renzheng)
    ImageView certifiedIcon;

    @ViewInject(R.id.iv_status)
    ImageView statusIcon;

    @ViewInject(R.id.tv_lable_true1)
    TextView label1;

    @ViewInject(R.id.tv_lable_true2)
    TextView label2;

    @ViewInject(R.id.tv_lable_true3)
    TextView label3;

}
