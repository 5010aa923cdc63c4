package com.elvanor.activity;

import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.a.a.h.a.d;
import com.elvanor.R;

/**
 * Row views for my_zhaoshi_list_item. Each field's annotation names its layout id, and the adapter
 * passes holder and row to k.a after inflating.
 */
class ZhaoShiViewHolder {
    
    final ZhaoShiListAdapter adapter;
    @d(a = R.id.type1)
    TextView typeView;
    @d(a = R.id.tv_name1)
    TextView titleView;
    @d(a = R.id.tv_time1)
    TextView timeView;
    @d(a = R.id.rg)
    RadioGroup radioGroup;
    @d(a = R.id.rb_zhongzhi)
    RadioButton ongoingRadio;
    @d(a = R.id.rb_jieshu)
    RadioButton endedRadio;
    
    ZhaoShiViewHolder(ZhaoShiListAdapter adapter) {
        this.adapter = adapter;
    }
}
