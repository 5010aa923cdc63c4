/*
 * Lets the user pick industries from OptionLists.industries and returns both their names and their
 * list positions. Positions chosen earlier arrive comma-separated in the "industryTypeIds" extra
 * and are parsed into selectedPostions. That list is handed to HangyeAdapter as its
 * selectedPositions and is reached by HangYeItemClickListener. On confirm, if anything is
 * selected, the names are returned as "hangye" and the comma-joined positions as "hangyeId" with
 * result code 200; the screen finishes either way.
 */
package com.elvanor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.elvanor.R;
import com.elvanor.adapter.HangyeAdapter;
import com.elvanor.app.OptionLists;
import com.elvanor.image.CommonUtil;
import com.elvanor.util.AppConfig;
import com.elvanor.util.StringUtil;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

public class ResumeHangYeActivity extends BaseActivity {
	@ViewInject(R.id.lv_resume)
	private ListView lv_resume;
	private HangyeAdapter hyAdapter;
	 private List<String> industryTypes;
	 /**
	  * After start-up this is the same list object as hyAdapter.selectedPositions, so a change
	  * made through either is seen by both.
	  */
	 List<Integer> selectedPostions;
	 private String industryTypeStr ="";
	 private String industryTypeIds="";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.resume_hangye);
		setHeaderTitle("行业选择");
		setLeft2Visible(false);
		setRightVisible(false);
		setRight1Visible(true);
		inialHY();
		bindPositionView();
	}

	private void inialHY() {
		setHeaderBackground(getResources().getDrawable(R.drawable.release_sure));
		industryTypes=CommonUtil.arrayToList(OptionLists.industries);
		hyAdapter=new HangyeAdapter(context, industryTypes);
		lv_resume.setAdapter(hyAdapter);
		String selectedIds=getIntent().getStringExtra("industryTypeIds");
		selectedPostions=new ArrayList<Integer>();
		if(!StringUtil.isEmpty(selectedIds)){
			String [] selectedId=selectedIds.split(",");
			// Reads at most three positions. A shorter list or a non-numeric part throws and stops
			// parsing, keeping the positions already added; "2,5" yields 2 and 5.
			try{
				selectedPostions.add(Integer.valueOf(selectedId[0]));
				selectedPostions.add(Integer.valueOf(selectedId[1]));
				selectedPostions.add(Integer.valueOf(selectedId[2]));
			}catch(Exception e){
				
			}
			
		}
		hyAdapter.selectedPositions=selectedPostions;
	}

	private void bindPositionView() {
		lv_resume.setOnItemClickListener(new HangYeItemClickListener(this));
	}
	@Override
	protected void onSearchClick(View v) {//确定事件
		super.onSearchClick(v);
		if(selectedPostions.size()>0){
			Intent intent =new Intent();	

			for(int i=0;i<selectedPostions.size();i++){
				// Each name is followed by "\n", so two picks give "A\nB\n", with a trailing
				// newline.
				industryTypeStr+=industryTypes.get(selectedPostions.get(i))+"\n";

			}
			AppConfig.logError(className, "=======hangye======"+industryTypeStr);
			intent.putExtra("hangye", industryTypeStr);
			// Adds at most three positions, comma-separated, so positions 4 and 7 give "4,7", and
			// the first missing index ends the loop.
			try{
				industryTypeIds += String.valueOf(selectedPostions.get(0));
				industryTypeIds += ","+String.valueOf(selectedPostions.get(1));
				industryTypeIds += ","+String.valueOf(selectedPostions.get(2));
			}catch(Exception e){
				
			}
			intent.putExtra("hangyeId", industryTypeIds);
			setResult(200,intent);
		}
		// With nothing selected, the screen closes without setting a result.
		finish();
	}

}
