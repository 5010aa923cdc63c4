/*
 * Holds the views of one per_home_item row for PersonalJobAdapter, filled by ViewUtils.inject from
 * the resource ids and kept as the row's tag for reuse. Its fields and ids are the same as
 * HomeViewHolder's, and both bind that same layout.
 */
package com.elvanor.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.elvanor.R;
import com.lidroid.xutils.view.annotation.ViewInject;

class PersonalViewHolder {

    final PersonalJobAdapter adapter;

    /**************************** 控件定义 *********************************/
    PersonalViewHolder(PersonalJobAdapter adapter) {
        this.adapter = adapter;
    }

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
