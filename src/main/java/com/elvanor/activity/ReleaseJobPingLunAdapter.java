/*
 * Feeds ReleaseJobMorePingLunActivity's pingLuns list to an ExpandableListView: each comment is a
 * group row and its twoReplies are the child rows. Rows are recycled through holders kept as view
 * tags. Every bind attaches fresh click listeners that carry the current group position and write
 * the reply target into shared activity fields. notifyDataSetChanged expands all groups after each
 * change, and the group click listener stops users from collapsing them, so replies are always
 * visible.
 */
package com.elvanor.activity;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import com.elvanor.R;
import com.elvanor.entity.JobPingLun;
import com.elvanor.entity.PingLinHui;
import com.elvanor.entity.School;
import com.elvanor.image.CommonUtil;
import com.elvanor.storage.ImageLoader;
import com.elvanor.util.AppConfig;
import com.elvanor.util.StringUtil;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;

class ReleaseJobPingLunAdapter extends BaseExpandableListAdapter {
    /**
     * Scratch holders, overwritten on every getGroupView and getChildView call; each bind uses
     * them only within that call.
     */
    private PingLunHolder groupHolder;
    private ReleaseJobPingLunChildHolder childHolder;
    final ReleaseJobMorePingLunActivity activity;

    ReleaseJobPingLunAdapter(ReleaseJobMorePingLunActivity activity) {
        this.activity = activity;
    }

    /**
     * 获取组的个数
     *
     * @see android.widget.ExpandableListAdapter#getGroupCount()
     */
    @Override
    public int getGroupCount() {
        return activity.pingLuns.size();
    }

    /**
     * 获取相对应组里对象的个数
     *
     * @see android.widget.ExpandableListAdapter#getChildrenCount(int)
     */
    @Override
    public int getChildrenCount(int groupPosition) {
        // Each comment's twoReplies must be non-null; a comment with an empty list simply has no
        // child rows.
        return activity.pingLuns.get(groupPosition).twoReplies.size();
    }

    /**
     * 获取组的对象
     *
     * @see android.widget.ExpandableListAdapter#getGroup(int)
     */
    @Override
    public Object getGroup(int groupPosition) {
        AppConfig.logError(activity.className, "=======getGroup=======" + groupPosition);
        return activity.pingLuns.get(groupPosition);
    }

