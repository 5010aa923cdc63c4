/*
 * Builds two kinds of dialog from app layouts: a progress dialog that is shown at once, and a
 * full-screen two-button PopupWindow that is only configured and returned. Empty strings hide the
 * matching views. Button clicks are forwarded through FirstButtonListener and SecondButtonListener
 * to a DialogClickCallback.
 */
package com.elvanor.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.elvanor.R;

/**
 * 对话框工具类
 */
public class DialogUtils {

    /***
     * 加载进度条
     */
    @SuppressLint("InflateParams")
    public static Dialog showProgressDialog(final Context context, String content) {
        // A null or empty message is replaced with a default waiting text before it reaches the
        // label.
        if (StringUtil.isEmpty(content)) {
            content = "亲，正为您请求...";
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View dlgView = LayoutInflater.from(context).inflate(R.layout.progress_dialog, null);
        TextView contentTV = (TextView) dlgView.findViewById(R.id.content);
        if (!StringUtil.isEmpty(content)) {
            contentTV.setText(content);
        } else {
            contentTV.setVisibility(View.GONE);
        }
        builder.setView(dlgView);
        AlertDialog dialog = builder.create();
        // Touches outside the dialog do not dismiss it, so the caller must keep the returned
        // Dialog and dismiss it itself.
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        dialog.show();
        // The attributes are changed after show() and then written back with setAttributes. Width
        // is a fixed 350 pixels, height wraps the content, and dimAmount 0 leaves the screen
        // behind undimmed.
        lp.width = 350;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.dimAmount = 0f;
        window.setAttributes(lp);
        return dialog;
    }

    /***
     * 两个按钮的对话框
     */
    @SuppressLint("InflateParams")
    public static PopupWindow showTwoButtonDialog(final Activity activity, String title, String content, String b1, String b2,
                                                  final DialogClickCallback clickCallback) {

        View dlgView = LayoutInflater.from(activity).inflate(R.layout.two_button_dialog, null);
        TextView titleTV = (TextView) dlgView.findViewById(R.id.tv_dialog_title);
        if (!StringUtil.isEmpty(title))
            titleTV.setText(title);
        else
            titleTV.setVisibility(View.GONE);
        TextView contentTV = (TextView) dlgView.findViewById(R.id.tv_dialog_content);
        if (!StringUtil.isEmpty(content))
            contentTV.setText(content);
        else
            contentTV.setVisibility(View.GONE);
        TextView lineTV = (TextView) dlgView.findViewById(R.id.bt_line);
        Button b1Button = (Button) dlgView.findViewById(R.id.bt1_dialog);
        // An empty label hides its button and also the divider, so a single remaining button shows
        // without a separator.
        if (!StringUtil.isEmpty(b1)) {
            b1Button.setText(b1);
        } else {
            b1Button.setVisibility(View.GONE);
            lineTV.setVisibility(View.GONE);
        }
        // Listeners are attached even to hidden buttons. Neither listener dismisses the popup, so
        // the callback must do that.
        b1Button.setOnClickListener(new FirstButtonListener(clickCallback));
        Button b2Button = (Button) dlgView.findViewById(R.id.bt2_dialog);
        if (!StringUtil.isEmpty(b2))
            b2Button.setText(b2);
        else {
            b2Button.setVisibility(View.GONE);
            lineTV.setVisibility(View.GONE);
        }
        b2Button.setOnClickListener(new SecondButtonListener(clickCallback));

        // 整体弹窗的样式
        PopupWindow pw = new PopupWindow(activity);
        // 视图
        pw.setContentView(dlgView);
        // The popup is focusable and fills its parent both ways, so the translucent black
        // background set below covers everything behind the dialog view.
        pw.setWidth(WindowManager.LayoutParams.FILL_PARENT);
        pw.setFocusable(true);
        pw.setHeight(WindowManager.LayoutParams.FILL_PARENT);
        // 样式
        pw.setAnimationStyle(R.style.AnimJianXian);
        // 背景
        pw.setBackgroundDrawable(new ColorDrawable(0xb0000000));
        // The window is not shown here; the caller must display it, for example with
        // showAtLocation.
        return pw;
    }

}
