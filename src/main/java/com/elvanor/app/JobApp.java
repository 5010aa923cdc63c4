/*
 * Application singleton holding app-wide state: the current user, login flags kept in preferences,
 * the database handle, the Baidu location client and a list of open activities. onCreate stores
 * the instance first, then sets up the toast, database and location client, then the Baidu map
 * SDK, so getInstance returns null before onCreate has run. The user is read lazily from the
 * database when logged in, and setPerUser writes it back. Activities are kept newest first, so
 * index 0 is the most recently added.
 */
package com.elvanor.app;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.os.Vibrator;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.location.LocationClientOption.LocationMode;
import com.baidu.mapapi.SDKInitializer;
import com.elvanor.activity.FaBuZhaoShiActivity;
import com.elvanor.db.JobDatabase;
import com.elvanor.entity.PerUser;
import com.elvanor.location.BaiduLocationListener;
import com.elvanor.service.CreatDataService;
import com.elvanor.storage.AppPreferences;
import com.elvanor.util.AppConfig;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 
 * 自定义的Application类
 * 
 */
@SuppressLint("InflateParams")
public class JobApp extends Application {
	private static JobApp instance;
	/** 全局上下文对象 */
	public Context appContext;
	/** 个人信息 */
	private PerUser perUser;
	private AppPreferences preferenceHelper;
	public List<Integer> intList;
	/** 获取百度定位 */
	public LocationClient locationClient;

	private DbUtils dbManager;

	public BaiduLocationListener locationListener;

	public Vibrator vibrator;

	public Map<String, Long> timestamps;
	/** Activity堆栈, 存入所有已开启activity */
	private List<Activity> activityStack;
	/** 渠道号 */
	private String channel;

	public FaBuZhaoShiActivity publishActivity;

	/** 登录/注册成功后 start(): 启动 CreatDataService 下载我赞过的任务; 运行时换上新线程, 供下次登录再用 */
	public Thread backgroundThread = newBackgroundThread();

	private Thread newBackgroundThread() {
		return new Thread() {
			@Override
			public void run() {
				// A Java thread can be started only once, so a fresh unstarted thread replaces
				// this one before the service starts, ready for the next start() call.
				backgroundThread = newBackgroundThread();
				startService(new Intent(JobApp.this, CreatDataService.class));
			}
		};
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// getApplicationContext returns this Application, so the cast holds; instance is set first
		// because ToastBuilder and getDbManager use it.
		instance = (JobApp) getApplicationContext();
		ToastBuilder.builder.init(getInstance());
		// getPerUser uses dbManager without a null check, so it is assigned here at startup.
		dbManager = getDbManager();
		initLocation();
		intList = new ArrayList<Integer>();

		// 在使用SDK各组件之前初始化context信息，传入ApplicationContext
		try {
			// Any exception from SDK initialization is dropped and startup goes on.
			SDKInitializer.initialize(this.getApplicationContext());
		} catch (Exception e) {
		}
	}

	public static JobApp getInstance() {
		return instance;
	}

	/**
	 * 获取 channel
	 * 
	 * @return 渠道号
	 */
	public String getChannel() {
		PackageManager pm = getPackageManager();
		// 通过标志位获得该程序的信息，并保存在ApplicationInfo里面
		ApplicationInfo appInfo;
		try {
			// Reads UMENG_CHANNEL from the manifest meta-data; if the package lookup fails, the
			// previously stored channel (null at first) is returned.
			appInfo = pm.getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
			channel = appInfo.metaData.getString("UMENG_CHANNEL");
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}
		return channel;
	}

	/**
	 * 获取版本名称
	 * 
	 * @return 当前应用的版本名称
	 */
	public String getVersionName() {
		PackageManager pm = getPackageManager();
		// "1.0" is returned only when the package lookup fails.
		String version = "1.0";
		// 获取包信息
		try {
			PackageInfo pi = pm.getPackageInfo(getPackageName(), PackageManager.GET_ACTIVITIES);
			version = pi.versionName;
		} catch (NameNotFoundException e) {
			// 没找到, 程序不退出, 仅输出堆栈信息
			e.printStackTrace();
		}
		return version;
	}

	/**
	 * 获取数据库操作
	 * 
	 * @return 数据库操作对象
	 */
	public DbUtils getDbManager() {
		// JobDatabase.getInstance is called for its side effect; the handle itself is read from
		// the static dbHandle.
		JobDatabase.getInstance(instance);
		return JobDatabase.dbHandle;
	}

