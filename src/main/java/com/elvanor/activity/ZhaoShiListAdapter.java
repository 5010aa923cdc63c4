/*
 * Binds Job items to my_zhaoshi_list_item rows for MyZhaoShiListActivity. A new row gets a
 * ZhaoShiViewHolder, which xUtils ViewUtils.inject fills and the row's tag keeps. Each bind sets
 * the short type label through JobTypeUtil, the formatted newat time, the name, and the two status
 * radio buttons.
 */
package com.elvanor.activity;

import android.content.Context;
import android.view.View;

import com.elvanor.R;
import com.elvanor.adapter.BaseListAdapter;
import com.elvanor.image.CommonUtil;
import com.elvanor.entity.Job;
import com.elvanor.ui.JobTypeUtil;
import com.elvanor.util.AppConfig;
import com.lidroid.xutils.ViewUtils;

import java.util.List;

@SuppressWarnings("rawtypes")
public class ZhaoShiListAdapter extends BaseListAdapter<Job> {

    private ZhaoShiViewHolder holder;
    final MyZhaoShiListActivity activity;

    public ZhaoShiListAdapter(MyZhaoShiListActivity activity, Context context, List list) {
        super(context, list);
        this.activity = activity;
    }

    @Override
    protected View getItemView(View convertView, int position) {

        Job job = items.get(position);
        if (convertView == null) {
            holder = new ZhaoShiViewHolder(this);
            convertView = inflater.inflate(R.layout.my_zhaoshi_list_item, null);
            ViewUtils.inject(holder, convertView);
            convertView.setTag(holder);
        } else {
            holder = (ZhaoShiViewHolder) convertView.getTag();
        }
        
        JobTypeUtil jobTypeUtil = new JobTypeUtil();
        jobTypeUtil.bindShortTypeView(job.taskType, holder.typeView);
        
        holder.timeView.setText(CommonUtil.formatDateTimeChinese(Long.valueOf(job.newat)));
        holder.titleView.setText(job.name);
        // Status 0 checks the ongoing button, and any status other than 0 or 1 checks the ended
        // button; both buttons are then locked. The status is also logged through
        // AppConfig.logError.
        if (job.status != 1) {
            AppConfig.logError(tag, position + "==============" +job.status);
            if (job.status == 0) {
                holder.ongoingRadio.setChecked(true);
                holder.endedRadio.setChecked(false);
            } else {
                holder.ongoingRadio.setChecked(false);
                holder.endedRadio.setChecked(true);
            }
            holder.endedRadio.setClickable(false);
            holder.ongoingRadio.setClickable(false);
        } else {
            // Status 1 clears the group and unlocks both buttons. Clearing matters because a
            // recycled row keeps the previous item's checked state.
            holder.radioGroup.clearCheck();
            holder.endedRadio.setClickable(true);
            holder.ongoingRadio.setClickable(true);            
        }

        return convertView;
    }

}
