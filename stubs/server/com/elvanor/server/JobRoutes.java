// Stand-in for the job board's server (not to be had): the table of endpoints that the app calls, answered from JobServer's state;
// it also stands in for the WeChat, QQ and Weibo profile endpoints that third-party sign-in reads.
package com.elvanor.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * The endpoints of the job-board server stand-in: one table row per path ("*" is one path segment, "/sys" is already
 * cut off). Each handler answers the object that goes under "result", or bytes for a file; a {@link Fail} answers
 * status "fail".
 */
class JobRoutes {
	/**
	 * Parameters stored as numbers (the entities read them as int), as the number that the text starts with ("2023年"
	 * gives 2023); text that starts with no number is stored as 0.
	 */
	private static final Set<String> INTS = new HashSet<>(Arrays.asList(("status schoolId provinceId cityId distId "
			+ "education year height weight hasHealthCard taskType num salary contactType openContact workTypeId corpId "
			+ "isWorkday isFestival isHoliday isWeekend invitedCode").split(" ")));
	/** The number that a parameter's text starts with. */
	private static final Pattern NUMBER = Pattern.compile("-?\\d+(\\.\\d+)?");
	/** Parameters that only select or sign a request and are never stored. */
	private static final Set<String> NOT_STORED = new HashSet<>(Arrays.asList("token", "terminal", "id", "captcha", "pass"));

	/** A refusal: status "fail" with this code (0: none) and err. */
	static class Fail extends RuntimeException {
		final int code;

		Fail(int code, String err) {
			super(err);
			this.code = code;
		}
	}

	/** A sign-in provider's own answer: this JSON as it is (not under "result"), with this HTTP status. */
	static class Raw {
		final int code;
		final JSONObject json;

		Raw(int code, JSONObject json) {
			this.code = code;
			this.json = json;
		}
	}

	/** One request: path arguments, parameters and the user whose token it carries (or null). */
	static class Req {
		List<String> args;
		Map<String, String> p;
		JSONObject user;
		String contentType;
		byte[] body;

		String s(String key) {
			return p.getOrDefault(key, "");
		}

		int i(String key, int otherwise) {
			try {
				return Integer.parseInt(p.get(key).trim());
			} catch (Exception e) {
				return otherwise;
			}
		}

		int arg(int index) {
			return Integer.parseInt(args.get(index));
		}

		/** The signed-in user; a request without a valid token is refused as the app's forced re-login expects. */
		JSONObject me() {
			if (user == null) {
				throw new Fail(11, "unknow security problem.");
			}
			return user;
		}
	}

	private final JobServer s;
	private final Map<String, Function<Req, Object>> table = new LinkedHashMap<>();

