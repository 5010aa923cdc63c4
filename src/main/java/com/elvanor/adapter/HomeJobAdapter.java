/*
 * Binds Job items to home list rows using two layouts. Task types 1 and 2 get per_home_item with a
 * HomeViewHolder, and every other type gets home_release_item with a ReleaseViewHolder.
 * getItemViewType and getViewTypeCount report this split, so a recycled row comes back with the
 * holder class its tag cast expects. getItemView picks the branch by taskType and inflates or
 * reuses the row. It then writes dates, pay, region, type logo, status and up to three tag labels
 * into the holder. Region names come from the Region table in dataCache, and workTypeName is
 * stripped of slashes in place on the Job.
 */
package com.elvanor.adapter;

import android.content.Context;
import android.view.View;

import com.elvanor.R;
import com.elvanor.entity.Job;
import com.elvanor.entity.Region;
import com.elvanor.image.CommonUtil;
import com.elvanor.ui.JobTypeUtil;
import com.elvanor.util.AppConfig;
import com.elvanor.util.StringUtil;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;

import java.util.List;

/**
 * 首页列表页adapter
 * 
 * 
 */
public class HomeJobAdapter extends BaseListAdapter<Job> {

    /**
     * Set to the item at the position on every getItemView call and kept between calls, so it only
     * describes the row currently being bound.
     */
    private Job job;
    /**
     * Holder of the current per_home_item row, taken from a fresh inflate or from the recycled
     * row's tag on each call. Release rows use a local holder instead.
     */
    private HomeViewHolder holder;

    public HomeJobAdapter(Context context, List<Job> items) {
        super(context, items);
    }

    /**
     * Must agree with the branch test in getItemView. Android hands a recycled row back only for
     * the same view type, so the getTag cast there always meets the holder class it expects.
     */
    @Override
    public int getItemViewType(int position) {
        Job job = items.get(position);
        // 类型1、2使用per_home_item布局，其余使用home_release_item布局
        if (job.taskType == 1 || job.taskType == 2) {
            return 1;
        } else {
            return 0;
        }
    }

    @Override
    public int getViewTypeCount() {
        // Two types, 0 and 1, matching the values getItemViewType returns.
        return 2;
    }

