/*
 * Holds the views of one home_release_item row, which HomeJobAdapter creates for task types other
 * than 1 and 2. The adapter injects it from the resource ids and keeps it as the row's tag. Every
 * field is set on each bind, and the labels and status icon are hidden when they have nothing to
 * show.
 */
package com.elvanor.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.elvanor.R;
import com.lidroid.xutils.view.annotation.ViewInject;

class ReleaseViewHolder {

    final HomeJobAdapter adapter;

    ReleaseViewHolder(HomeJobAdapter adapter) {
        this.adapter = adapter;
    }

    @ViewInject(R.id.tv_name)
    // 兼职名称
    TextView name;

    @ViewInject(R.id.tv_home_classify)
    // 类型名称
    TextView classify;

    @ViewInject(R.id.tv_home_time)
    // 发布时间
    TextView date;

    @ViewInject(R.id.zhaoshi_nick)
    // 发布者昵称或身份
    TextView nick;

    @ViewInject(R.id.tv_home_level)
    // 身份
    TextView level;

    @ViewInject(R.id.tv_time)
    // 报酬
    TextView salary;

    @ViewInject(R.id.tv_release_type)
    // 新发布中的兼职类型
    TextView releaseType;

    @ViewInject(R.id.tv_lable1)
    // 第一个标签
    TextView label1;

    @ViewInject(R.id.tv_lable2)
    // 第二个标签
    TextView label2;

    @ViewInject(R.id.tv_lable3)
    // 第三个标签
    TextView label3;

    @ViewInject(R.id.iv_icon)
    // 图标中的文字
    TextView iconText;

    @ViewInject(R.id.iv_status)
    // 状态
    ImageView statusIcon;

}
