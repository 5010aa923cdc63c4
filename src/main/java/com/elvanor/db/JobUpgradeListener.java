/*
 * Handles DbUtils version upgrades by first making sure the entity tables exist, then adding the
 * extra PerUser columns, with any exception from that column step ignored.
 */
package com.elvanor.db;

import com.lidroid.xutils.DbUtils;
import com.elvanor.util.AppConfig;

class JobUpgradeListener implements DbUtils.DbUpgradeListener{

	final JobDatabase helper;
	
	JobUpgradeListener(JobDatabase helper) {
		
		this.helper = helper;
	}
	
	
	@Override
	public void onUpgrade(DbUtils service, int oldVersion,
			int newVersion) {
		
		AppConfig.logError(helper.tag,  "========onUpgrade========");
		
		helper.registerTables(service);
		
		try{
			//添加新的字段
			helper.addNewColumns(service);
		} 
		catch(Exception ex)
		{
			
		}
	}
	
	
}
