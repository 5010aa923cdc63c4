/*
 * Translates between job-type, contact, sort and day-type codes or labels and their display text,
 * drawables and query values, and removes jobs from a list by id. Each lookup builds a new HashMap
 * on every call and returns that map's entry, so the String-returning lookups give null for a key
 * not in the table. The bind methods feed these lookups into Android views.
 */
package com.elvanor.ui;

import android.annotation.SuppressLint;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvanor.R;
import com.elvanor.entity.Job;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Suppresses the lint hint that suggests SparseArray in place of the Integer-keyed HashMaps used
 * below.
 */
@SuppressLint("UseSparseArrays")
public class JobTypeUtil {

	public String getTypeName(int type){
		Map<Integer,String> types = new HashMap<>();
		types.put(1,"兼职");
		types.put(2,"实习");
		types.put(3,"找人做事");
		types.put(4,"我要做事");
		types.put(5,"外部url");
		return types.get(type);
	}
	
	/**
	 * Types 3 and 4 share one short label and type 5 has no entry, so this returns null for 5.
	 */
	public String getShortTypeName(int type){
		Map<Integer,String> types = new HashMap<>();
		types.put(1,"兼职");
		types.put(2,"实习");
		types.put(3,"找事");
		types.put(4,"找事");
		return types.get(type);
	}
	
	
	public void bindTypeView(int type,TextView view){
		view.setText(getTypeName(type));
		// Types 3 and 4 get the same background; any other value keeps the view's current
		// background, while the text still comes from getTypeName.
		switch (type) {
		case 1:
			view.setBackgroundResource(R.drawable.parttime_line_jianzhi_bg);
			break;
		case 2:
			view.setBackgroundResource(R.drawable.parttime_line_shixi_bg);
			break;
		case 3:
			view.setBackgroundResource(R.drawable.parttime_line_zhaoshi_bg);
			break;
		case 4:
			view.setBackgroundResource(R.drawable.parttime_line_zhaoshi_bg);
			break;
		default:
			break;
		}
	}
	public void bindTypeIcon(int type,ImageView view){
		switch (type) {
		case 1:
			view.setImageResource(R.drawable.parttime_jianzhi_line);
			break;
		case 2:
			view.setImageResource(R.drawable.parttime_shixi_line);
			break;
		case 3:
			view.setImageResource(R.drawable.parttime_zhaoshi_line);
			break;
		case 4:
			view.setImageResource(R.drawable.parttime_zhaoshi_line);
			break;
		default:
			break;
		}
	}

	public void bindShortTypeView(int type,TextView view){
		String shortName = getShortTypeName(type);
		// Falls back to the full name when there is no short one, so type 5 shows its full label.
		view.setText(shortName != null ? shortName : getTypeName(type));
		switch (type) {
		case 1:
			break;
		case 2:
			break;
		case 3:
			break;
		case 4:
			break;
		default:
			break;
		}
	}
	
	public int getContactTypeCode(String contactType){
		Map<String,Integer> types = new HashMap<>();
		types.put("座机", 1);
		types.put("手机", 2);
		types.put("微信", 3);
		types.put("QQ", 4);
		types.put("邮箱", 5);
		return types.get(contactType);
		
	}
	
	public String getSortField(String sort){
		Map<String,String> types = new HashMap<>();
		types.put("全部", "");
		types.put("离我最近", "score");
		types.put("综合排名", "upat");
		types.put("薪资最高", "salaryPerDay");
		types.put("人气最旺", "readings");
		types.put("福利最多", "benefitTagNum");
		return types.get(sort);
	}
	
	public String getDayTypeValue(String dayType){
		Map<String,String> types = new HashMap<>();
		types.put("全部", "");
		types.put("周末(含周五)", "1");
		types.put("法定假日(节假日)", "2");
		types.put("工作日", "3");
		types.put("寒暑假", "4");
		return types.get(dayType);
	}
	
	//两个集合取差集 位于jobs集合中
	public List<Job> excludeJobs(List<Job> jobs,List<Job> delJobs){
		// Each delJobs entry removes at most the first job in jobs with an equal id, because of
		// the break. For example, ids [1,2,2] minus [2] give [1,2]. The jobs list is changed in
		// place and the same list is returned.
		for(int j=0; j<delJobs.size(); j++){
    		for(int i=0; i<jobs.size(); i++){
    			if(delJobs.get(j).id == jobs.get(i).id){
    				jobs.remove(i);
    				i--;
    				break;
    			}
    		}
		}
		return jobs;
	}
}
