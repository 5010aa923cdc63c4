/*
 * Shows a horizontal list of partner rows. onCreate sets the layout, calls the empty initViews and
 * initData, fills the list with ten default-constructed PerUser entries, and binds them through a
 * PartnerAdapter.
 */
package com.elvanor.activity;

import android.os.Bundle;

import com.elvanor.R;
import com.elvanor.adapter.PartnerAdapter;
import com.elvanor.entity.PerUser;
import com.elvanor.widget.HorizontalListView;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

public class HoActivity extends BaseActivity {

	@ViewInject(R.id.gv_job)
	private HorizontalListView jobListView;
	
	
	private PartnerAdapter adapter;
	private List<PerUser> users;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.ho);
		initViews();
		initData();
		
		
		// The list is built and filled before the adapter is created, so the adapter gets all ten
		// entries from the start.
		this.users = new ArrayList<PerUser>();
		for (int i = 0; i < 10; i++) {
			PerUser perUser = new PerUser();
			users.add(perUser);
			
		}
		
		adapter = new PartnerAdapter(context, users);
		jobListView.setAdapter(adapter);
	}
	
	
	private void initViews() {
	}
	private void initData() {
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}
}
