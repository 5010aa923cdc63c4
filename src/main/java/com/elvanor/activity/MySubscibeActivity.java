/*
 * Shows the user's subscriptions. The header's right action is relabeled as a subscribe entry and
 * opens the desired-position screen through OpenPositionDesiredListener. Long presses go to
 * SubscribeItemLongClickListener, and SubscribeLoadTask loads the data once in onCreate.
 */
package com.elvanor.activity;

import android.os.Bundle;
import android.widget.ListView;

import com.elvanor.R;

public class MySubscibeActivity extends BaseActivity {
	
	SubscribeListAdapter subscribeAdapter;
	ListView listView;
	int pageIndex = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.activity_mysubscibe);
		setHeaderTitle("我的订阅");
		setRight3Visible(true);
		// Reuses the generic header's right slot as an edit icon with orange "订阅职位" text.
		headerView.editIcon.setImageResource(R.drawable.ic_edit);
		headerView.titleText.setText("订阅职位");
		headerView.titleText.setTextColor(getResources().getColor(R.color.chengse));
		headerView.right3View.setOnClickListener(new OpenPositionDesiredListener(this));
		listView = (ListView)findViewById(R.id.subscibe_listView);
		listView.setOnItemLongClickListener(new SubscribeItemLongClickListener(this));
		loadSubscribes();
	}

	/**获取订阅列表数据
	 */
	private void loadSubscribes(){
		new SubscribeLoadTask(this).execute();
	}

}
