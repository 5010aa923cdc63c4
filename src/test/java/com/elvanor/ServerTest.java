/*
 * Checks server behaviour the app depends on by sending requests through the app's own
 * ApiRequest.fetchResult, so signing the request and parsing into ResponceInfo are exercised as
 * well. fetch sets the static AppConfig.apiPath, then passes a header map and a form map with
 * terminal and an empty token. The tests cover token refusal, enrolment rules, and paging of
 * messages by id and of job search by offset.
 */
package com.elvanor;

import static org.junit.Assert.assertEquals;

import com.alibaba.fastjson.JSONObject;
import com.elvanor.app.JobApp;
import com.elvanor.entity.ResponceInfo;
import com.elvanor.http.ApiRequest;
import com.elvanor.server.JobServer;
import com.elvanor.util.AppConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Rules of the server stand-in that the app's requests rest on, sent through the app's own request code (NetApi
 * builds the URL from AppConfig.apiPath, headers, "/sys" and form fields, and signs it).
 */
@RunWith(RobolectricTestRunner.class)
public class ServerTest {
	private JobServer server;
	private JSONObject user;

	@Before
	public void setUp() {
		server = TestSupport.startServer();
		user = TestSupport.loginAs("13800000001", "secret");
	}

	/** GET like a request task: path, headers, "/sys", then form fields (with the signed token). */
	private static ResponceInfo fetch(String path, String[] headers, String... form) {
		// apiPath is static and read when the request is built, so it has to be set before
		// fetchResult.
		AppConfig.apiPath = path;
		// The first map holds headers and the second holds form fields; terminal and token are
		// added to the form map.
		List<Map<String, String>> params = new ArrayList<>(Arrays.asList(map(headers), map(form)));
		params.get(1).put("terminal", AppConfig.terminal);
		params.get(1).put("token", "");
		return ApiRequest.fetchResult(params, Arrays.asList("/sys"));
	}

	/**
	 * Pairs consecutive arguments as key and value. An odd count throws
	 * ArrayIndexOutOfBoundsException on the last key.
	 */
	private static Map<String, String> map(String... keysAndValues) {
		Map<String, String> map = new HashMap<>();
		for (int i = 0; i < keysAndValues.length; i += 2) {
			map.put(keysAndValues[i], keysAndValues[i + 1]);
		}
		return map;
	}

	@Test
	public void signedRequestIsAnsweredAndWrongTokenIsRefusedWithCode11() {
		ResponceInfo own = fetch("/part/userService/showSelf/sys", new String[0]);
		assertEquals("succ", own.status);
		assertEquals("13800000001", own.result.user.phone);

		// Changing saltpass makes the signed request fail with code 11 and the error message
		// shown.
		JobApp.getInstance().getPerUser().saltpass = "forged";
		ResponceInfo forged = fetch("/part/userService/showSelf/sys", new String[0]);
		assertEquals("fail", forged.status);
		assertEquals(11, forged.result.code);
		assertEquals("unknow security problem.", forged.result.err);
	}

	@Test
	public void enrolmentNeedsARealNameAndIsRefusedTheSecondTime() {
		int jobId = server.addJob(1, "传单派发").getIntValue("id");
		String path = "/part/task/v10/enroll/" + jobId + "/sys";
		// Without a real name, enrolling is refused with code 67.
		assertEquals(67, fetch(path, new String[0]).result.code);

		user.put("name", "张三");
		ResponceInfo first = fetch(path, new String[0]);
		assertEquals("succ", first.status);
		assertEquals(server.enrolls.get(0).getIntValue("id"), first.result.enroll.id);
		// A second enrolment for the same job fails and adds no record.
		ResponceInfo second = fetch(path, new String[0]);
		assertEquals("fail", second.status);
		assertEquals(1, server.enrolls.size());
	}

	@Test
	public void listsPageByIdAndByOffset() {
		// Twelve messages and twelve jobs. The first page of 10 starts at the newest, so 消息11
		// comes first.
		for (int i = 0; i < 12; i++) {
			server.addMessage("user", user.getIntValue("id"), "消息" + i, "内容");
			server.addJob(1, "兼职" + i);
		}
		String list = "/part/userService/myUserMsgList/condition";
		List<com.elvanor.entity.Message> newest = fetch(list, new String[] {"method", "load", "id", "0"},
				"offset", "0", "limit", "10").result.myUserMsgs;
		assertEquals(10, newest.size());
		assertEquals("消息11", newest.get(0).title);
		// Loading below the tenth item's id leaves the other two. Refreshing above the newest id
		// returns none.
		int oldest = newest.get(9).id;
		assertEquals(2, fetch(list, new String[] {"method", "load", "id", "" + oldest}, "offset", "0", "limit", "10")
				.result.myUserMsgs.size());
		assertEquals(0, fetch(list, new String[] {"method", "refresh", "id", "" + newest.get(0).id}, "offset", "0",
				"limit", "10").result.myUserMsgs.size());

		// Job search pages by offset: offset 10 with limit 10 returns the remaining two of the
		// twelve jobs added.
		ResponceInfo page2 = fetch("/part/solr/v11/select/q", new String[] {"method", "load", "userId", "0",
				"taskType", "1", "cityId", "36", "text", ""}, "offset", "10", "limit", "10");
		assertEquals(2, page2.result.query.response.docs.size());
	}
}
