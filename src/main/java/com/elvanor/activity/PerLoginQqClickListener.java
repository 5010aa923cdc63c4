/*
 * Forwards a login button tap to activity.qqLogin after printing a trace line to standard output.
 */
package com.elvanor.activity;

import android.view.View;
import android.view.View.OnClickListener;

class PerLoginQqClickListener implements OnClickListener {
    PerLoginActivity activity;
    @Override
    public void onClick(View view) {
        System.out.println("你点击了使用qq登录按钮");
        activity. qqLogin();
    }
}
