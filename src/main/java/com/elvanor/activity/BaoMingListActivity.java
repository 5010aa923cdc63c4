/*
 * Lists the users who signed up for a job in a pull-to-refresh list. initData reads the task id
 * and the Job from the intent, binds an empty list to a UserAdapter, and starts EnrollListTask
 * with this activity. persons, adapter, page, loadType and taskId are package-visible fields,
 * reachable by the task and the refresh listener that receive this activity.
 */
package com.elvanor.activity;

import android.os.Bundle;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.elvanor.R;
import com.elvanor.adapter.UserAdapter;
import com.elvanor.entity.Job;
import com.elvanor.entity.PerUser;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

/**
 * 兼职报名列表
 */
public class BaoMingListActivity extends BaseActivity {
    
    String loadType = "load";
    int page = 0;
    @ViewInject(R.id.pull_lv)
    PullToRefreshListView listView;
    
    List<PerUser> persons;
	UserAdapter adapter;
	int taskId;
	
	protected void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);
        setContentLayout(R.layout.baoming_list);
        setHeaderTitle("报名列表");
        setLeft2Visible(false);
        setRightVisible(false);
        
        initData();
        setListeners();
    }

    private void initData() {
    	// taskId falls back to 0 when the extra is missing.
    	taskId = getIntent().getIntExtra("taskId", 0);
		Job job = (Job) getIntent().getSerializableExtra("job");
		
		persons = new ArrayList<PerUser>();
		adapter = new UserAdapter(context, persons);
		// The adapter gets the Job through its public field rather than through its constructor.
		adapter.job = job;
		listView.setAdapter(adapter);
		
		new EnrollListTask(this).execute();
    }

    private void setListeners() {
        listView.setOnRefreshListener(new PullRefreshListener(this));;
    }
    
    @Override
    protected void onResume() {
        super.onResume();
    }

}
