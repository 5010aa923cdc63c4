/*
 * Shows the update prompt, with text taken from the stored prefs, and swaps the logo when it is
 * opened with from="me", which is what ShezhiActivity sends. Both buttons share one
 * SelfupdateClickListener built with this activity. The back key always finishes this screen; when
 * the stored update type is 1 it also finishes all activities and consumes the key.
 */
package com.elvanor.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvanor.R;
import com.elvanor.app.JobApp;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

/**
 * 版本更新Activity
 */
public class SelfupdateActivity extends BaseActivity {

    @ViewInject(R.id.iv_logo)
    private ImageView logoView;
    @ViewInject(R.id.tv_content)
    private TextView contentView;
    @ViewInject(R.id.tv_cancle)
    private TextView cancelView;
    @ViewInject(R.id.tv_sure)
    private TextView sureView;

    String TAG = "SelfupdateActivity";
    /**
     * One listener instance serves both the cancel and the confirm view, and it is given this
     * activity to act on.
     */
    private View.OnClickListener clickListener = new SelfupdateClickListener(this);

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // finish() runs before the type check, so the screen closes on back in both branches.
            this.finish();
            // 强制更新时退出应用
            if (1 == app.getPrefs().getNewVersionCodeType()) {
                app.finishAllActivities();
                return true;
            } else {
                return super.onKeyDown(keyCode, event);
            }
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.apk_selfupdate_layout);
        ViewUtils.inject(this);
        initViews();
        contentView.setText(JobApp.getInstance().getPrefs().getNewVersionCodeTishi());
    }

    /**
     * 初始化绑定事件
     */
    private void initViews() {
        if ("me".equals(getIntent().getStringExtra("from"))) {
            logoView.setImageResource(R.drawable.gengxin_dialog_perinfo);
        }
        cancelView.setOnClickListener(clickListener);
        sureView.setOnClickListener(clickListener);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
