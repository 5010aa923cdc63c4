/*
 * Shows a static about screen and wires two buttons: one closes the screen, and the other opens
 * the feedback screen YiJianActivity when the user is logged in. Clicks pass first through
 * BaseActivity.onClick, so header taps still work, and then the id switch here handles the two
 * buttons.
 */
package com.elvanor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.elvanor.R;
import com.elvanor.app.JobApp;
import com.elvanor.util.ToastUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

public class AboutActivity extends BaseActivity
  {
    @ViewInject(R.id.bt_back)
    private Button backButton;
    @ViewInject(R.id.bt_jianyi)
    private Button jianyiButton;

    protected void onCreate(Bundle paramBundle)
    {
        super.onCreate(paramBundle);
        setContentLayout(R.layout.about);
        setHeaderTitle("关于实兼轴");
        setLeft2Visible(false);
        setRightVisible(false);
        initData();
        setListeners();
    }

    private void initData() {
        
    }
    private void setListeners() {
        // Both buttons route to this activity's onClick. The @ViewInject fields are only filled by
        // setContentLayout, so this has to run after it.
        this.backButton.setOnClickListener(this);
        this.jianyiButton.setOnClickListener(this);
    }
    
    public void onClick(View v) {
        super.onClick(v);
        switch(v.getId()) {
            case R.id.bt_back:
                this.finish();
                break;
            case R.id.bt_jianyi:
                // The feedback screen opens only when JobApp reports isLoginState; otherwise a
                // toast tells the user they are not logged in.
                if (!JobApp.getInstance().isLoginState()) {
                    ToastUtils.showToast(AboutActivity.this, "亲，您还没登录");
                } else {
                    Intent intent = new Intent(AboutActivity.this, YiJianActivity.class);
                    startActivity(intent);
                }
                break;
        }
    }
  }
