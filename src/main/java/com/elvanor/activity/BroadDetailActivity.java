/*
 * Shows a broadcast message's details. The Message comes from the intent, and LoadBroadDetailTask
 * is started with this activity. The title, image and content views are package-visible fields.
 */
package com.elvanor.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvanor.R;
import com.elvanor.entity.Message;
import com.lidroid.xutils.view.annotation.ViewInject;

/**
 * 公告详情页面
 */
public class BroadDetailActivity extends BaseActivity {
	
	Message message ;
	@ViewInject(R.id.tv_title)
	TextView titleView;
	@ViewInject(R.id.iv_broad)
	ImageView imageView;
	@ViewInject(R.id.tv_content)
	TextView contentView;

	protected void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);
        setContentLayout(R.layout.broad_detail);
        setHeaderTitle("广播详情");
        setRightVisible(false);
        
        loadData();
        initViews();
    }
	
    private void loadData() {
    	message = (Message) getIntent().getSerializableExtra("message");
    	// message is set before the task starts, so it is already in place when the task runs.
    	new LoadBroadDetailTask(this).execute();
	}

	private void initViews() {
    }

    protected void onResume() {
        super.onResume();
    }
}
