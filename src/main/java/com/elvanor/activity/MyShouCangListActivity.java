/*
 * Lists the user's favorites. FavoriteListTask is started on an empty list bound to
 * CollectionAdapter. A tap opens a detail screen chosen by the favorite's taskType.
 */
package com.elvanor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.elvanor.R;
import com.elvanor.adapter.CollectionAdapter;
import com.elvanor.entity.Job;
import com.elvanor.entity.ShouCang;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

public class MyShouCangListActivity extends BaseActivity implements AdapterView.OnItemClickListener{
	
	@ViewInject(R.id.pull_lv)PullToRefreshListView listView;
	
	CollectionAdapter adapter;
	List<ShouCang> favorites;
	int pageIndex = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.my_shoucang_list);
		setHeaderTitle("我的收藏");
		setRightVisible(false);
		initList();
		bindListeners();
	}

	/**初始化收藏列表
	 */
	private void initList() {
		favorites = new ArrayList<ShouCang>();
		adapter = new CollectionAdapter(context, favorites);
		listView.setAdapter(adapter);
		FavoriteListTask task = new FavoriteListTask(this);
		task.execute();
	}

	/**绑定控件
	 */
	private void bindListeners() {
		listView.setOnItemClickListener(this);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// List positions are offset by one from favorites, so position 1 is favorites.get(0).
		// Types 1 and 2 open the company job detail, and any other type opens the release detail.
		if(favorites.get(position-1).taskType == 1 || favorites.get(position-1).taskType == 2)
		{
			Intent i = new Intent(context, JobDetailCompanyActivity.class);
			// The new Job carries only the target id, which the detail screen receives as the
			// "job" extra.
			Job job = new Job();
			job.id = favorites.get(position-1).targetId;
			i.putExtra("job", job);
			startActivity(i);
		}
		else
		{
			Intent i = new Intent(context, ReleaseJobDetailActivity.class);
			Job job = new Job();
			job.id = favorites.get(position-1).targetId;
			i.putExtra("job", job);
			startActivity(i);
		}
	}		
}