	JobRoutes(JobServer server) {
		s = server;
		on("/part/task/v10/index/condition", r -> obj("lastVersion", s.lastVersion, "banner", s.banners,
				"search", obj("result", docs(page(where(s.jobs, j -> is(j, "cityId", r)), r), r.i("userId", 0)))));
		on("/part/task/v10/openCities", r -> obj("openCities", s.openCities));
		on("/part/solr/v10/select/q", this::select);
		on("/part/solr/v11/select/q", this::select);
		on("/part/solr/v10/feature/condition", this::feature);
		on("/part/solr/v10/subscribeSelect", this::subscribedJobs);
		on("/part/task/v10/viewTask/*/*", this::viewTask);
		on("/part/task/v10/viewTaskByRemarkId/*/*", this::viewTask);
		on("/part/task/v10/enroll/*", this::enroll);
		on("/part/task/v10/cancelEnroll/*", r -> remove(s.enrolls, own(s.enrolls, r.arg(0), r.me())));
		on("/part/task/v10/confirmEnroll/*", r -> {
			r.me();
			JSONObject enroll = find(s.enrolls, r.arg(0));
			own(s.jobs, enroll.getIntValue("taskId"), r.user);
			return obj("enroll", enroll.fluentPut("status", 1));
		});
		on("/part/task/v10/enrollListOfTask/condition", r -> obj("enrollList",
				page(where(s.enrolls, e -> e.getIntValue("taskId") == r.i("taskId", 0)), r).stream()
						.map(this::enrolledUser).collect(Collectors.toList())));
		on("/part/task/v10/send/resumes/*", r -> obj("enroll", find(s.enrolls, r.arg(0)).fluentPut("resumeSent", 1)));
		on("/part/userService/favorite/map", this::favorite);
		on("/part/userService/cancelFavorite/*", r -> remove(s.favorites, own(s.favorites, r.arg(0), r.me())));
		on("/part/userService/favoriteList/condition", r -> obj("favorites", page(mine(s.favorites, r.me()), r)));
		on("/part/userService/createMyFollow/*", r -> {
			JSONObject follow = first(where(mine(s.follows, r.me()), f -> f.getIntValue("corpId") == r.arg(0)));
			return follow != null ? follow : add(s.follows, r.user, obj("corpId", r.arg(0)));
		});
		on("/part/userService/cancelOrNotMyFollow/*/*", r -> {
			s.follows.removeAll(where(mine(s.follows, r.me()), f -> f.getIntValue("corpId") == r.arg(0)));
			return obj();
		});
		on("/part/userService/myFollowList/condition", r -> obj("subscribe",
				page(mine(s.follows, r.me()), r).stream().map(this::followedCorp).collect(Collectors.toList())));
		on("/part/userService/mySubscribeDetail", r -> obj("subscribe", first(mine(s.subscriptions, r.me()))));
		on("/part/userService/createOrModifyMySubscribe/map", r -> {
			JSONObject subscription = first(mine(s.subscriptions, r.me()));
			return absorb(subscription != null ? subscription : add(s.subscriptions, r.user, obj()), r.p, false)
					.fluentPut("upat", System.currentTimeMillis());
		});
		on("/part/task/v10/corpDetail/condition", r -> {
			JSONObject corp = copy(find(s.corps, r.i("corpId", 0)));
			for (String key : new String[] {"name", "descr", "image1", "image2", "image3", "image4"}) {
				corp.putIfAbsent(key, "");
			}
			return obj("corp", corp, "search", obj("result", docs(where(s.jobs, j -> is(j, "corpId", r)), r.i("userId", 0))));
		});
		on("/part/task/v10/likeIt/taskLike", r -> {
			s.likes.removeAll(where(mine(s.likes, r.me()), l -> l.getIntValue("taskId") == r.i("taskId", 0)));
			return r.i("status", 0) == 1 ? add(s.likes, r.user, obj("taskId", find(s.jobs, r.i("taskId", 0)).get("id"))) : obj();
		});
		on("/part/task/v10/myTaskLikeList/*", r -> obj("myTaskLikeList",
				page(where(mine(s.likes, r.me()), l -> l.getIntValue("id") > r.arg(0)), r, true)));
		on("/part/task/v10/remarkList/condition", r -> obj("remarkList", remarksOf(r.i("taskId", 0), r)));
		on("/part/task/v10/remark/map", r -> add(s.remarks, r.me(),
				obj("taskId", find(s.jobs, r.i("taskId", 0)).get("id"), "title", r.s("title"))));
		on("/part/task/v10/replyList/condition", r -> obj("replyList", page(where(s.replies,
				p -> p.getIntValue("remarkId") == r.i("remarkId", 0)), r, true).stream().map(this::byAuthor)
				.collect(Collectors.toList())));
		on("/part/task/v10/reply/map", r -> add(s.replies, r.me(),
				obj("remarkId", find(s.remarks, r.i("remarkId", 0)).get("id"), "title", r.s("title"))));
		on("/part/task/v10/cancelTask/*", r -> obj("task", own(s.jobs, r.arg(0), r.me()).fluentPut("status", 0)));
		on("/part/task/v10/fullTask/*", r -> obj("task", own(s.jobs, r.arg(0), r.me()).fluentPut("status", 3)));
		on("/part/task/v10/createOrModifyTask/map", this::publish);
		on("/part/task/v10/myTimeList/condition", r -> obj("myTimeList", docList(page(timeline(r), r), r.me())));
		on("/part/task/v11/myTimeList/condition", r -> obj("myTimeList", docList(page(timeline(r), r), r.me())));
		on("/part/task/v11/myTimesGroupByYear", this::yearGroups);
		on("/part/userService/login/map", r -> {
			JSONObject user = first(where(s.users, u -> r.s("loginName").equals(u.getString("phone"))));
			if (user == null || !r.s("pass").equals(user.getString("password"))) {
				throw new Fail(0, "用户名或密码错误");
			}
			return obj("user", userView(user));
		});
		on("/part/userService/regWithPass/user", r -> {
			if (r.s("phone").isEmpty() || phoneUser(r.s("phone")) != null) {
				throw new Fail(0, r.s("phone").isEmpty() ? "请输入手机号" : "该手机号已注册");
			}
			return obj("user", userView(absorb(s.addUser(r.s("phone"), r.s("pass")), r.p, false)), "pass", r.s("pass"));
		});
		on("/part/userService/agreement", r -> obj("agreement", "data:text/html;charset=utf-8,"
				+ JobServer.encode(s.agreement)));
		on("/part/userService/v10/resetPass/map", r -> {
			JSONObject user = phoneUser(r.s("phone"));
			if (user == null) {
				throw new Fail(0, "该手机号未注册");
			}
			user.put("password", r.s("pass"));
			user.put("saltpass", JobServer.md5(r.s("pass") + user.getString("salt")));
			return obj("tip", "succ");
		});
		on("/part/userService/addPhone/condition", r -> obj("user", userView(setPhone(r.me(), r.s("phone")))));
		on("/part/userService/unbind/*/*/*", r -> {
			if (!r.args.get(0).equals(r.me().getString("phone"))) {
				throw new Fail(0, "原手机号不正确");
			}
			return obj("user", userView(setPhone(r.user, r.args.get(1))));
		});
		on("/part/userService/thirdLogin/map", r -> {
			JSONObject user = first(where(s.users, u -> r.s("codeOrToken").equals(u.getString("openid"))
					&& r.s("openSource").equals(u.getString("openSource"))));
			if (user == null) {
				user = s.addUser(null, s.randomToken()).fluentPut("openid", r.s("codeOrToken"))
						.fluentPut("openSource", r.s("openSource")).fluentPut("channel", r.s("channel"));
			}
			return obj("user", userView(user), "access_token", r.s("codeOrToken"));
		});
		on("/part/userService/modify/user", r -> obj("user", userView(absorb(r.me(), r.p, true))));
		on("/part/userService/showSelf", r -> obj("user", userView(r.me())));
		on("/part/userService/show/*", r -> obj("user", publicView(find(s.users, r.arg(0)))));
		on("/part/userService/v10/resume/user", r -> obj("user", userView(absorb(r.me(), r.p, true))));
		on("/part/userService/myUserMsgList/condition", r -> obj("myUserMsgs", page(messages("user", r.me()), r).stream()
				.map(this::byAuthor).collect(Collectors.toList())));
		on("/part/userService/mySysMsgList/condition", r -> obj("mySysMsgs", page(messages("sys", r.me()), r)));
		on("/part/userService/noteMsgList/condition", r -> obj("noteMsgs", page(messages("note", r.user), r)));
		on("/part/userService/v10/delMyMsg/*", r -> {
			r.me();
			JSONObject message = find(s.messages, r.arg(0));
			if (message.getIntValue("toUserId") != r.user.getIntValue("id")) {
				throw new Fail(0, "无权删除该消息");
			}
			return remove(s.messages, message);
		});
		on("/part/userService/viewNoteMsg/*", r -> obj("noteMsg", find(s.messages, r.arg(0))));
		on("/part/userService/feed/map", r -> add(s.feedbacks, r.me(), obj("content", r.s("content"))));
		on("/part/regionService/deltaFind/*", r -> obj("list", changedSince(s.regions, r.args.get(0))));
		on("/part/schoolService/deltaFind/*", r -> obj("list", changedSince(s.schools, r.args.get(0))));
		on("/part/task/v10/workTypeDeltaFind/*", r -> obj("list", changedSince(s.workTypes, r.args.get(0))));
		on("/file/fileService/getToken", r -> {
			r.me();
			String token = s.randomToken();
			s.uploadTokens.add(token);
			return obj("token", token);
		});
		on("/file/fileService/upload", this::upload);
		on("/file/fileService/fetchThumb", r -> file(r.s("fullFileName")));
		on("/file/fileService/fetchImg/*", r -> file(r.args.get(0)));
		// the sign-in providers' profile endpoints, each with its own error shape
		on("/sns/userinfo", r -> {
			JSONObject p = profile(r, "weixin", r.s("openid"));
			return new Raw(200, p == null ? obj("errcode", 40003, "errmsg", "invalid openid") : obj("openid", r.s("openid"),
					"nickname", p.get("nickname"), "sex", "男".equals(p.get("gender")) ? 1 : 2, "headimgurl", p.get("head")));
		});
		on("/user/get_user_info", r -> {
			JSONObject p = profile(r, "qq", r.s("openid"));
			return new Raw(200, p == null ? obj("ret", 100016, "msg", "access token check failed") : obj("ret", 0, "msg", "",
					"nickname", p.get("nickname"), "gender", p.get("gender"), "figureurl_qq_2", p.get("head")));
		});
		on("/2/users/show.json", r -> {
			JSONObject p = profile(r, "sina", r.s("access_token"));
			return p == null
					? new Raw(400, obj("error", "invalid_access_token", "error_code", 21332, "request", "/2/users/show.json"))
					: new Raw(200, obj("idstr", r.s("uid"), "name", p.get("nickname"), "avatar_hd", p.get("head"), "gender",
							"男".equals(p.get("gender")) ? "m" : "f"));
		});
	}

