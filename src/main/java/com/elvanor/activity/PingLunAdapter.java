/*
 * Feeds an expandable list with the activity's comments as groups and each comment's twoReplies as
 * children. It reads the activity's comments list on every call instead of keeping its own list.
 * Row views are inflated once and reused through holders stored as view tags. Each bind fills
 * avatar, name and text, looks up a school name in the local database, then attaches new click
 * listeners tied to that row's group position. notifyDataSetChanged also expands every group and
 * ends the pull-to-refresh state, so changing comments and calling it is how the list gets
 * redrawn.
 */
package com.elvanor.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import com.elvanor.R;
import com.elvanor.entity.JobPingLun;
import com.elvanor.entity.PingLinHui;
import com.elvanor.entity.School;
import com.elvanor.storage.ImageLoader;
import com.elvanor.util.AppConfig;
import com.elvanor.util.StringUtil;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;

class PingLunAdapter extends BaseExpandableListAdapter {
    /**
     * This holds only the most recent group holder, and each getGroupView call reassigns it before
     * use; childHolder works the same way for child rows.
     */
    private GroupViewHolder groupHolder;
    private ChildViewHolder childHolder;
    final ZhaoShiDetailActivity activity;

    PingLunAdapter(ZhaoShiDetailActivity activity) {
        this.activity=activity;
    }

    @Override
    public int getGroupCount() {
        return activity.comments.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Each comment's twoReplies must be non-null, because its size is read directly for every
        // group.
        return activity.comments.get(groupPosition).twoReplies.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        AppConfig.logError(activity.className,"=======getGroup=======" + groupPosition);
        return activity.comments.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return activity.comments.get(groupPosition).twoReplies.get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Positions double as ids, which is why hasStableIds reports false.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        JobPingLun ping = activity.comments.get(groupPosition);
        boolean firstGroup = false;
        // Only the top comment hides its separator line, so nothing is drawn above the first
        // group.
        if (groupPosition == 0) {
            firstGroup = true;
        }

        if (convertView == null) {
            groupHolder = new GroupViewHolder(this);
            LayoutInflater inflater = (LayoutInflater) activity.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.parent_item, null);
            ViewUtils.inject(groupHolder, convertView);
            convertView.setTag(groupHolder);
        } else {
            groupHolder = (GroupViewHolder) convertView.getTag();
        }
        if (firstGroup) {
            groupHolder.lineView.setVisibility(View.GONE);
        } else {
            groupHolder.lineView.setVisibility(View.VISIBLE);
        }
        // Group rows never show the load-more area; it appears only under a group's last reply.
        groupHolder.moreLayout.setVisibility(View.GONE);
        AppConfig.logError(activity.className,"==========getGroupView==========");

        if (!StringUtil.isEmpty(ping.head)) {
            ImageLoader.loadImageAsset(groupHolder.avatar, ping.head, "head");
        } else {
            groupHolder.avatar.setImageResource(R.drawable.moren_header);
        }
        // Names are 18sp in group rows and 16sp in child rows, set again on every bind.
        groupHolder.name.setTextSize(18);
        groupHolder.name.setText(StringUtil.isEmpty(ping.nick) ? "匿名用户" : "" + ping.nick);
        groupHolder.content.setText(ping.title);
        // A schoolId of 0 or below makes the school text INVISIBLE, which keeps its space.
        // Otherwise the name comes from the local School table, or is empty when no row has that
        // id.
        if (ping.schoolId > 0) {
            groupHolder.school.setVisibility(View.VISIBLE);
            try {
                School s = activity.database.findFirst(Selector.from(School.class)
                        .where("id", "=", ping.schoolId));
                groupHolder.school.setText(s == null ? "" : s.name);
            } catch (DbException e) {
                e.printStackTrace();
                AppConfig.logError(activity.className,"====getGroupView====DbException====getGroupView===" + e);
            }
        } else {
            groupHolder.school.setVisibility(View.INVISIBLE);
        }
        // Listeners are rebuilt on every bind so a recycled row acts on its current position, not
        // the position it was first created for.
        bindGroupActions(groupHolder, groupPosition);
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        PingLinHui pinglin = activity.comments.get(groupPosition).twoReplies.get(childPosition);
        if (convertView == null) {
            childHolder = new ChildViewHolder(this);
            LayoutInflater inflater = (LayoutInflater) activity.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.child_item, null);
            ViewUtils.inject(childHolder, convertView);
            convertView.setTag(childHolder);
        } else {
            childHolder = (ChildViewHolder) convertView.getTag();
        }
        childHolder.lineView.setVisibility(View.GONE);
        // Only a group's last reply shows the load-more area; e.g. with 3 replies, childPosition 2
        // shows it while 0 and 1 hide it.
        if(activity.comments.get(groupPosition).twoReplies.size()>0&&childPosition==activity.comments.get(groupPosition).twoReplies.size()-1) {
            childHolder.moreLayout.setVisibility(View.VISIBLE);
        } else {
            childHolder.moreLayout.setVisibility(View.GONE);
        }
        AppConfig.logError(activity.className,"==========getChildView==========");

        if (!StringUtil.isEmpty(pinglin.head)) {
            ImageLoader.loadImageAsset(childHolder.avatar, pinglin.head, "head");
        } else {
            childHolder.avatar.setImageResource(R.drawable.moren_header);
        }
        childHolder.name.setTextSize(16);
        childHolder.name.setText(StringUtil.isEmpty(pinglin.nick) ? "匿名用户" : "" + pinglin.nick);
        childHolder.content.setText(pinglin.title);
        if (pinglin.schoolId > 0) {
            childHolder.school.setVisibility(View.VISIBLE);
            try {
                School s = activity.database.findFirst(Selector.from(School.class)
                        .where("id", "=", pinglin.schoolId));
                childHolder.school.setText(s == null ? "" : s.name);
            } catch (DbException e) {
                e.printStackTrace();
                AppConfig.logError(activity.className,"====getGroupView====DbException====getGroupView===" + e);
            }
        } else {
            childHolder.school.setVisibility(View.INVISIBLE);
        }
        bindChildActions(childHolder, groupPosition, childPosition);
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;//子item不可以被选择的
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        int groupCount = activity.commentList.getCount();
        AppConfig.logError(activity.className,"==========groupCount==========" + groupCount);
        // Every group is expanded after each data change, so replies show without the user tapping
        // a comment.
        for (int i = 0; i < activity.comments.size(); i++) {
            AppConfig.logError(activity.className,"====for======groupCount=====for=====" + i);
            activity.commentList.expandGroup(i);
        }
        // Ending the refresh state here means any caller that redraws the list also finishes a
        // pending pull-to-refresh.
        activity.pullRefreshLayout.refreshing=false;
    }

    private void bindGroupActions(GroupViewHolder holder, int groupPosition) {
        holder.replyButton.setOnClickListener(new GroupReplyClickListener(this,groupPosition));
    }

    private void bindChildActions(ChildViewHolder holder, int groupPosition, int childPosition) {
        // Both listeners get only the group position: a reply from a child row answers its parent
        // comment, and more replies load for the whole group.
        holder.replyButton.setOnClickListener(new ChildItemReplyListener(this,groupPosition));
        holder.moreLayout.setOnClickListener(new MoreRepliesClickListener(this,groupPosition));
    }
}
