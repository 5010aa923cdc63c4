/*
 * Edits up to three education entries, each with a from date, a to date and a description, and
 * returns them as JSON. The incoming "name" extra is parsed as a list of maps into the rows in
 * order, and tv_add_edu reveals rows 2 and 3 one at a time, tracked by eduNum. Each date field
 * opens a new DatePickerPop bound to it, preset from its current text by dataPickerPop. On confirm
 * each non-empty row becomes a map with keys "from", "to" and "descr", the list is serialized with
 * JsonUtil, and it is returned under "name" with result code 1009.
 */
package com.elvanor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.elvanor.R;
import com.elvanor.image.JsonUtil;
import com.elvanor.util.AppConfig;
import com.elvanor.util.StringUtil;
import com.elvanor.widget.DatePickerPop;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ResumeEductionActivity extends BaseActivity {
	@ViewInject(R.id.tv_edu_start1)
	private TextView tv_edu_start1;
	@ViewInject(R.id.tv_edu_end1)
	private TextView tv_edu_end1;
	@ViewInject(R.id.ed_edu_sc1)
	private EditText ed_edu_sc1;
	
	@ViewInject(R.id.ll_edu2)
	private LinearLayout ll_edu2;
	@ViewInject(R.id.tv_edu_start2)
	private TextView tv_edu_start2;
	@ViewInject(R.id.tv_edu_end2)
	private TextView tv_edu_end2;
	@ViewInject(R.id.ed_edu_sc2)
	private EditText ed_edu_sc2;
	
	@ViewInject(R.id.ll_edu3)
	private LinearLayout ll_edu3;
	@ViewInject(R.id.tv_edu_start3)
	private TextView tv_edu_start3;
	@ViewInject(R.id.tv_edu_end3)
	private TextView tv_edu_end3;
	@ViewInject(R.id.ed_edu_sc3)
	private EditText ed_edu_sc3;
	@ViewInject(R.id.tv_add_edu)
	private TextView tv_add_edu;
	

	@ViewInject(R.id.tv_add_line)
	private TextView tv_add_line;
	
	/**
	 * Assigned in onClick just before dataPickerPop runs, which reads it without a null check.
	 */
	private DatePickerPop dPopupWindow;
	/**
	 * Counts the visible rows, from 1 to 3. It only increases, driven by tv_add_edu and the loaded rows.
	 */
	private int eduNum=1;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.resume_eduction);
		setHeaderTitle("我的简历-教育经历");
		setLeft2Visible(false);
		setRightVisible(false);
		setRight1Visible(true);
		 inial();
		 BindViews();
	}

	private void inial(){

		setHeaderBackground(getResources().getDrawable(R.drawable.release_sure));
		String educations=getIntent().getStringExtra("name");

		// Rows are filled in list order. The try stops at the first missing entry, leaving later
		// rows blank. Only a full three entries hides the add controls. Each loaded row 2 or row 3
		// is shown and eduNum follows it.
		if (!StringUtil.isEmpty(educations)) {
			// ResumeEductionTypeRef supplies the generic list-of-maps type that fastjson needs for
			// this parse.
			List<Map<String,String>> listItem = JSON.parseObject(educations,
					new ResumeEductionTypeRef(this));
			try{
				tv_edu_start1.setText(listItem.get(0).get("from"));
				tv_edu_end1.setText(listItem.get(0).get("to"));
				ed_edu_sc1.setText(listItem.get(0).get("descr"));
				ed_edu_sc1.setVisibility(View.VISIBLE);

				tv_edu_start2.setText(listItem.get(1).get("from"));
				tv_edu_end2.setText(listItem.get(1).get("to"));
				ed_edu_sc2.setText(listItem.get(1).get("descr"));
				ed_edu_sc2.setVisibility(View.VISIBLE);
				ll_edu2.setVisibility(View.VISIBLE);
				eduNum=2;

				tv_edu_start3.setText(listItem.get(2).get("from"));
				tv_edu_end3.setText(listItem.get(2).get("to"));
				ed_edu_sc3.setText(listItem.get(2).get("descr"));
				ed_edu_sc3.setVisibility(View.VISIBLE);
				ll_edu3.setVisibility(View.VISIBLE);
				eduNum=3;
				tv_add_edu.setVisibility(View.GONE);
				tv_add_line.setVisibility(View.GONE);

			}catch(Exception e){
				
			}
		}
	}

	/**
	 * Presets the popup from the field's text when it contains a dash. A missing month defaults to
	 * index 2 and a missing day to 20. For example, a "yyyy-MM" value such as toMonth saves splits
	 * into two parts, so its month is the second part minus 1 and its day is 20.
	 */
	private void dataPickerPop (TextView tv) {
		dPopupWindow .setTitle("选择日期");
		String rds =tv.getText().toString();
		if(rds.contains("-")){
			String ends[]=rds.split("-");
			int year=Integer.valueOf(ends[0]);
			// This is a zero-based DatePicker month index, used only when the text has no month
			// part.
			int month=2;
			if(ends.length>1){
				month=Integer.valueOf(ends[1])-1;
			}
			int day=20;
			if(ends.length>2){
				day=Integer.valueOf(ends[2]);
			}
			dPopupWindow.datePicker.init(year, month, day, null);
			dPopupWindow.showAtLocation((View) this.findViewById(R.id.sv),
					Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
		}else {
			dPopupWindow.showAtLocation((View) this.findViewById(R.id.sv),
					Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
		}
	}
	private void BindViews() {
		tv_edu_start1.setOnClickListener(this);
		tv_edu_end1.setOnClickListener(this);
		tv_edu_start2.setOnClickListener(this);
		tv_edu_end2.setOnClickListener(this);
		tv_edu_start3.setOnClickListener(this);
		tv_edu_end3.setOnClickListener(this);
		// All six date fields and the add button share this activity's onClick.
		tv_add_edu.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.tv_edu_start1:
			dPopupWindow=new DatePickerPop(this, tv_edu_start1);
			dataPickerPop(tv_edu_start1);
			break;
		case R.id.tv_edu_end1:
			dPopupWindow=new DatePickerPop(this, tv_edu_end1);
			dataPickerPop(tv_edu_end1);
			break;
		case R.id.tv_edu_start2:
			dPopupWindow=new DatePickerPop(this, tv_edu_start2);
			dataPickerPop(tv_edu_start2);
			break;
		case R.id.tv_edu_end2:
			dPopupWindow=new DatePickerPop(this, tv_edu_end2);
			dataPickerPop(tv_edu_end2);
			break;
		case R.id.tv_edu_start3:
			dPopupWindow=new DatePickerPop(this, tv_edu_start3);
			dataPickerPop(tv_edu_start3);
			break;
		case R.id.tv_edu_end3:
			dPopupWindow=new DatePickerPop(this, tv_edu_end3);
			dataPickerPop(tv_edu_end3);
			break;
		case R.id.tv_add_edu:
			// Each tap reveals one more row: 1 to 2 shows row 2, and 2 to 3 shows row 3 and hides
			// the add controls. At 3 the tap does nothing.
			if(eduNum==1){
				eduNum=2;
				ll_edu2.setVisibility(View.VISIBLE);
			}else if(eduNum==2){
				eduNum=3;
				ll_edu3.setVisibility(View.VISIBLE);
				tv_add_edu.setVisibility(View.GONE);
				tv_add_line.setVisibility(View.GONE);
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onSearchClick(View v) {//确定事件
		super.onSearchClick(v);
		Intent intent = new Intent();
		List <Map<String, String>> eductionLists=new ArrayList<Map<String, String>>();

		Map<String, String> map1=new HashMap<String, String>() ;
		// A row is saved if any of its three fields is set. Dates longer than 7 characters are cut
		// to "yyyy-MM"; shorter ones are kept as they are. Empty rows are skipped, so a
		// lone row 2 comes back as the first entry.
		if(!StringUtil.isEmpty(tv_edu_start1.getText().toString())||!StringUtil.isEmpty(tv_edu_end1.getText().toString())||!StringUtil.isEmpty(ed_edu_sc1.getText().toString())){
			String time1=toMonth(tv_edu_start1.getText().toString());
			map1.put("from",time1);//去掉多余的天
			String time2=toMonth(tv_edu_end1.getText().toString());
			map1.put("to", time2);
			map1.put("descr", ed_edu_sc1.getText().toString());
			eductionLists.add(map1);
		}

		Map<String, String> map2=new HashMap<String, String>() ;
		if(!StringUtil.isEmpty(tv_edu_start2.getText().toString())||!StringUtil.isEmpty(tv_edu_end2.getText().toString())||!StringUtil.isEmpty(ed_edu_sc2.getText().toString())){
			String time1=toMonth(tv_edu_start2.getText().toString());
			map2.put("from",time1);
			String time2=toMonth(tv_edu_end2.getText().toString());
			map2.put("to", time2);
			map2.put("descr", ed_edu_sc2.getText().toString());
			eductionLists.add(map2);
		}

		Map<String, String> map3=new HashMap<String, String>() ;
		if(!StringUtil.isEmpty(tv_edu_start3.getText().toString())||!StringUtil.isEmpty(tv_edu_end3.getText().toString())||!StringUtil.isEmpty(ed_edu_sc3.getText().toString())){
			String time1=toMonth(tv_edu_start3.getText().toString());
			map3.put("from",time1);
			String time2=toMonth(tv_edu_end3.getText().toString());
			map3.put("to", time2);
			map3.put("descr", ed_edu_sc3.getText().toString());
			eductionLists.add(map3);
		}
		// The JSON reuses the "from", "to" and "descr" keys that the start-up code reads, so a
		// returned value can be passed back in as the "name" extra.
		String json =JsonUtil.toJson(eductionLists);
		AppConfig.logError(className, "======json======"+json);
		intent.putExtra("name", json);
		setResult(1009,intent);
		finish();
	}

	/**
	 * Cuts a 10-character "yyyy-MM-dd" date to its first 7 characters. An empty string comes back
	 * empty.
	 */
	private static String toMonth(String date){
		return date.length()>7?date.substring(0, 7):date;
	}

}