	private void on(String path, Function<Req, Object> handler) {
		table.put(path, handler);
	}

	/** Finds the route of the path (any path on the QR check-in host is a check-in) and runs it. */
	Object answer(String host, String path, Map<String, String> params, JSONObject user, String contentType,
			byte[] body) {
		Req r = new Req();
		r.p = params;
		r.user = user;
		r.contentType = contentType;
		r.body = body;
		if (host.startsWith("app.scanjob.example")) {
			return add(s.checkins, r.me(), obj("path", path, "userNo", r.s("userNo"), "deviceId", r.s("deviceId"),
					"lat", r.s("lat"), "lon", r.s("lon"),
					"addr", r.s("addr").replace("&semicolon", ";").replace("&slash", "/")));
		}
		String[] segments = path.split("/");
		for (Map.Entry<String, Function<Req, Object>> route : table.entrySet()) {
			String[] pattern = route.getKey().split("/");
			List<String> args = new ArrayList<>();
			boolean match = pattern.length == segments.length;
			for (int i = 0; match && i < pattern.length; i++) {
				if (pattern[i].equals("*")) {
					args.add(JobServer.decode(segments[i]));
				} else {
					match = pattern[i].equals(segments[i]);
				}
			}
			if (match) {
				r.args = args;
				return route.getValue().apply(r);
			}
		}
		throw new Fail(404, "no such path: " + path);
	}