    /**
     * 获取子类中的对象
     *
     * @see android.widget.ExpandableListAdapter#getChild(int, int)
     */
    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return activity.pingLuns.get(groupPosition).twoReplies.get(childPosition);
    }

    /**
     * 获取组的id
     *
     * @see android.widget.ExpandableListAdapter#getGroupId(int)
     */
    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions, which matches hasStableIds returning false.
        return groupPosition;
    }

    /**
     * 获取组中的子类id
     *
     * @see android.widget.ExpandableListAdapter#getChildId(int, int)
     */
    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    /**
     * View组有无id 可有可无
     *
     * @see android.widget.ExpandableListAdapter#hasStableIds()
     */
    @Override
    public boolean hasStableIds() {
        return false;
    }

    /**
     * 获取组样式
     *
     * @see android.widget.ExpandableListAdapter#getGroupView(int, boolean,
     * android.view.View, android.view.ViewGroup)
     */
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        JobPingLun job_ping_lun = activity.pingLuns.get(groupPosition);
        // A new row inflates parent_item, injects the holder's views and keeps the holder as its
        // tag; a recycled row reuses the holder from its tag.
        if (convertView == null) {
            groupHolder = new PingLunHolder(this);
            convertView = ((LayoutInflater) activity.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
                    R.layout.parent_item, null);
            ViewUtils.inject(groupHolder, convertView);
            convertView.setTag(groupHolder);
        } else {
            groupHolder = (PingLunHolder) convertView.getTag();
        }

        if (groupPosition == 0) {
            groupHolder.lineText.setVisibility(View.GONE);//第一条评论，不显示评论上的自定义虚线
        } else {
            groupHolder.lineText.setVisibility(View.VISIBLE);//其余显示虚线

        }
        // Hidden on every group row; the more-replies link is offered on the last child row
        // instead.
        groupHolder.moreReplyLayout.setVisibility(View.GONE);//隐藏更多回复

        AppConfig.logError(activity.className, "==========getGroupView==========");

        // 头像
        if (!StringUtil.isEmpty(job_ping_lun.head)) {
            ImageLoader.loadImageAsset(
                    groupHolder.headerImage,
                    job_ping_lun.head, "head");
        } else {
            groupHolder.headerImage.setImageResource(R.drawable.moren_header);
        }
        groupHolder.nameText.setTextSize(18);
        groupHolder.nameText.setText(StringUtil.isEmpty(job_ping_lun.nick) ? "\u533f\u540d\u7528\u6237" : job_ping_lun.nick);
        groupHolder.contentText.setText(job_ping_lun.title);
        // On a group row, schoolText shows the comment's post time formatted as month, day and
        // time.
        groupHolder.schoolText.setText(CommonUtil.formatMonthDayTime(job_ping_lun.newat));
        groupHolder.levelText.setText(job_ping_lun.level);
        // Rebinding on each call keeps recycled rows from firing with a stale position.
        bindGroupReplyClick(groupHolder, groupPosition);

        return convertView;
    }

    /**
     * 获取子类中样式
     *
     * @see android.widget.ExpandableListAdapter#getChildView(int, int, boolean,
     * android.view.View, android.view.ViewGroup)
     */
    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
                             ViewGroup parent) {
        PingLinHui job_ping_hui = activity.pingLuns.get(groupPosition).twoReplies.get(childPosition);
        // Same recycling pattern as the groups, using child_item and ReleaseJobPingLunChildHolder.
        if (convertView == null) {
            childHolder = new ReleaseJobPingLunChildHolder(this);
            convertView = ((LayoutInflater) activity.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
                    R.layout.child_item, null);
            ViewUtils.inject(childHolder, convertView);
            convertView.setTag(childHolder);
        } else {
            childHolder = (ReleaseJobPingLunChildHolder) convertView.getTag();
        }
        childHolder.line.setVisibility(View.GONE);

        // Only a group's last reply shows the more-replies layout: with three replies,
        // childPosition 2 shows it while 0 and 1 hide it.
        if (activity.pingLuns.get(groupPosition).twoReplies.size() > 0
                && childPosition == activity.pingLuns.get(groupPosition).twoReplies.size() - 1) {//最后一条回复，显示更多回复
            childHolder.moreRepliesLayout.setVisibility(View.VISIBLE);

        } else {
            childHolder.moreRepliesLayout.setVisibility(View.GONE);

        }

        AppConfig.logError(activity.className, "==========getChildView==========");

        // 头像
        if (!StringUtil.isEmpty(job_ping_hui.head)) {
            ImageLoader.loadImageAsset(
                    childHolder.headerImage,
                    job_ping_hui.head, "head");
        } else {
            childHolder.headerImage.setImageResource(R.drawable.moren_header);
        }
        // Cleared first because append adds to the existing text; a recycled row would otherwise
        // keep the previous names.
        childHolder.nameText.setText("");
        // Builds "reply nick@comment nick", with each empty nick replaced by the same anonymous
        // literal.
        SpannableString nameText = new SpannableString((StringUtil.isEmpty(job_ping_hui.nick) ? "\u533f\u540d\u7528\u6237" : job_ping_hui.nick) + "@"
                + (StringUtil.isEmpty(activity.pingLuns.get(groupPosition).nick) ? "\u533f\u540d\u7528\u6237"
                : activity.pingLuns.get(groupPosition).nick));
        String s1 = StringUtil.isEmpty(job_ping_hui.nick) ? "\u533f\u540d\u7528\u6237" : job_ping_hui.nick;

        String s2 = "@" + (StringUtil.isEmpty(activity.pingLuns.get(groupPosition).nick) ? "\u533f\u540d\u7528\u6237"
                : activity.pingLuns.get(groupPosition).nick);

        // The span colours the "@" and the parent's name chengse. For "Ann@Bo", s1 is "Ann" (3)
        // and s2 is "@Bo" (3), so characters 3 to 6 are coloured.
        nameText.setSpan(new ForegroundColorSpan(activity.getResources()
                .getColor(R.color.chengse)), s1.length(), s1.length() + s2.length(),
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        childHolder.nameText.append(nameText);
        childHolder.contentText.setText(job_ping_hui.title);

        //根据学校id查询数据库显示学校
        if (job_ping_hui.schoolId > 0) {

            // A positive schoolId is looked up in the local School table. A missing row shows an
            // empty name, and a DbException is logged while the view keeps its earlier text. Zero
            // or negative ids hide the view but keep its space with INVISIBLE.
            childHolder.schoolText.setVisibility(View.VISIBLE);
            try {
                School school = (School) activity.database.findFirst(Selector.from(School.class).where("id", "=",
                        Integer.valueOf(job_ping_hui.schoolId)));
                childHolder.schoolText.setText(school != null ? school.name : "");

            } catch (DbException e) {
                e.printStackTrace();
                AppConfig.logError(activity.className, "====getGroupView====DbException====getGroupView===" + e);
            }
        } else {
            childHolder.schoolText.setVisibility(View.INVISIBLE);
        }
        bindChildClicks(childHolder, groupPosition, childPosition);
        return convertView;
    }

    /**
     * 子项均不可选中
     *
     * @see android.widget.ExpandableListAdapter#isChildSelectable(int, int)
     */
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        // groupCount is only logged; the loop below uses pingLuns.size().
        int groupCount = activity.pingList.getCount();
        AppConfig.logError(activity.className, "==========groupCount==========" + groupCount);
        // Expanding every group after each data change keeps all replies visible, since users
        // cannot toggle groups themselves.
        for (int i = 0; i < activity.pingLuns.size(); i++) {
            AppConfig.logError(activity.className, "====for======groupCount=====for=====" + i);
            activity.pingList.expandGroup(i);
        }
        // Reset to false on every data change.
        activity.pullRefresh.lastRowFullyShown = false;

    }

    private void bindGroupReplyClick(PingLunHolder holder, int groupPosition) {
        // Group reply taps go to ParentReplyClickListener with this row's position.
        holder.replyText.setOnClickListener(new ParentReplyClickListener(this, groupPosition));
    }

    /**
     * Child listeners get only the group position, so both act on the parent comment.
     */
    private void bindChildClicks(ReleaseJobPingLunChildHolder holder, int groupPosition, int childPosition) {
        holder.replyText.setOnClickListener(new ChildReplyClickListener(this, groupPosition));
        holder.moreRepliesLayout.setOnClickListener(new ShowMoreRepliesClickListener(this, groupPosition));
    }

}
