/*
 * Lists the companies the user follows in a ListView. The adapter is built and attached first,
 * then AttentionListTask is started. The task, the adapter and AttentionItemClickListener each
 * receive the activity, so they can reach its package-private fields such as companies,
 * attentionAdapter, currentPage and tabIndex.
 */
package com.elvanor.activity;

import android.os.Bundle;
import android.widget.ListView;

import com.elvanor.R;
import com.elvanor.entity.Company;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.List;

/**
 * 我的关注
 */
public class MyAttentionActivity extends BaseActivity {
	@ViewInject(R.id.attention_listview)
	private ListView attentionList;
	AttentionAdapter attentionAdapter;
	List<Company> companies;
	private String[] tabNames = { "国企", "私企" };
	String loadTag = "load";
	int currentPage = 0;
	int tabIndex = 0;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.activity_my_attention);
		setHeaderTitle("我的关注");
		attentionList = (ListView) findViewById(R.id.attention_listview);
		attentionAdapter = new AttentionAdapter(this, context, companies);
		attentionList.setAdapter(attentionAdapter);
		setItemClickListener();
		AttentionListTask attentionListTask=new AttentionListTask(this);
		attentionListTask.execute();
	}
	private void setItemClickListener(){
		attentionList.setOnItemClickListener(new AttentionItemClickListener(this));
	}
}