	// ---- handlers that need more than one line

	/** Job search (solr-style): filters by city, district, task type, work type and text; pages by start/offset. */
	private Object select(Req r) {
		String text = r.s("text");
		if (!text.isEmpty()) {
			s.searches.add(obj("id", s.nextId(), "userId", r.i("userId", 0), "taskType", r.i("taskType", 0), "text", text));
		}
		return docs(page(where(s.jobs, j -> is(j, "cityId", r) && is(j, "distId", r) && is(j, "taskType", r)
				&& is(j, "workTypeId", r) && (j.getString("name") + " " + j.getString("tag")).contains(text)), r),
				r.i("userId", 0));
	}

	/** Search page: hot keywords (most searched), hot tasks (most enrolled) and the user's own searches. */
	private Object feature(Req r) {
		List<JSONObject> searches = where(s.searches, q -> is(q, "taskType", r));
		Map<String, Long> counts = searches.stream().collect(Collectors.groupingBy(q -> q.getString("text"),
				Collectors.counting()));
		List<JSONObject> hot = where(s.jobs, j -> is(j, "taskType", r));
		hot.sort(Comparator.comparingInt(j -> -enrollsOf(j).size()));
		return obj("feature", obj("hotkeys", counts.keySet().stream()
				.sorted(Comparator.comparingLong(k -> -counts.get(k))).limit(10).collect(Collectors.toList()),
				"hottasks", hot.stream().limit(5).map(j -> obj("id", j.get("id"), "name", j.get("name")))
						.collect(Collectors.toList()),
				"mysearches", page(where(searches, q -> q.getIntValue("userId") == r.i("userId", -1)), r)));
	}

	/** Jobs that match the user's subscription (cities, districts, work types of its non-empty lists), by offset/limit. */
	private Object subscribedJobs(Req r) {
		JSONObject sub = first(mine(s.subscriptions, r.me()));
		String workTypes = sub == null ? "" : Stream.of(sub.getString("partWorkTypeIds"),
				sub.getString("practiseWorkTypeIds")).filter(ids -> !isEmpty(ids)).collect(Collectors.joining(","));
		List<JSONObject> found = sub == null ? new ArrayList<>() : where(s.jobs, j -> listed(sub.getString("cityIds"), j,
				"cityId") && listed(sub.getString("distIds"), j, "distId") && listed(workTypes, j, "workTypeId"));
		return docs(page(found, r), r.user.getIntValue("id"));
	}

