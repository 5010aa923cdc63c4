/*
 * Stops users from expanding or collapsing comment groups on the more-comments list by hand.
 */
package com.elvanor.activity;

import android.view.View;
import android.widget.ExpandableListView;

class ReleaseJobMorePingLunGroupClickListener implements ExpandableListView.OnGroupClickListener {
    final ReleaseJobMorePingLunActivity activity;

    ReleaseJobMorePingLunGroupClickListener(ReleaseJobMorePingLunActivity activity) {
        this.activity = activity;
    }

    // 取消手动点击
    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        // Returning true consumes every header tap, so groups stay as the adapter's
        // notifyDataSetChanged expanded them.
        return true;
    }
}