    @Override
    protected View getItemView(View convertView, int position) {
        job = items.get(position);
        if (job.taskType == 1 || job.taskType == 2) {
            if (convertView == null) {
                holder = new HomeViewHolder(this);
                convertView = inflater.inflate(R.layout.per_home_item, null);
                ViewUtils.inject(holder, convertView);// 加载注解
                convertView.setTag(holder);
            } else {
                holder = (HomeViewHolder) convertView.getTag();
            }
            // Keeps the part before 'T' and splits it on '-'. Fields 1 and 2 of the from and to
            // values are joined as "f1.f2-t1.t2". A value with fewer than three dash-separated
            // fields throws ArrayIndexOutOfBoundsException.
            String[] start_time = job.dateFrom.split("T")[0].split("-");
            String[] end_time = job.dateTo.split("T")[0].split("-");
            holder.time.setText(start_time[1] + "." + start_time[2] + "-" + end_time[1] + "." + end_time[2]);
            // Only a positive salary is printed; for example, 80 with unit u gives "80元/u". Zero
            // or negative shows the negotiable text. The view is named releaseTime but holds pay.
            if (job.salary > 0) {
                holder.releaseTime.setText(job.salary + "元/" + job.payUnit);
            } else {
                /** 默认面议 */
                holder.releaseTime.setText("面议");
            }
            // JobTypeUtil writes a short type name into the tag view, and either of the two longer
            // names it may produce is then replaced by the same shorter text.
            new JobTypeUtil().bindShortTypeView(job.taskType, holder.tags);
            if ("找人做事".equals(holder.tags.getText()) || "我要做事".equals(holder.tags.getText())) {
                holder.tags.setText("找事");
            }
            try {
                // The region name is looked up by distId. When nothing matches, the local text is
                // left empty. A failed lookup is printed and the rest of the row still binds.
                holder.local.setText("");
                Region temp = (Region) dataCache.findFirst(Selector.from(Region.class).where("id", "=", job.distId));
                if (temp != null) {
                    holder.local.setText(temp.name);
                }
            } catch (DbException e) {
                e.printStackTrace();
            }
            holder.position.setText(job.name);
            holder.company.setText(job.corpName);
            // Writes back into the Job held in the list, so later binds of this item see the name
            // already without slashes. For example, "a/b" becomes "ab" before the length rules
            // below.
            job.workTypeName = job.workTypeName.replace("/", "");
            switch (job.taskType) {
                case 1:
                    holder.logo.setBackgroundResource(R.drawable.jianzhi_logo);
                    // Names of 4 or more show two lines, e.g. "ABCDE" gives "AB\nCD". Length 3
                    // gives the first two chars, a newline, then the third char. Names under 3
                    // chars are shown whole.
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
            }
            // Statuses 0, 2 and 3 show the status icon, and any other value hides it with GONE.
            // Only visibility changes here; the image comes from the layout.
            if (2 == job.status || 0 == job.status || 3 == job.status) {
                holder.statusIcon.setVisibility(View.VISIBLE);
            } else {
                holder.statusIcon.setVisibility(View.GONE);
            }
            // Only isCertified equal to 1 shows the certified badge.
            if (1 == job.isCertified) {
                holder.certifiedIcon.setVisibility(View.VISIBLE);
            } else {
                holder.certifiedIcon.setVisibility(View.GONE);
            }
            // All three labels are hidden first because a recycled row keeps the visibility and
            // text of its previous item.
            holder.label1.setVisibility(View.INVISIBLE);
            holder.label2.setVisibility(View.INVISIBLE);
            holder.label3.setVisibility(View.INVISIBLE);
            // Skips empty or whitespace-only tags. Tokens split on single spaces fill label1 to
            // label3 in order, and any past the third are ignored, so "a b c d" shows a, b and c.
            // Two adjacent spaces yield an empty token that still takes a label.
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
        } else {
            // Release rows keep their holder in this local variable, and the holder field is left
            // as it was.
            ReleaseViewHolder viewHolder;
            if (convertView == null) {
                viewHolder = new ReleaseViewHolder(this);
                convertView = inflater.inflate(R.layout.home_release_item, null);
                ViewUtils.inject(viewHolder, convertView);// 加载注解
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ReleaseViewHolder) convertView.getTag();
            }
            // Every release row uses the zhaoshi_logo background whatever its taskType, with the
            // same two-line name rule as the other layout.
            viewHolder.iconText.setBackgroundResource(R.drawable.zhaoshi_logo);
            job.workTypeName = job.workTypeName.replace("/", "");
            if (job.workTypeName.length() >= 4) {
                viewHolder.iconText.setText(job.workTypeName.substring(0, 2) + "\n" + job.workTypeName.substring(2, 4));
            } else if (job.workTypeName.length() < 3) {
                viewHolder.iconText.setText(job.workTypeName);
            } else {
                viewHolder.iconText.setText(job.workTypeName.substring(0, 2) + "\n" + job.workTypeName.substring(2, 3));
            }
            new JobTypeUtil().bindShortTypeView(job.taskType, viewHolder.classify);
            // Prefers upat and shows only its part before 'T'. When upat is empty, newat is
            // formatted by CommonUtil instead.
            if (!StringUtil.isEmpty(job.upat)) {
                String[] month_day = job.upat.split("T");
                viewHolder.date.setText(month_day[0]);
            } else {
                viewHolder.date.setText(CommonUtil.formatDate(job.newat));
            }
            viewHolder.name.setText(job.name);
            viewHolder.level.setText(job.level);
            // Logs the position, the number of space-separated tag tokens (0 when tag is null) and
            // the raw tag.
            AppConfig.logError(tag, position + "====POSITION========LENGTH====" + (job.tag == null ? 0 : job.tag.split(" ").length) + "====" + job.tag);
            // With three or more tag tokens, the nick is cut to four characters plus "...", so
            // "ABCDEF" and "ABCD" both become "ABCD..." while "ABC" stays whole. An empty nick
            // falls back to the numeric userId in either case.
            if (job.tag != null && job.tag.split(" ").length >= 3) {
                viewHolder.nick.setText(StringUtil.isEmpty(job.nick) ? "" + job.userId : job.nick.length() < 4 ? job.nick : job.nick.substring(0, 4) + "...");
            } else {
                viewHolder.nick.setText(StringUtil.isEmpty(job.nick) ? "" + job.userId : job.nick);
            }
            // These two pay units are shown alone, with no amount. Otherwise any nonzero salary,
            // negative included, is printed with its unit, and zero shows the negotiable text.
            if ("免费".equals(job.payUnit) || "其他".equals(job.payUnit)) {
                viewHolder.salary.setText(job.payUnit);
            } else {
                if (job.salary != 0) {
                    viewHolder.salary.setText(job.salary + "元/" + job.payUnit);
                } else {
                    viewHolder.salary.setText("面议");
                }
            }
            // Statuses 0, 3 and 2 each pick their own image. Other values use INVISIBLE, which
            // keeps the icon's space in the row.
            if (job.status == 0) {
                viewHolder.statusIcon.setVisibility(View.VISIBLE);
                viewHolder.statusIcon.setImageResource(R.drawable.release_job_zhongzhi);
            } else if (job.status == 3) {
                viewHolder.statusIcon.setVisibility(View.VISIBLE);
                viewHolder.statusIcon.setImageResource(R.drawable.zhaoshi_jieshu);
            } else if (job.status == 2) {
                viewHolder.statusIcon.setVisibility(View.VISIBLE);
                viewHolder.statusIcon.setImageResource(R.drawable.zhaoshi_zhaoman);
            } else {
                viewHolder.statusIcon.setVisibility(View.INVISIBLE);
            }
            viewHolder.releaseType.setText(job.workTypeName);
            // Matched against the slash-free name, so a stored "网络/任务" still selects the
            // network-task background. Names not listed get the default background.
            if ("陪同".equals(job.workTypeName)) {
                viewHolder.releaseType.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.release_type_peitog));
            } else if ("二手".equals(job.workTypeName)) {
                viewHolder.releaseType.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.release_type_ershou));
            } else if ("跑腿".equals(job.workTypeName)) {
                viewHolder.releaseType.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.release_type_paotui));
            } else if ("代购".equals(job.workTypeName)) {
                viewHolder.releaseType.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.release_type_daigou));
            } else if ("网络任务".equals(job.workTypeName)) {
                viewHolder.releaseType.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.release_type_wangluo));
            } else {
                viewHolder.releaseType.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.release_type_moren));
            }
            /** 默认所有发布标签均不显示 */
            viewHolder.label1.setVisibility(View.INVISIBLE);
            viewHolder.label2.setVisibility(View.INVISIBLE);
            viewHolder.label3.setVisibility(View.INVISIBLE);
            // Labels are set and shown in token order. With fewer than three tokens, the next
            // index throws ArrayIndexOutOfBoundsException and the empty catch stops there, leaving
            // the remaining labels invisible from the reset above. Two tokens therefore show only
            // label1 and label2.
            if (!StringUtil.isEmpty(job.tag)) {
                String[] tags = job.tag.split(" ");
                try {
                    viewHolder.label1.setText(tags[0]);
                    viewHolder.label1.setVisibility(View.VISIBLE);
                    viewHolder.label2.setText(tags[1]);
                    viewHolder.label2.setVisibility(View.VISIBLE);
                    viewHolder.label3.setText(tags[2]);
                    viewHolder.label3.setVisibility(View.VISIBLE);
                } catch (Exception e) {

                }
            } else {
                viewHolder.label1.setVisibility(View.INVISIBLE);
                viewHolder.label2.setVisibility(View.INVISIBLE);
                viewHolder.label3.setVisibility(View.INVISIBLE);
            }
        }
        // Returns the bound row: either the one freshly inflated, with its holder as tag, or the
        // recycled one passed in.
        return convertView;
    }
}
