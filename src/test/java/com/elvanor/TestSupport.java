package com.elvanor;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.elvanor.app.JobApp;
import com.elvanor.entity.PerUser;
import com.elvanor.server.JobServer;
import com.elvanor.storage.DbInitializer;

/**
 * Helpers that the tests share: a fresh server stand-in, and a signed-in user.
 */
public class TestSupport {

	/** Starts the server stand-in (once per JVM) and brings it back to a fresh state. */
	public static JobServer startServer() {
		JobServer server = JobServer.start();
		server.reset();
		return server;
	}

	/**
	 * Creates the user on the server and leaves the app signed in as PerLoginTask does after a successful login: the
	 * login pref on and the user (with id, saltpass and userNo, userId = id) stored in job.db, which the app's first
	 * start (DbInitializer) installs before. Returns the server's record.
	 */
	public static JSONObject loginAs(String phone, String password) {
		JSONObject user = JobServer.start().addUser(phone, password);
		PerUser perUser = JSON.parseObject(user.toJSONString(), PerUser.class);
		perUser.userId = perUser.id;
		JobApp app = JobApp.getInstance();
		if (!app.isVibrateEnabled()) {
			new DbInitializer(app).init();
		}
		app.getPerUser();
		app.setNotifyEnabled(true);
		app.setPerUser(perUser);
		return user;
	}
}
