/*
 * Holds the views of one row in ZhaoShiListAdapter. ViewUtils.inject fills each @ViewInject field
 * with the view of that id from the inflated row.
 */
package com.elvanor.activity;

import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.elvanor.R;
import com.lidroid.xutils.view.annotation.ViewInject;

class ZhaoShiViewHolder {
    
    final ZhaoShiListAdapter adapter;
    @ViewInject(R.id.type1)
    TextView typeView;
    @ViewInject(R.id.tv_name1)
    TextView titleView;
    @ViewInject(R.id.tv_time1)
    TextView timeView;
    /**
     * The adapter clears this group for status 1 jobs and checks one of its buttons otherwise.
     */
    @ViewInject(R.id.rg)
    RadioGroup radioGroup;
    @ViewInject(R.id.rb_zhongzhi)
    RadioButton ongoingRadio;
    @ViewInject(R.id.rb_jieshu)
    RadioButton endedRadio;
    
    ZhaoShiViewHolder(ZhaoShiListAdapter adapter) {
        this.adapter = adapter;
    }
}