	/** A task with what the viewer (path user, 0 for a guest) has done with it, its enrolled users, two newest
	 * remarks (remarkList last: the app rewrites the text after it) and two other tasks of its type. */
	private Object viewTask(Req r) {
		JSONObject job = find(s.jobs, r.arg(1));
		JSONObject view = jobView(job, r.arg(0), false);
		JSONObject result = new JSONObject(true);
		result.put("task", view);
		for (String key : new String[] {"enrollId", "favoriteId", "isFollowed", "isEnrolled", "isFavorited"}) {
			result.put(key, view.get(key));
		}
		result.put("enrollList", enrollsOf(job).stream().map(this::enrolledUser).collect(Collectors.toList()));
		result.put("accesses", docList(page(where(s.jobs, j -> j != job && j.getIntValue("taskType")
				== job.getIntValue("taskType")), limit(2)), find(s.users, r.arg(0), null)));
		result.put("remarkList", remarksOf(job.getIntValue("id"), limit(2)));
		return result;
	}

	/** Enrols the user; refused with code 67 while the profile has no real name, and refused a second time. */
	private Object enroll(Req r) {
		r.me();
		JSONObject job = find(s.jobs, r.arg(0));
		if (isEmpty(r.user.getString("name"))) {
			throw new Fail(67, "亲，请先完善个人资料（真实姓名）再报名");
		}
		if (first(where(enrollsOf(job), e -> e.getIntValue("userId") == r.user.getIntValue("id"))) != null) {
			throw new Fail(0, "您已报名该任务");
		}
		return obj("enroll", add(s.enrolls, r.user, obj("taskId", job.get("id"), "status", 0,
				"taskType", job.get("taskType"), "enroller", r.user.get("id"), "corpId", job.getIntValue("corpId"))));
	}

	private Object favorite(Req r) {
		r.me();
		JSONObject job = find(s.jobs, r.i("targetId", 0));
		JSONObject favorite = first(where(mine(s.favorites, r.user), f -> f.getIntValue("targetId") == job.getIntValue("id")));
		if (favorite == null) {
			favorite = add(s.favorites, r.user, obj("targetId", job.get("id"), "taskType", job.get("taskType"),
					"title", job.get("name"), "status", 1));
		}
		return obj("favoriteId", favorite.get("id"));
	}

	/** Creates (id 0) or modifies the user's task; descr comes as a JSON object of titled parts. */
	private Object publish(Req r) {
		JSONObject job = r.i("id", 0) == 0 ? add(s.jobs, r.me(), obj("status", 1)) : own(s.jobs, r.i("id", 0), r.me());
		absorb(job, r.p, false).put("upat", System.currentTimeMillis());
		JSONArray descr = new JSONArray();
		try {
			JSON.parseObject(r.s("descr")).forEach((title, value) -> descr.add(obj("title", title, "value", value)));
		} catch (Exception notJson) {
			descr.add(obj("title", "详情", "value", r.s("descr")));
		}
		job.put("descr", descr);
		return obj("task", job);
	}

	/** The user's tasks (published or enrolled in), of a task type and/or year when asked. */
	private List<JSONObject> timeline(Req r) {
		int me = r.me().getIntValue("id");
		return where(s.jobs, j -> is(j, "taskType", r) && (r.i("year", 0) == 0 || yearOf(j) == r.i("year", 0))
				&& (j.getIntValue("userId") == me || enrollsOf(j).stream().anyMatch(e -> e.getIntValue("userId") == me)));
	}

	private Object yearGroups(Req r) {
		Map<String, List<JSONObject>> groups = timeline(r).stream().collect(Collectors.groupingBy(j -> yearOf(j) + ","
				+ j.getIntValue("taskType")));
		return obj("myTimesGroupByYear", groups.entrySet().stream().map(g -> obj("year",
				Integer.valueOf(g.getKey().split(",")[0]), "taskType", Integer.valueOf(g.getKey().split(",")[1]),
				"num", g.getValue().size())).sorted(Comparator.comparingInt(g -> -g.getIntValue("year")))
				.collect(Collectors.toList()));
	}

	/** Stores the multipart field "file" under a new name; the token must come from getToken. */
	private Object upload(Req r) {
		if (!s.uploadTokens.contains(r.s("token"))) {
			throw new Fail(11, "unknow security problem.");
		}
		byte[] data = r.body;
		String name = s.nextId() + ".jpg";
		Matcher boundary = Pattern.compile("boundary=\"?([^\";]+)").matcher(String.valueOf(r.contentType));
		if (boundary.find()) {
			String body = new String(r.body, StandardCharsets.ISO_8859_1);
			for (String part : body.split(Pattern.quote("--" + boundary.group(1)))) {
				int head = part.indexOf("\r\n\r\n");
				if (head > 0 && part.substring(0, head).contains("name=\"file\"")) {
					Matcher file = Pattern.compile("filename=\"[^\"]*?(\\.\\w+)?\"").matcher(part.substring(0, head));
					name = file.find() && file.group(1) != null ? s.nextId() + file.group(1) : name;
					String content = part.substring(head + 4);
					data = content.substring(0, content.lastIndexOf("\r\n") < 0 ? content.length()
							: content.lastIndexOf("\r\n")).getBytes(StandardCharsets.ISO_8859_1);
				}
			}
		}
		s.files.put(name, data);
		return obj("fileNames", Arrays.asList(name));
	}

