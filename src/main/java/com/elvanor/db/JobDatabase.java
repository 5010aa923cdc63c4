/*
 * Opens the app's SQLite database job.db through xUtils DbUtils as a lazily created singleton and
 * keeps the handle in the static dbHandle. getInstance builds the DbUtils configuration once, then
 * makes sure the entity tables exist on every call. The configured version and JobUpgradeListener
 * tie schema upgrades back to registerTables and addNewColumns, which add the extra columns to the
 * PerUser table.
 */
package com.elvanor.db;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;
import com.elvanor.app.JobApp;
import com.elvanor.entity.JobZan;
import com.elvanor.entity.MsgState;
import com.elvanor.entity.PerUser;
import com.elvanor.entity.ReleaseJob;
import com.elvanor.util.AppConfig;

public class JobDatabase {
	
	/**
	 * Static and shared by every caller; it is assigned only when the singleton is first
	 * constructed.
	 */
	public static DbUtils dbHandle;
	
	/**
	 * Schema version handed to DbUtils; a stored database with a different version is passed to
	 * JobUpgradeListener.
	 */
	public static int version = 2;
	private static JobDatabase instance;
	private static boolean enabled = true;
	
	String tag = "JobDb";
	
	@SuppressLint("SdCardPath")
	private JobDatabase(Context context) {
		
		String path = context.getDatabasePath("db").getAbsolutePath();
		path += "/";
		// Drops the trailing "db/" and appends the file name: ".../databases/db" becomes
		// ".../databases/db/", then ".../databases/job.db", whose parent directory becomes the
		// database folder.
		String dbname = path.substring(0, path.length() - 3) + "job.db";
		DbUtils.DaoConfig config = new DbUtils.DaoConfig(context);
        config.setDbVersion(version);
        config.setDbName("job.db");
        config.setDbDir(new java.io.File(dbname).getParent());
        config.setDbUpgradeListener(new JobUpgradeListener(this));
        dbHandle = DbUtils.create(config);

	}
	
	public static JobDatabase getInstance(Context context){
		
		// Returns null while isFirstInDb() is false, so every caller must check for null.
		if(!JobApp.getInstance().isFirstInDb()){  
			return null;
		}  
		
		AppConfig.logError("JobDb", "=======getJobDb=======");
		if(instance == null){
			AppConfig.logError("JobDb", "====if===getJobDb=======");
			instance = new JobDatabase(context);
		}
		
		// Runs even when the singleton already exists; createTableIfNotExist leaves existing
		// tables alone.
		registerTables(dbHandle);
		
		return instance;
		
	}
	
	public static void registerTables(DbUtils dbHandle){
	
		// A DbException stops the remaining calls, so later tables are not created in that pass,
		// and it is only printed.
		try {
			dbHandle.createTableIfNotExist(PerUser.class);
			dbHandle.createTableIfNotExist(JobZan.class);
			dbHandle.createTableIfNotExist(MsgState.class);
			dbHandle.createTableIfNotExist(ReleaseJob.class);
			
		} catch (DbException e) {
			e.printStackTrace();
		}
		
	} 
	
	/**
	 * Each ALTER TABLE adds one column to the PerUser table; an exception, such as for a column
	 * that already exists, leaves the later columns unadded and reaches the caller.
	 */
	static void addNewColumns(DbUtils dbHandle)
	{
		SQLiteDatabase dbSQLite = dbHandle.getDatabase();
		addVarcharColumn(dbSQLite, "openid");
		addVarcharColumn(dbSQLite, "sign");
		addVarcharColumn(dbSQLite, "ability");
		addVarcharColumn(dbSQLite, "experience");
		addVarcharColumn(dbSQLite, "idBackCard");
		addVarcharColumn(dbSQLite, "idCard");
		addVarcharColumn(dbSQLite, "studentBackCard");
		addVarcharColumn(dbSQLite, "industryTypeId");
		addVarcharColumn(dbSQLite, "industryTypeIds");
		addVarcharColumn(dbSQLite, "resumePhone");
		addVarcharColumn(dbSQLite, "studying");
		addVarcharColumn(dbSQLite, "nation");
		addVarcharColumn(dbSQLite, "birthDay");
		addVarcharColumn(dbSQLite, "political");
		addIntegerColumn(dbSQLite, "invitedCode");
		addIntegerColumn(dbSQLite, "isCertified");
		addIntegerColumn(dbSQLite, "isCorpAdmin");
		addIntegerColumn(dbSQLite, "inviteds");	
		addVarcharColumn(dbSQLite, "photo");
		addFloatColumn(dbSQLite, "inAccount");
		
	}
	
	/**
	 * The name is concatenated into the SQL, so it must be a plain column identifier; SQLite gives
	 * varchar TEXT affinity, integer INTEGER and float REAL.
	 */
	private static void addVarcharColumn(SQLiteDatabase dbSQLite, String name)
	{
		dbSQLite.execSQL("alter table com_elvanor_entity_PerUser add " + name + " varchar");
	}
	
	private static void addIntegerColumn(SQLiteDatabase dbSQLite, String name)
	{
		dbSQLite.execSQL("alter table com_elvanor_entity_PerUser add " + name + " integer");
	}
	
	private static void addFloatColumn(SQLiteDatabase dbSQLite, String name)
	{
		dbSQLite.execSQL("alter table com_elvanor_entity_PerUser add " + name + " float");
	}
}
