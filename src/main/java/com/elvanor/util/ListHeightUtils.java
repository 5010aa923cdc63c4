/*
 * Sets an explicit pixel height on a ListView or GridView from the measured heights of its
 * adapter's item views, so the whole list fits inside a scrolling parent.
 */
package com.elvanor.util;

import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * 在scrollview中设置ListView和GridView的高度
 */
public class ListHeightUtils {
    /**
     * 解决ListView在ScrollView中的显示问题
     */
    public static void setListViewHeight(ListView listView) {
        ListAdapter listAdapter = listView.getAdapter();
        if (null != listAdapter) {
            int totalHeight = 0;
            for (int i = 0, len = listAdapter.getCount(); i < len; i++) {
                // Each item view is created without a recycled view and measured unconstrained.
                // Example: three 100 px items with a 2 px divider give 300 + 4 + 10 = 314.
                View listItem = listAdapter.getView(i, null, listView);
                listItem.measure(0, 0);
                totalHeight += listItem.getMeasuredHeight();
            }
            ViewGroup.LayoutParams params = listView.getLayoutParams();
            params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1)) + 10;
            listView.setLayoutParams(params);
        }
    }

    // 在ScrollView中解决GridView的显示问题
    public static void setGridViewHeight(final GridView gv, int columns) {
        ListAdapter listAdapter = gv.getAdapter();
        if (null != listAdapter) {
            int count = listAdapter.getCount();
            int totalHeight = 0;
            // The row count is items divided by columns, rounded up: 7 items in 3 columns give 3
            // rows. A columns value of 0 throws ArithmeticException.
            if (count % columns == 0) {
                count /= columns;
            } else {
                count = count / columns + 1;
            }
            // Item i's measured height stands for row i, so only the first count items are
            // measured. One vertical spacing is added between each pair of rows.
            for (int i = 0; i < count; i++) {
                View listItem = listAdapter.getView(i, null, gv);
                listItem.measure(0, 0);
                totalHeight += listItem.getMeasuredHeight();
            }
            ViewGroup.LayoutParams params = gv.getLayoutParams();
            params.height = totalHeight + gv.getVerticalSpacing() * (count - 1);
            gv.setLayoutParams(params);
        }
    }
}