	// ---- views of the state

	/**
	 * A task as the lists and the detail page read it, with counts, names and what the viewer has done. Search
	 * results (solr) give dateFrom, dateTo and upat as ISO text, the other answers as milliseconds; an unset
	 * dateFrom or dateTo stands for the day the task was published.
	 */
	private JSONObject jobView(JSONObject job, int viewer, boolean solr) {
		JSONObject view = copy(job);
		for (String key : new String[] {"dateFrom", "dateTo", "upat"}) {
			String value = job.getString(key);
			view.put(key, date(isEmpty(value) && key.startsWith("date") ? job.get("newat") : value, solr));
		}
		JSONObject corp = find(s.corps, job.getIntValue("corpId"), null);
		JSONObject publisher = find(s.users, job.getIntValue("userId"), null);
		JSONObject workType = find(s.workTypes, job.getIntValue("workTypeId"), null);
		JSONObject enroll = first(where(enrollsOf(job), e -> e.getIntValue("userId") == viewer));
		JSONObject favorite = first(where(s.favorites, f -> f.getIntValue("userId") == viewer
				&& f.getIntValue("targetId") == job.getIntValue("id")));
		boolean followed = corp != null && s.follows.stream().anyMatch(f -> f.getIntValue("userId") == viewer
				&& f.getIntValue("corpId") == corp.getIntValue("id"));
		view.fluentPut("taskId", job.get("id")).fluentPut("enrollNum", enrollsOf(job).size())
				.fluentPut("confirmedNum", where(enrollsOf(job), e -> e.getIntValue("status") == 1).size())
				.fluentPut("remarks", where(s.remarks, m -> m.getIntValue("taskId") == job.getIntValue("id")).size())
				.fluentPut("isEnrolled", enroll == null ? 0 : 1).fluentPut("enrollId", enroll == null ? 0 : enroll.get("id"))
				.fluentPut("isFavorited", favorite == null ? 0 : 1)
				.fluentPut("favoriteId", favorite == null ? 0 : favorite.get("id"))
				.fluentPut("isFollowed", followed ? 1 : 0)
				.fluentPut("isPublisher", viewer != 0 && job.getIntValue("userId") == viewer ? 1 : 0);
		view.putIfAbsent("contact", "");
		view.putIfAbsent("corpPhone", corp == null ? "" : corp.getString("phone"));
		view.putIfAbsent("tag", "");
		if (corp != null) {
			view.fluentPut("corpName", corp.get("name")).fluentPut("isCertified", corp.getIntValue("isCertified"));
		}
		if (publisher != null) {
			view.fluentPut("head", publisher.get("head")).fluentPut("nick", publisher.get("nick"))
					.fluentPut("publisherGender", publisher.get("gender")).fluentPut("level", publisher.get("level"));
		}
		return workType == null ? view : view.fluentPut("workTypeName", workType.get("name"));
	}

	private List<JSONObject> docList(List<JSONObject> jobs, JSONObject viewer, boolean solr) {
		return jobs.stream().map(j -> jobView(j, viewer == null ? 0 : viewer.getIntValue("id"), solr))
				.collect(Collectors.toList());
	}

	private List<JSONObject> docList(List<JSONObject> jobs, JSONObject viewer) {
		return docList(jobs, viewer, false);
	}

	/** Solr-style answer: query.response.docs. */
	private JSONObject docs(List<JSONObject> jobs, int viewer) {
		return obj("query", obj("response", obj("docs", docList(jobs, find(s.users, viewer, null), true),
				"numFound", jobs.size(), "start", 0)));
	}

	/** Newest remarks of a task with their authors and first two replies (as JSON text, as the app rewrites it). */
	private List<JSONObject> remarksOf(int taskId, Req r) {
		return page(where(s.remarks, m -> m.getIntValue("taskId") == taskId), r).stream().map(m -> {
			List<JSONObject> two = page(where(s.replies, p -> p.getIntValue("remarkId") == m.getIntValue("id")),
					limit(2), true);
			return byAuthor(m).fluentPut("twoReplies", two.isEmpty() ? "" : JSON.toJSONString(
					two.stream().map(this::byAuthor).collect(Collectors.toList())));
		}).collect(Collectors.toList());
	}

