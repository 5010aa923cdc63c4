/*
 * Rebuilds the app database from a bundled archive. init deletes the database directory, unpacks
 * job.zip from assets, sets JobApp's first-in-db flag, opens JobDatabase and then starts
 * AddChangeService.
 */
package com.elvanor.storage;

import android.content.Context;
import android.content.Intent;

import com.elvanor.app.JobApp;
import com.elvanor.db.JobDatabase;
import com.elvanor.service.AddChangeService;
import com.elvanor.util.AppConfig;
import com.elvanor.util.IntentUtil;

import java.io.File;

public class DbInitializer {

	private Context context;

	public DbInitializer(Context context) {
		this.context = context;
	}

	public void init() {
		initDatabase();
	}

	/**
	 * 初始化数据库
	 */
	private void initDatabase() {
		try {
			// Builds the path by text: ".../databases/db" plus "/" gives ".../databases/db/".
			// Cutting the last three characters "db/" and adding "job.db" gives
			// ".../databases/job.db".
			String dbfile = context.getDatabasePath("db").getAbsolutePath() + "/";
			dbfile = dbfile.substring(0, dbfile.length() - 3) + "job.db";
			File f = new File(dbfile);
			File dir = f.getParentFile();
			// File.delete removes a directory only when it is empty, and its boolean result is not
			// checked.
			dir.delete();
			IntentUtil.unzipAsset("job.zip", context);
			JobApp.getInstance().setFirstInDb(true);
			JobDatabase.getInstance(context);
			AppConfig.logError("initDB", "=====if====插库结束====if====");

			{
				if (JobApp.getInstance().isLoginState()) {
				}
			}

			context.startService(new Intent(context, AddChangeService.class));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
