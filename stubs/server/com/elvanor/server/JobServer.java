// Stand-in for the job board's server (not to be had): the HTTP(S) plumbing, state and seeding of a small working replacement;
// it also stands in for the WeChat, QQ and Weibo profile endpoints that third-party sign-in reads.
package com.elvanor.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stand-in for the job-board server (the app's real server can't be had): plain HTTP on port 80 and HTTPS on 443 at
 * the address that app.jobboard.example resolves to (the JVM's hosts file maps all the app's host names there). It
 * reads the ";key=value" URLs that image/NetApi builds, finds the user by the signed token, and answers from the
 * public state below, which tests may seed and inspect directly. The endpoints are in {@link JobRoutes}.
 */
public class JobServer {
	/** JVM-wide slot for the listening servers, so a server started in another class loader is stopped first. */
	private static final String SLOT = "com.elvanor.server.JobServer.listening";
	private static JobServer instance;

	public List<JSONObject> users, jobs, corps, enrolls, favorites, follows, subscriptions, likes, remarks, replies,
			messages, feedbacks, checkins, searches, banners, regions, schools, workTypes;
	/** Open cities, id to name. */
	public Map<String, String> openCities;
	/** Uploaded files by file name. */
	public Map<String, byte[]> files;
	/** Upload tokens handed out by getToken. */
	public Set<String> uploadTokens;
	/** The newest app version offered on the start page, or null. */
	public JSONObject lastVersion;
	/** The registration agreement shown in a web view. */
	public String agreement;
	/** Sign-in providers' profiles (nickname, head, gender "男"/"女") by the token that thirdLogin records as openid. */
	Map<String, JSONObject> profiles;
	private int nextId;
	private final Random random = new Random();
	private final JobRoutes routes = new JobRoutes(this);

	private JobServer() {
		reset();
	}

	/** Starts the one server of this JVM (once) and returns it. */
	public static synchronized JobServer start() {
		if (instance == null) {
			instance = new JobServer();
			instance.listen();
		}
		return instance;
	}

	public static void main(String[] args) throws Exception {
		start();
		System.out.println("job-board server stand-in listening at " + address().getHostAddress() + ":80/443");
		Thread.currentThread().join();
	}

	/** Brings the state back to that of a fresh server: the reference data only. */
	public synchronized void reset() {
		users = new ArrayList<>(); jobs = new ArrayList<>(); corps = new ArrayList<>(); enrolls = new ArrayList<>();
		favorites = new ArrayList<>(); follows = new ArrayList<>(); subscriptions = new ArrayList<>();
		likes = new ArrayList<>(); remarks = new ArrayList<>(); replies = new ArrayList<>(); messages = new ArrayList<>();
		feedbacks = new ArrayList<>(); checkins = new ArrayList<>(); searches = new ArrayList<>(); banners = new ArrayList<>();
		files = new HashMap<>(); uploadTokens = new HashSet<>(); lastVersion = null; nextId = 100;
		profiles = new HashMap<>();
		agreement = "<h3>用户注册协议</h3><p>注册即表示您同意遵守本平台的服务条款。</p>";
		regions = rows("id,parentId,level,name,lat,lon",
				"1,0,1,北京,39.9042,116.4074", "2,0,1,上海,31.2207,121.463", "3,0,1,江苏,32.0603,118.7969",
				"35,1,2,北京,39.9042,116.4074", "36,2,2,上海,31.2207,121.463", "37,3,2,南京,32.0603,118.7969",
				"101,36,3,黄浦区,31.2317,121.4846", "102,36,3,徐汇区,31.1884,121.4365", "103,36,3,浦东新区,31.2213,121.5447",
				"104,36,3,上海周边,31.2207,121.463", "111,35,3,朝阳区,39.9215,116.4431", "112,35,3,海淀区,39.9593,116.2983",
				"121,37,3,玄武区,32.0487,118.7978");
		schools = rows("id,provinceId,name", "1,2,复旦大学", "2,2,上海交通大学", "3,2,同济大学", "4,1,北京大学", "5,1,清华大学",
				"6,3,南京大学");
		workTypes = rows("id,taskType,name", "1,1,传单派发", "2,1,促销导购", "3,1,服务员", "4,1,家教", "11,2,技术类", "12,2,销售类",
				"13,2,行政类");
		String[] helps = {"陪同", "二手", "跑腿", "代购", "网络任务", "代课", "公益", "其他"};
		for (int i = 0; i < helps.length * 2; i++) {
			workTypes.add(rows("id,taskType,name", (i < 8 ? 21 + i : 23 + i) + "," + (i < 8 ? 3 : 4) + "," + helps[i % 8]).get(0));
		}
		// the same rows as the app's shipped job.db (src/main/assets/make-job-db.sh), so no delta is due at first
		for (List<JSONObject> reference : Arrays.asList(regions, schools, workTypes)) {
			for (JSONObject row : reference) {
				row.fluentPut("status", 1).fluentPut("newat", "2015-07-31 10:10:10").put("upat", "2015-07-31 10:10:10");
			}
		}
		openCities = new LinkedHashMap<>();
		openCities.put("36", "上海");
		openCities.put("35", "北京");
	}

