/*
 * Holds app-wide mutable static settings, most importantly apiPath, which request code overwrites
 * before each call. It also provides logging helpers that write to LogCat only while debugEnabled
 * is true, which it is not by default.
 */
package com.elvanor.util;

import android.util.Log;

/**
 * 应用全局配置信息.
 *
 */
public class AppConfig {

	/** 接口 */
 	public static String apiPath = "/part/userService/getCaptcha/19900000000/sys";
	/** 上传地址 */
	public static String uploadPath = "/file/fileService/upload?token=";
	/** 软件版本号 */
	public static String version = "1.0";

	/** 终端类型 */
	public static String terminal = "android";

	public static String sourceSelf = "self";

	public static String defaultCode = "1234";

	/** 是否输出到LogCat */
	public static boolean debugEnabled = false;

	public static void logInfo(String tag, String msg) {
		if (debugEnabled) {
			Log.i(tag, msg);
		}
	}

	public static void logError(String tag, String msg) {
		if (debugEnabled) {
			Log.e(tag, msg);
		}
	}

	/**
	 * 输出调用位置信息
	 */
	public static void logWithCaller(String tag, String msg) {
		// Index 1 of the fresh stack trace is the code that called this method, since index 0 is
		// this method itself; the trace is built even when logging is off.
		StackTraceElement[] stackTrace = new Throwable()
				.getStackTrace();
		if (debugEnabled) {
			StackTraceElement element = stackTrace[1];
			Log.e(tag, String.format("======[%s][%s][%s]=====%s",
					element.getClassName(),
					Integer.valueOf(element.getLineNumber()),
					element.getMethodName(), msg));
		}
	}
 
}