	/** A remark, reply or 私信 with its author's (sender's) head, nick, level and school. */
	private JSONObject byAuthor(JSONObject row) {
		JSONObject view = copy(row);
		JSONObject author = find(s.users, row.getIntValue("userId"), new JSONObject());
		for (String key : new String[] {"head", "nick", "level", "schoolId"}) {
			view.put(key, author.get(key));
		}
		return view;
	}

	/** An enrolment as the enrolled user's profile: id is the enrolment's, userId the user's. */
	private JSONObject enrolledUser(JSONObject enroll) {
		return publicView(find(s.users, enroll.getIntValue("userId"))).fluentPut("id", enroll.get("id"))
				.fluentPut("userId", enroll.get("userId")).fluentPut("status", enroll.get("status"));
	}

	private JSONObject followedCorp(JSONObject follow) {
		JSONObject corp = find(s.corps, follow.getIntValue("corpId"), new JSONObject());
		return obj("id", follow.get("id"), "corpId", follow.get("corpId"), "corpName", corp.get("name"),
				"isCertified", corp.getIntValue("isCertified"), "addr", corp.get("addr"), "corpType", corp.get("corpType"));
	}

	/** The user as the user sees itself (with what signs its token). */
	private static JSONObject userView(JSONObject user) {
		JSONObject view = copy(user);
		view.remove("password");
		return view;
	}

	/** The user as others see it, without what signs its token. */
	private static JSONObject publicView(JSONObject user) {
		JSONObject view = userView(user);
		view.keySet().removeAll(Arrays.asList("salt", "saltpass", "userNo"));
		return view;
	}

	private List<JSONObject> messages(String type, JSONObject user) {
		int id = user == null ? 0 : user.getIntValue("id");
		return where(s.messages, m -> type.equals(m.getString("type"))
				&& (m.getIntValue("toUserId") == id || "note".equals(type) && m.getIntValue("toUserId") == 0));
	}

	private List<JSONObject> enrollsOf(JSONObject job) {
		return where(s.enrolls, e -> e.getIntValue("taskId") == job.getIntValue("id"));
	}

	/**
	 * The seeded profile of the account that thirdLogin recorded for this provider, whose token (access_token) it keeps
	 * as the openid; null when the token or openid is unknown.
	 */
	private JSONObject profile(Req r, String source, String openid) {
		String token = r.s("access_token");
		return token.equals(openid) && first(where(s.users, u -> token.equals(u.getString("openid"))
				&& source.equals(u.getString("openSource")))) != null ? s.profiles.get(token) : null;
	}

	private JSONObject phoneUser(String phone) {
		return first(where(s.users, u -> phone.equals(u.getString("phone"))));
	}

	private JSONObject setPhone(JSONObject user, String phone) {
		JSONObject holder = phoneUser(phone);
		if (holder != null && holder != user) {
			throw new Fail(0, "电话: " + phone + " 已注册，");
		}
		return user.fluentPut("phone", phone);
	}

	private static List<JSONObject> changedSince(List<JSONObject> rows, String time) {
		return where(rows, row -> row.getString("upat").compareTo(time) > 0);
	}

	private Object file(String name) {
		byte[] data = s.files.get(name);
		if (data == null) {
			throw new Fail(404, "no such file: " + name);
		}
		return data;
	}

	// ---- small helpers

	/**
	 * Pages rows by id and offset/limit (or start/rows): newest first, "refresh" gives rows newer than id, any other
	 * method rows older than id (id 0: from the newest). oldestFirst: rows after id, oldest first.
	 */
	private static List<JSONObject> page(List<JSONObject> rows, Req r, boolean oldestFirst) {
		int id = r.i("id", 0);
		boolean newer = oldestFirst || "refresh".equals(r.s("method"));
		List<JSONObject> found = where(rows, row -> id == 0 || (newer ? row.getIntValue("id") > id
				: row.getIntValue("id") < id));
		found.sort(Comparator.comparingInt(row -> oldestFirst ? row.getIntValue("id") : -row.getIntValue("id")));
		int from = Math.min(found.size(), Math.max(0, r.i("offset", r.i("start", 0))));
		return new ArrayList<>(found.subList(from, Math.min(found.size(), from + r.i("limit", r.i("rows", 10)))));
	}

	private static List<JSONObject> page(List<JSONObject> rows, Req r) {
		return page(rows, r, false);
	}