	/** Registers a user as the register endpoint does, with a fresh id, salt and userNo. */
	public synchronized JSONObject addUser(String phone, String password) {
		int id = nextId();
		String salt = Integer.toHexString(random.nextInt(0x10000000) + 0x10000000);
		JSONObject user = new JSONObject().fluentPut("id", id).fluentPut("userId", id).fluentPut("phone", phone)
				.fluentPut("salt", salt).fluentPut("saltpass", md5(password + salt)).fluentPut("userNo", "" + (10000000 + id))
				.fluentPut("nick", phone).fluentPut("head", "").fluentPut("status", 1).fluentPut("newat", System.currentTimeMillis());
		user.put("password", password);
		users.add(user);
		return user;
	}

	/** Seeds the WeChat/QQ/Weibo profile of the third-party account that signs in with this token. */
	public synchronized void addProfile(String token, String nickname, String head, String gender) {
		profiles.put(token, new JSONObject().fluentPut("nickname", nickname).fluentPut("head", head)
				.fluentPut("gender", gender));
	}

	/**
	 * Adds an open job of the given task type (and its first work type) in 上海 黄浦区, running from today for 30 days;
	 * fields (cityId, corpId, userId, descr ...) may be set on it after.
	 */
	public synchronized JSONObject addJob(int taskType, String name) {
		JSONObject job = new JSONObject().fluentPut("id", nextId()).fluentPut("taskType", taskType).fluentPut("name", name)
				.fluentPut("status", 1).fluentPut("cityId", 36).fluentPut("provinceId", 2).fluentPut("distId", 101)
				.fluentPut("tag", "").fluentPut("dateFrom", String.format("%tF", new Date()))
				.fluentPut("dateTo", String.format("%tF", new Date(System.currentTimeMillis() + 30 * 86400000L)))
				.fluentPut("newat", System.currentTimeMillis()).fluentPut("upat", System.currentTimeMillis())
				.fluentPut("descr", new JSONArray());
		workTypes.stream().filter(type -> type.getIntValue("taskType") == taskType).findFirst()
				.ifPresent(type -> job.put("workTypeId", type.get("id")));
		jobs.add(job);
		return job;
	}

	/** Adds a message of a type ("user", "sys" or "note"; a note goes to everyone) to a user (0 for a note). */
	public synchronized JSONObject addMessage(String type, int toUserId, String title, String content) {
		JSONObject message = new JSONObject().fluentPut("id", nextId()).fluentPut("type", type)
				.fluentPut("toUserId", toUserId).fluentPut("title", title).fluentPut("content", content)
				.fluentPut("status", 0).fluentPut("newat", System.currentTimeMillis());
		messages.add(message);
		return message;
	}

	synchronized int nextId() {
		return ++nextId;
	}

	String randomToken() {
		return md5(random.nextLong() + "" + System.nanoTime());
	}

