/*
 * Binds Job items to per_home_item rows through PersonalViewHolder, with a single view type for
 * every row. Each call takes the item at the position. It inflates a row and stores the injected
 * holder as its tag, or reuses the tag of a recycled row. It then fills in the date span, pay,
 * short type name, region, logo, status and certified icons, and up to three tag labels. The
 * region is looked up by distId in dataCache, and workTypeName is stripped of slashes in place on
 * the Job in the list.
 */
package com.elvanor.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;

import com.elvanor.R;
import com.elvanor.entity.Job;
import com.elvanor.entity.Region;
import com.elvanor.ui.JobTypeUtil;
import com.elvanor.util.AppConfig;
import com.elvanor.util.StringUtil;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;

import java.util.List;

@SuppressLint("InflateParams")
public class PersonalJobAdapter extends BaseListAdapter<Job> {

    /**
     * Item and holder of the row currently being bound, overwritten on every getItemView call.
     */
    private Job job;
    private PersonalViewHolder holder;
    public PersonalJobAdapter(Context context, List<Job> items) {
        super(context, items);
    }


    @Override
    protected View getItemView(View convertView, int position) {
        job = items.get(position);
        // Both lines only log the position.
        AppConfig.logError(tag, "=========position========" + position);
        AppConfig.logError(tag, "=========else========" + position);
        if (convertView == null) {
            holder = new PersonalViewHolder(this);
            convertView = inflater.inflate(R.layout.per_home_item, null);
            ViewUtils.inject(holder, convertView);// 加载注解
            convertView.setTag(holder);
        } else {
            holder = (PersonalViewHolder) convertView.getTag();
        }
        // Keeps the part before 'T' and splits it on '-'. Fields 1 and 2 of both values are joined
        // as "f1.f2-t1.t2". Fewer than three fields throws ArrayIndexOutOfBoundsException.
        String[] start_time = job.dateFrom.split("T")[0].split("-");
        String[] end_time = job.dateTo.split("T")[0].split("-");
        holder.time.setText(start_time[1] + "." + start_time[2] + "-" + end_time[1] + "." + end_time[2]);
        // Only a positive salary is printed, as salary + "元/" + payUnit. Zero or negative shows
        // the negotiable text in the view named releaseTime.
        if (job.salary > 0) {
            holder.releaseTime.setText(job.salary + "元/" + job.payUnit);
        } else {
            /** 默认面议 */
            holder.releaseTime.setText("面议");
        }
        // The two longer names JobTypeUtil may write are replaced by the same shorter text.
        new JobTypeUtil().bindShortTypeView(job.taskType, holder.tags);
        if ("找人做事".equals(holder.tags.getText()) || "我要做事".equals(holder.tags.getText())) {
            holder.tags.setText("找事");
        }
        // Cleared before the lookup, so a recycled row does not keep the previous item's region
        // when distId matches nothing or the query throws. A DbException is printed and binding
        // goes on.
        holder.local.setText("");
        try {
            Region temp = (Region) dataCache.findFirst(Selector.from(Region.class).where("id", "=", job.distId));
            if (temp != null) {
                holder.local.setText(temp.name);
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
        holder.position.setText(job.name);
        holder.company.setText(job.corpName);
        // Writes the slash-free name back into the Job in the list, so later binds see it already
        // stripped.
        job.workTypeName = job.workTypeName.replace("/", "");
        // 4 chars or more gives "AB\nCD" from "ABCDE". Length 3 shows two chars, a newline,
        // then the third. Shorter names are shown whole. The default case leaves the
        // recycled logo untouched.
        switch (job.taskType) {
            case 1:
                holder.logo.setBackgroundResource(R.drawable.jianzhi_logo);
                if (job.workTypeName.length() >= 4) {
                    holder.logo.setText(job.workTypeName.substring(0, 2) + "\n" + job.workTypeName.substring(2, 4));
                } else if (job.workTypeName.length() < 3) {
                    holder.logo.setText(job.workTypeName);
                } else {
                    holder.logo.setText(job.workTypeName.substring(0, 2) + "\n" + job.workTypeName.substring(2, 3));
                }
                break;
            case 2:
                holder.logo.setBackgroundResource(R.drawable.shixi_logo);
                if (job.workTypeName.length() >= 4) {
                    holder.logo.setText(job.workTypeName.substring(0, 2) + "\n" + job.workTypeName.substring(2, 4));
                } else if (job.workTypeName.length() < 3) {
                    holder.logo.setText(job.workTypeName);
                } else {
                    holder.logo.setText(job.workTypeName.substring(0, 2) + "\n" + job.workTypeName.substring(2, 3));
                }
                break;
            case 3:
            case 4:
                holder.logo.setBackgroundResource(R.drawable.zhaoshi_logo);
                if (job.workTypeName.length() >= 4) {
                    holder.logo.setText(job.workTypeName.substring(0, 2) + "\n" + job.workTypeName.substring(2, 4));
                } else if (job.workTypeName.length() < 3) {
                    holder.logo.setText(job.workTypeName);
                } else {
                    holder.logo.setText(job.workTypeName.substring(0, 2) + "\n" + job.workTypeName.substring(2, 3));
                }
                break;
            default:
                break;
        }
        // Statuses 0, 2 and 3 show the status icon, and any other value removes it with GONE. Only
        // isCertified equal to 1 shows the badge below.
        if (2 == job.status || 0 == job.status || 3 == job.status) {
            holder.statusIcon.setVisibility(View.VISIBLE);
        } else {
            holder.statusIcon.setVisibility(View.GONE);
        }
        if (1 == job.isCertified) {
            holder.certifiedIcon.setVisibility(View.VISIBLE);
        } else {
            holder.certifiedIcon.setVisibility(View.GONE);
        }
        // Hidden first because a recycled row keeps its previous labels.
        holder.label1.setVisibility(View.INVISIBLE);
        holder.label2.setVisibility(View.INVISIBLE);
        holder.label3.setVisibility(View.INVISIBLE);
        // Skips empty or whitespace-only tags. Space-separated tokens fill label1 to label3, and
        // tokens after the third are ignored.
        if (!StringUtil.isEmpty(job.tag) && !StringUtil.isEmpty(job.tag.trim())) {
            String[] tags = job.tag.split(" ");
            for (int i = 0; i < tags.length; i++) {
                if (i == 0) {
                    holder.label1.setVisibility(View.VISIBLE);
                    holder.label1.setText(tags[i]);
                } else if (i == 1) {
                    holder.label2.setVisibility(View.VISIBLE);
                    holder.label2.setText(tags[i]);
                } else if (i == 2) {
                    holder.label3.setVisibility(View.VISIBLE);
                    holder.label3.setText(tags[i]);
                }
            }
        }
        // Returns the freshly inflated row or the recycled one passed in, now bound.
        return convertView;
    }


}