	private static List<JSONObject> where(List<JSONObject> rows, Predicate<JSONObject> test) {
		return rows.stream().filter(test).collect(Collectors.toList());
	}

	private static List<JSONObject> mine(List<JSONObject> rows, JSONObject user) {
		return where(rows, row -> row.getIntValue("userId") == user.getIntValue("id"));
	}

	private static JSONObject first(List<JSONObject> rows) {
		return rows.isEmpty() ? null : rows.get(0);
	}

	private static JSONObject find(List<JSONObject> rows, int id, JSONObject otherwise) {
		JSONObject row = first(where(rows, r -> r.getIntValue("id") == id));
		return row == null ? otherwise : row;
	}

	private static JSONObject find(List<JSONObject> rows, int id) {
		JSONObject row = find(rows, id, null);
		if (row == null) {
			throw new Fail(0, "记录不存在");
		}
		return row;
	}

	/** A row of the user's own; refused when it belongs to someone else. */
	private static JSONObject own(List<JSONObject> rows, int id, JSONObject user) {
		JSONObject row = find(rows, id);
		if (row.getIntValue("userId") != user.getIntValue("id")) {
			throw new Fail(0, "无权操作");
		}
		return row;
	}

	/** Adds a new row of the user's with a fresh id and time. */
	private JSONObject add(List<JSONObject> rows, JSONObject user, JSONObject row) {
		row.fluentPut("id", s.nextId()).fluentPut("userId", user.get("id")).put("newat", System.currentTimeMillis());
		rows.add(row);
		return row;
	}

	private static Object remove(List<JSONObject> rows, JSONObject row) {
		rows.remove(row);
		return obj();
	}

	/**
	 * Stores the sent parameters on the row, numbers as numbers. keep: a value sent empty, or an id or index
	 * (education) sent as 0, or a number sent as text that starts with none, leaves the stored one, as the profile's
	 * save tasks send fields they never filled.
	 */
	private static JSONObject absorb(JSONObject row, Map<String, String> params, boolean keep) {
		params.forEach((key, value) -> {
			boolean unset = isEmpty(value) || (key.endsWith("Id") || key.equals("education")) && number(value) == 0
					|| INTS.contains(key) && !NUMBER.matcher(value.trim()).lookingAt();
			if (!NOT_STORED.contains(key) && !(keep && unset)) {
				row.put(key, INTS.contains(key) ? number(value).intValue()
						: key.equals("lat") || key.equals("lon") ? number(value) : value);
			}
		});
		return row;
	}

	private static Double number(String text) {
		Matcher start = NUMBER.matcher(text == null ? "" : text.trim());
		return start.lookingAt() ? Double.valueOf(start.group()) : 0d;
	}

	/** Whether the row's key equals the request's number for it; a missing, empty or 0 parameter matches all. */
	private static boolean is(JSONObject row, String key, Req r) {
		return r.i(key, 0) == 0 || row.getIntValue(key) == r.i(key, 0);
	}

	/** Whether the row's id is in the comma-separated list (an empty list allows all). */
	private static boolean listed(String ids, JSONObject row, String rowKey) {
		return isEmpty(ids) || Arrays.asList(ids.split(",")).contains(row.getString(rowKey));
	}

	/** A stored date ("yyyy-MM-dd..." or milliseconds) as ISO text or as milliseconds; other text stays. */
	private static String date(Object value, boolean iso) {
		String text = value == null ? null : value.toString();
		try {
			Date date = text.matches("\\d+") ? new Date(Long.parseLong(text))
					: new SimpleDateFormat("yyyy-MM-dd").parse(text);
			return iso ? new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'").format(date) : "" + date.getTime();
		} catch (Exception notADate) {
			return text;
		}
	}

	private static int yearOf(JSONObject row) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(row.getLongValue("newat"));
		return calendar.get(Calendar.YEAR);
	}

	private static boolean isEmpty(String text) {
		return text == null || text.trim().isEmpty();
	}

	private static JSONObject copy(JSONObject row) {
		JSONObject copy = new JSONObject(true);
		copy.putAll(row);
		return copy;
	}

	/** A request that only asks for the first n rows. */
	private static Req limit(int n) {
		Req r = new Req();
		r.p = new HashMap<>();
		r.p.put("limit", "" + n);
		return r;
	}

	private static JSONObject obj(Object... keysAndValues) {
		JSONObject object = new JSONObject();
		for (int i = 0; i < keysAndValues.length; i += 2) {
			object.put((String) keysAndValues[i], keysAndValues[i + 1]);
		}
		return object;
	}
}
