/*
 * Lets the user pick job types for a subscription from two lists. initData splits the
 * subscription's comma-separated part and practise type ids, then loads every WorkTypes row from
 * the local database. Each row is sorted by taskType into the part (1) or practise (2) lists and
 * marked selected when its id appears among the subscription's ids. The left list uses
 * RegionAdapter and the right list uses RegionAdapter2. Item clicks and the header confirm button
 * go to separate listener classes that receive this activity.
 */
package com.elvanor.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.SparseBooleanArray;
import android.widget.ListView;

import com.elvanor.R;
import com.elvanor.entity.Subscription;
import com.elvanor.entity.WorkTypes;
import com.elvanor.image.CommonUtil;
import com.elvanor.util.StringUtil;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择职业类型页面
 */
public class BerufsgruppeActivity extends BaseActivity {
    String[] typeNames = new String[] {"兼职", "实习"};
    
	int typePart = 0;
    int typePractise = 1;
    boolean firstLoad = true;
    SparseBooleanArray checkedStates; 
    
    ListView partListView;
    ListView practiseListView;
    RegionAdapter leftAdapter; 
    RegionAdapter2 rightAdapter;
    Context context2;

    private String[] partTypeIds;
    private String[] practiseTypeIds;
    
    List<WorkTypes> partTypes;
    List<WorkTypes> selectedPartTypes;
    List<WorkTypes> practiseTypes;
    List<WorkTypes> selectedPractiseTypes;
    
    Subscription subscription;
    
    List<String> partNames;
    List<String> practiseNames;
    /**
     * -1 means no row is selected yet.
     */
    int selectedPosition = -1;
    
    private Handler handler = new BerufsgruppeHandler(this);

    protected void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);
        setContentLayout(R.layout.activity_berufsgruppe);
        context2 = this;
        checkedStates = new SparseBooleanArray();
        
        setHeaderTitle("职位类型");
        setRight1Visible(true);

        initData();
        // Replaces the listener that setContentLayout put on the header right button, so its
        // clicks go to WorkTypeConfirmListener instead of onSearchClick.
        headerView.rightButton.setOnClickListener(new WorkTypeConfirmListener(this));
    }

    private void initData() {
        // The intent must carry a Subscription extra, because its id fields are read right away.
        subscription = (Subscription) getIntent().getSerializableExtra("Subscription");
        List<String> part = new ArrayList<String>();
    	List<String> practise = new ArrayList<String>();
    	
        // An empty id string leaves part or practise as an empty list, so no type gets selected.
        // For "3,7" the list is ["3","7"].
        if (!StringUtil.isEmpty(subscription.partWorkTypeIds)) {
        	partTypeIds = subscription.partWorkTypeIds.split(",");
            part = CommonUtil.arrayToList(partTypeIds);
        }
        if (!StringUtil.isEmpty(subscription.practiseWorkTypeIds)) {
        	practiseTypeIds = subscription.practiseWorkTypeIds.split(",");
        	practise = CommonUtil.arrayToList(practiseTypeIds);
        }
        
        partTypes = new ArrayList<WorkTypes>();
        selectedPartTypes = new ArrayList<WorkTypes>();
        practiseTypes = new ArrayList<WorkTypes>();
        selectedPractiseTypes = new ArrayList<WorkTypes>();
        
        partListView = (ListView) findViewById(R.id.berufsgruppe_listview);
        practiseListView = (ListView) findViewById(R.id.berufsgruppe_framelayout);
        
        leftAdapter = new RegionAdapter(this);
        partListView.setAdapter(leftAdapter);
        // The header right button shows the confirm image.
        setHeaderBackground(getResources().getDrawable(R.drawable.release_sure));
        
        partNames = new ArrayList<String>();
    	practiseNames = new ArrayList<String>();
        
        try {
	        List<WorkTypes> list = (List<WorkTypes>) database.findAll(Selector.from(WorkTypes.class));
	        for (int i = 0; i < list.size(); i++) {
	        	// Rows whose taskType is neither 1 nor 2 are left out of both lists.
	        	switch (list.get(i).taskType) {
				case 1:
					partNames.add(list.get(i).name);
					partTypes.add(list.get(i));
					// Ids are compared as strings, so the database id is turned into text before
					// the contains check. An id of 3 matches "3" but not " 3".
					if (part.contains(""+list.get(i).id)) {
			            selectedPartTypes.add(list.get(i));
	                }
					break;
				case 2:
					practiseNames.add(list.get(i).name);
					practiseTypes.add(list.get(i));
					if (practise.contains(""+list.get(i).id)) {
			            selectedPractiseTypes.add(list.get(i));
	                }
					break;
				}
	        }
        } catch (DbException e) {
		    // If the query fails, the name and type lists stay empty and the screen still opens
		    // with no types.
		    e.printStackTrace();
		}
        // The right list starts with the part names; practise names are kept separately in
        // practiseNames.
        rightAdapter = new RegionAdapter2(this, context2, partNames);
        practiseListView.setAdapter(rightAdapter);

        partListView.setOnItemClickListener(new BerufsgruppeItemClickListener(this));
        practiseListView.setOnItemClickListener(new WorkTypeItemClickListener(this));
    }
}
