/*
 * Shows a two-row dropdown menu under an anchor view and toggles it on repeated calls. Each call
 * inflates a fresh list, binds icon and title maps through SimpleAdapter and attaches
 * PopMenuItemClickListener. The single static popupWindow then decides the outcome: if none exists
 * yet, one is created and shown; a showing one is dismissed and cleared; a hidden one is replaced
 * by a new window.
 */
package com.elvanor.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.SimpleAdapter;

import com.elvanor.R;
import com.elvanor.image.CommonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 新增弹出弹窗
 */
@SuppressLint("InflateParams")
public class PopMenuUtils {
    private static String logTag = "UtilsPop";

    public static void showPopMenu(View view, Context context, int titleBar) {

        View mPopView = LayoutInflater.from(context).inflate(R.layout.add_show_pop, null);

        ListView myListView = (ListView) mPopView.findViewById(R.id.lv_refresh_pop);

        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
        Map<String, Object> map = new HashMap<String, Object>();

        // Row order here fixes the positions that PopMenuItemClickListener checks: this map is
        // position 0 and the next one is position 1.
        map.put("icon", R.drawable.saoyisao);
        map.put("title", "扫一扫");
        list.add(map);
        Map<String, Object> map1 = new HashMap<String, Object>();
        map1.put("icon", R.drawable.fabuzhaoshi);
        map1.put("title", "发布找事");
        list.add(map1);

        // 生成适配器的Item和动态数组对应的元素
        SimpleAdapter listItemAdapter = new SimpleAdapter(
                context, list,// 数据源
                R.layout.add_pop_item,// ListItem的XML布局实现
                new String[]{"icon", "title"},// 动态数组与ImageItem对应的子项
                new int[]{
                        R.id.iv_pop_add_icon, R.id.iv_pop_add_title
                }// ImageItem的XML文件里面的一个ImageView,TextView ID
        );

        // 添加列表项
        myListView.setAdapter(listItemAdapter);
        // 添加列表项单击事件
        myListView.setOnItemClickListener(new PopMenuItemClickListener(context));

        if (null == popupWindow) {
            // The last argument makes the window focusable; ColorDrawable(0) gives it a
            // transparent background.
            popupWindow = new PopupWindow(mPopView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, true);
            popupWindow.setBackgroundDrawable(new ColorDrawable(0));
            // 设置sPopupWindow外面可以点击
            popupWindow.setOutsideTouchable(true);
            AppConfig.logError(logTag, mPopView.getWidth() + "====mPopView=====" + ((titleBar / 2) - mPopView.getWidth()));
            // The horizontal offset is two thirds of titleBar in integer arithmetic, minus 15dp
            // converted to pixels; for a titleBar of 100 that is 66 minus the converted value.
            popupWindow.showAsDropDown(view, 2 * titleBar / 3 - CommonUtil.dpToPx(context, 15.0F), 0);
            popupWindow.update();
        } else {
            if (popupWindow.isShowing()) {
                popupWindow.dismiss();
                popupWindow = null;
            } else {
                popupWindow = null;
                popupWindow = new PopupWindow(mPopView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, true);
                popupWindow.setBackgroundDrawable(new ColorDrawable(0));
                popupWindow.setOutsideTouchable(false);
                popupWindow.showAsDropDown(view, 2 * titleBar / 3 - CommonUtil.dpToPx(context, 15.0F), 0);
                popupWindow.update();
            }
        }

    }

    /**
     * Package-visible so the click listener can dismiss it; it is null until the first call and
     * again after a toggle-off.
     */
    static PopupWindow popupWindow;

}