	/** Lowercase hex MD5 of the UTF-8 text, as the app's StringUtil.encrypt signs its token. */
	static String md5(String text) {
		try {
			StringBuilder hex = new StringBuilder();
			for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
				hex.append(String.format("%02x", b));
			}
			return hex.toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/** The user whose signed token (as NetApi.buildTokenParam makes it) this is, or null. */
	JSONObject userOfToken(String token) {
		for (JSONObject user : token == null ? new ArrayList<JSONObject>() : users) {
			if (token.equals(md5(user.getString("saltpass") + user.getString("userNo")).replace(".", "&period"))) {
				return user;
			}
		}
		return null;
	}

	private static List<JSONObject> rows(String columns, String... rows) {
		List<JSONObject> list = new ArrayList<>();
		String[] names = columns.split(",");
		for (String row : rows) {
			JSONObject object = new JSONObject();
			String[] values = row.split(",");
			for (int i = 0; i < names.length; i++) {
				String value = values[i];
				object.put(names[i], names[i].equals("name") ? value
						: value.contains(".") ? (Object) Double.valueOf(value) : Integer.valueOf(value));
			}
			list.add(object);
		}
		return list;
	}

	private static InetAddress address() {
		try {
			return InetAddress.getByName("app.jobboard.example");
		} catch (Exception e) {
			return InetAddress.getLoopbackAddress();
		}
	}

	private void listen() {
		try {
			Object old = System.getProperties().get(SLOT);
			if (old instanceof HttpServer[]) {
				for (HttpServer server : (HttpServer[]) old) {
					server.stop(0);
				}
			}
			HttpServer http = HttpServer.create(new InetSocketAddress(address(), 80), 0);
			List<HttpServer> servers = new ArrayList<>(Arrays.asList(http));
			String store = System.getProperty("javax.net.ssl.trustStore");
			if (store != null) {
				char[] password = System.getProperty("javax.net.ssl.trustStorePassword", "").toCharArray();
				KeyStore keyStore = KeyStore.getInstance("PKCS12");
				try (InputStream in = new FileInputStream(store)) {
					keyStore.load(in, password);
				}
				KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
				keys.init(keyStore, password);
				SSLContext ssl = SSLContext.getInstance("TLS");
				ssl.init(keys.getKeyManagers(), null, null);
				HttpsServer https = HttpsServer.create(new InetSocketAddress(address(), 443), 0);
				https.setHttpsConfigurator(new HttpsConfigurator(ssl));
				servers.add(https);
			}
			for (HttpServer server : servers) {
				server.createContext("/", this::handle);
				server.start();
			}
			System.getProperties().put(SLOT, servers.toArray(new HttpServer[0]));
		} catch (Exception e) {
			throw new IllegalStateException("server stand-in could not start", e);
		}
	}

	/**
	 * Parses "path;key=value;.../sys;key=value;token=..." (a real "?" query's "&" pairs count as more pairs), finds the
	 * route and writes its answer.
	 */
	private void handle(HttpExchange exchange) {
		try {
			URI uri = exchange.getRequestURI();
			String raw = uri.getRawPath() + (uri.getRawQuery() == null ? "" : ";" + uri.getRawQuery().replace("&", ";"));
			String[] parts = raw.replace("%124", "|").replace("?", ";").split(";");
			Map<String, String> params = new HashMap<>();
			for (int i = 1; i < parts.length; i++) {
				int eq = parts[i].indexOf('=');
				if (eq > 0) {
					params.put(parts[i].substring(0, eq), decode(stripSys(parts[i].substring(eq + 1))));
				}
			}
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			exchange.getRequestBody().transferTo(body);
			String host = String.valueOf(exchange.getRequestHeaders().getFirst("Host"));
			Object answer;
			String status = "succ";
			int code = 200;
			synchronized (this) {
				try {
					answer = routes.answer(host, stripSys(parts[0]), params, userOfToken(params.get("token")),
							exchange.getRequestHeaders().getFirst("Content-Type"), body.toByteArray());
				} catch (JobRoutes.Fail fail) {
					status = "fail";
					answer = new JSONObject().fluentPut("err", fail.getMessage());
					if (fail.code != 0) {
						((JSONObject) answer).put("code", fail.code);
					}
					code = fail.code == 404 ? 404 : 200;
				}
			}
			JobRoutes.Raw provider = answer instanceof JobRoutes.Raw ? (JobRoutes.Raw) answer : null;
			code = provider != null ? provider.code : code;
			byte[] bytes = answer instanceof byte[] ? (byte[]) answer : JSON.toJSONString(provider != null ? provider.json
					: new JSONObject().fluentPut("status", status).fluentPut("result", answer)).getBytes(StandardCharsets.UTF_8);
			exchange.getResponseHeaders().set("Content-Type",
					answer instanceof byte[] ? "image/jpeg" : "application/json;charset=utf-8");
			exchange.sendResponseHeaders(code, bytes.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(bytes);
			}
		} catch (Exception e) {
			e.printStackTrace();
			try {
				exchange.sendResponseHeaders(500, -1);
			} catch (Exception ignored) {
				// the connection is gone
			}
		} finally {
			exchange.close();
		}
	}

	private static String stripSys(String text) {
		return text.endsWith("/sys") ? text.substring(0, text.length() - 4) : text;
	}

	static String encode(String text) {
		try {
			return URLEncoder.encode(text, "UTF-8").replace("+", "%20");
		} catch (Exception e) {
			return text;
		}
	}

	static String decode(String text) {
		try {
			return URLDecoder.decode(text, "UTF-8");
		} catch (Exception e) {
			return text;
		}
	}
}
