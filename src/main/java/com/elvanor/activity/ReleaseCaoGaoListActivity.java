/*
 * Lists the saved job drafts, the ReleaseJob rows in the local database, and hands item clicks to
 * CaoGaoItemClickListener.
 */
package com.elvanor.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.elvanor.R;
import com.elvanor.entity.ReleaseJob;
import com.elvanor.util.AppConfig;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

public class ReleaseCaoGaoListActivity extends BaseActivity {

	@ViewInject(R.id.lv_caogao)
	private ListView draftListView;

	private com.elvanor.adapter.ReleaseJobAdapter draftAdapter;

	List<ReleaseJob> drafts;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.release_caogao_list);

		setHeaderTitle("\u6211\u7684\u8349\u7a3f\u7bb1");
		setLeft2Visible(false);
		setRightVisible(false);
		
		loadDrafts();
		bindListeners();
	}

	@SuppressWarnings("unchecked")
	private void loadDrafts() {
		// Starts as an empty list so the field is not null if the query fails; on success the
		// result replaces it and a new adapter is built.
		drafts = new ArrayList<ReleaseJob>();
		try {
			drafts = database.findAll(ReleaseJob.class);
			AppConfig.logError(className,"==========releaseJobs========"+drafts.size());
			draftAdapter = new com.elvanor.adapter.ReleaseJobAdapter(context,drafts);
			draftListView.setAdapter(draftAdapter);
		} catch (DbException e) {
			e.printStackTrace();
			AppConfig.logError(className,"=======DbException====="+e);
		}
	}
	
	/**
	 * Reloads on every resume, so drafts changed in another screen show up on return; on first
	 * launch this follows the load in onCreate, so loading runs twice.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		loadDrafts();
	}

	private void bindListeners() {
		draftListView.setOnItemClickListener(new CaoGaoItemClickListener(this));
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
	}

}