	public PerUser getPerUser() {
		// Once any user is cached, even the empty one made below, it is returned as is; a later
		// login does not reload from the database until setPerUser replaces it.
		if (perUser == null) {
			try {
				if (getInstance().isLoginState()) {
					perUser = (PerUser) dbManager.findFirst(Selector.from(PerUser.class));
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		if (perUser == null) {
			perUser = new PerUser();
		}
		return perUser;
	}

	public PerUser getUserInfo() {
		return getPerUser();
	}

	public void setUser(PerUser perUser) {
		setPerUser(perUser);
	}

	public void setPerUser(PerUser perUser) {
		if (dbManager == null) {
			dbManager = getDbManager();
		}
		try {
			if (getInstance().isLoginState()) {
				AppConfig.logError("updatePerUser", "======0=======" + this.perUser);
				// The new user takes nowCityId and nowProvinceId from the cached user, overwriting
				// whatever values it carried.
				perUser.nowCityId = getPerUser().nowCityId;
				perUser.nowProvinceId = getPerUser().nowProvinceId;
				// Every stored row with id other than -1 is deleted before saving, so the table
				// holds just the new user (plus any id -1 rows).
				dbManager.delete(PerUser.class, WhereBuilder.b("id", "!=", -1));
				dbManager.saveOrUpdate(perUser);
				AppConfig.logError("updatePerUser", "===perUser====1======" + perUser.toString());
			}
		} catch (DbException e) {
			e.printStackTrace();
			AppConfig.logError("updatePerUser", "======DbException======" + e);
		}
		// The in-memory user is replaced whether or not the user is logged in and whether or not
		// the database write succeeded.
		this.perUser = perUser;
		AppConfig.logError("updatePerUser", "====this.perUser===2======" + this.perUser);
	}

	/**
	 * 获取存储偏好
	 * 
	 * @return 存储偏好
	 */
	public AppPreferences getPrefs() {
		// Created on first use and reused afterwards.
		if (preferenceHelper == null) {
			preferenceHelper = new AppPreferences(getInstance());
		}
		return preferenceHelper;
	}

	/**
	 * 设置登录状态
	 * 
	 * @param enabled
	 *            true - 已登录, false -未登录
	 */
	public void setLoginState(boolean enabled) {
		getInstance().getPrefs().setLoginState(enabled);
	}

	/**
	 * 获取登录状态
	 * 
	 * @return true - 已登录, false -未登录
	 */
	public boolean isLoginState() {
		return getInstance().getPrefs().isLoginState();
	}

	public boolean isLogin() {
		return isLoginState();
	}

	public boolean isLoggedIn() {
		return isLoginState();
	}

	/**
	 * 设置是否第一次加载数据本地数据
	 * 
	 * @param enabled
	 *            true - 第一次为true, false -第一次为false
	 */
	public void setFirstInDb(boolean enabled) {
		getInstance().getPrefs().setFirstInDb(enabled);
	}

	/**
	 * 获取是否第一次加载本地数据
	 * 
	 * @return true - 第一次为true, false -第一次为false
	 */
	public boolean isFirstInDb() {
		return getInstance().getPrefs().isFirstInDb();
	}

	/** 将活动添加到activityList 列表中 **/
	public void addActivity(Activity activity) {
		if (activityStack == null) {
			activityStack = new ArrayList<Activity>();
		}
		// Inserting at 0 keeps the newest activity first.
		activityStack.add(0, activity);
		AppConfig.logError("JobApp", "=========addActivityList=========" + activityStack.size());
	}

	/**
	 * 关闭指定位置的Activity
	 * 
	 * @param index
	 *            　activity列表中的位置索引, 负数表示从末尾倒数
	 */
	public void finishActivity(int index) {
		// A non-negative index counts from the newest; a negative one counts from the oldest, e.g.
		// with 3 entries, -1 maps to position 2, the first one added. Indices out of range do
		// nothing.
		if (index >= 0 && index < activityStack.size()) {
			if (activityStack.get(index) != null) {
				activityStack.get(index).finish();
				activityStack.remove(index);
			}
		} else if (index < 0 && Math.abs(index) <= activityStack.size()) {
			activityStack.get(activityStack.size() + index).finish();
			activityStack.remove(activityStack.size() + index);
		}
	}

	/** 将活动从activityList 列表中移除 ***/
	public void removeActivity(Activity activity) {
		if (activityStack != null) {
			activityStack.remove(activity);
		}
		AppConfig.logError("JobApp", "=======removeActivity=======" + activityStack.size());
	}

	/** 移除除最早加入的activity外的所有activity **/
	public void finishAllActivities() {
		if (activityStack != null) {
			// Finishes from the newest end until one entry remains, which is the earliest added
			// activity.
			while (activityStack.size() > 1) {
				if (activityStack.get(0) != null) {
					activityStack.get(0).finish();
					activityStack.remove(0);
				}
			}
			AppConfig.logError("JobApp", "=======finishAllActivity=======" + activityStack.size());
		}
	}

	/**
	 * 初始化定位
	 */
	public void initLocation() {
		locationClient = new LocationClient(getApplicationContext());
		locationListener = new BaiduLocationListener();
		locationClient.registerLocationListener(locationListener); // 注册监听函数
		vibrator = (Vibrator) getApplicationContext().getSystemService(Context.VIBRATOR_SERVICE);
		LocationClientOption option = new LocationClientOption();
		// High-accuracy mode with gcj02 coordinates and address data; the client is configured
		// here but not started.
		option.setLocationMode(LocationMode.Hight_Accuracy);// 设置定位模式
		option.setCoorType("gcj02");// 设置坐标类型为gcj02
		option.setIsNeedAddress(true);// 返回的定位结果包含地址信息
		locationClient.setLocOption(option);
	}
}
