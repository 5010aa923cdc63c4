/*
 * Wraps Android SharedPreferences for app settings: login flag, first database load, common
 * addresses, new-version code, URL, type and notices, start page, per-type time values and a
 * per-user note id. Each pair of set and get methods opens the same file and key. Apart from the
 * login flag, each setting's file name equals its key. Getters return fixed defaults when nothing
 * is stored. The note-id methods also read the current user from JobApp.
 */
package com.elvanor.storage;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import com.elvanor.app.JobApp;

public class AppPreferences {
	/**
	 * The login flag is stored in this file; the settings below use their key string as the file
	 * name as well.
	 */
	private String loginSettingFile = "loginstate_setting_info";
	private String loginStateKey = "is_loginstate_on";
	private String jianFanStateKey = "jian_fan_state";
	private String jianStateKey = "is_jian_state";
	private String firstInDbKey = "is_first_indb";

	private final String commonlyUsedAddrKey = "CommonlyUsedAddr";

	private final String newVersionCodeKey = "new_version_code";
	private final String newVersionCodeUrlKey = "new_version_code_url";
	private final String newVersionCodeTypeKey = "new_version_code_type";
	private final String newVersionCodeTishiKey = "new_version_code_tishi";
	private final String newVersionCodeTishiEdKey = "new_version_code_tishi_ed";

	private final String startPageKey = "start_page";
	private final String timeAddKey = "time_add";
	private final String delNoteMsgKey = "del_note_msg";

	/**
	 * Each getter and setter opens its preferences file from this context on every call, so it
	 * must not be null.
	 */
	private Context context;

	public AppPreferences(Context context) {
		this.context = context;
	}

	public void setLoginState(boolean isOn) {
		SharedPreferences prefs1 = context.getSharedPreferences(
				loginSettingFile, Context.MODE_PRIVATE);
		Editor editor1 = prefs1.edit();

		editor1.putBoolean(loginStateKey, isOn);
		// commit writes synchronously; its boolean result is ignored, so a failed write goes
		// unnoticed by the caller.
		editor1.commit();
	}

	public boolean isLoginState() {
		SharedPreferences prefs = context.getSharedPreferences(
				loginSettingFile, Context.MODE_PRIVATE);
		// Returns false until setLoginState has stored a value.
		return prefs.getBoolean(loginStateKey, false);
	}

	public void setFirstInDb(boolean isOn) {
		// The file is named after the key, so this flag shares no file with the login state.
		SharedPreferences prefs1 = context.getSharedPreferences(firstInDbKey,
				Context.MODE_PRIVATE);
		Editor editor1 = prefs1.edit();

		editor1.putBoolean(firstInDbKey, isOn);
		editor1.commit();
	}

	public boolean isFirstInDb() {
		SharedPreferences prefs = context.getSharedPreferences(firstInDbKey,
				Context.MODE_PRIVATE);
		// Returns false when nothing has been stored.
		return prefs.getBoolean(firstInDbKey, false);
	}

	public void setCommonlyUsedAddr(String addrs) {
		SharedPreferences prefs1 = context.getSharedPreferences(
				commonlyUsedAddrKey, Context.MODE_PRIVATE);
		Editor editor1 = prefs1.edit();

		editor1.putString(commonlyUsedAddrKey, addrs);
		editor1.commit();
	}

	public String getCommonlyUsedAddr() {
		SharedPreferences prefs = context.getSharedPreferences(
				commonlyUsedAddrKey, Context.MODE_PRIVATE);
		// Returns an empty string when no address list has been saved.
		return prefs.getString(commonlyUsedAddrKey, "");
	}

	public void setNewVersionCode(String s) {
		SharedPreferences prefs1 = context.getSharedPreferences(
				newVersionCodeKey, Context.MODE_PRIVATE);
		Editor editor1 = prefs1.edit();

		editor1.putString(newVersionCodeKey, s);
		editor1.commit();
	}

	public String getNewVersionCode() {
		SharedPreferences prefs = context.getSharedPreferences(
				newVersionCodeKey, Context.MODE_PRIVATE);
		// Returns "1.0" when no version code has been stored yet.
		return prefs.getString(newVersionCodeKey, "1.0");
	}

	public void setNewVersionCodeUrl(String s) {
		SharedPreferences prefs1 = context.getSharedPreferences(
				newVersionCodeUrlKey, Context.MODE_PRIVATE);
		Editor editor1 = prefs1.edit();

		editor1.putString(newVersionCodeUrlKey, s);
		editor1.commit();
	}

	public String getNewVersionCodeUrl() {
		SharedPreferences prefs = context.getSharedPreferences(
				newVersionCodeUrlKey, Context.MODE_PRIVATE);
		// Returns an empty string when no URL has been saved.
		return prefs.getString(newVersionCodeUrlKey, "");
	}

	public void setNewVersionCodeType(int n) {
		SharedPreferences prefs1 = context.getSharedPreferences(
				newVersionCodeTypeKey, Context.MODE_PRIVATE);
		Editor editor1 = prefs1.edit();

		editor1.putInt(newVersionCodeTypeKey, n);
		editor1.commit();
	}

	public int getNewVersionCodeType() {
		SharedPreferences prefs = context.getSharedPreferences(
				newVersionCodeTypeKey, Context.MODE_PRIVATE);
		// Returns 0 when no type has been stored.
		return prefs.getInt(newVersionCodeTypeKey, 0);
	}

	public void setNewVersionCodeTishi(String msg) {
		SharedPreferences prefs1 = context.getSharedPreferences(
				newVersionCodeTishiKey, Context.MODE_PRIVATE);
		Editor editor1 = prefs1.edit();

		editor1.putString(newVersionCodeTishiKey, msg);
		editor1.commit();
	}

	public String getNewVersionCodeTishi() {
		SharedPreferences prefs = context.getSharedPreferences(
				newVersionCodeTishiKey, Context.MODE_PRIVATE);
		// Both notice getters return an empty string until their setter runs.
		return prefs.getString(newVersionCodeTishiKey, "");
	}

	public void setNewVersionCodeTishiEd(String msg) {
		SharedPreferences prefs1 = context.getSharedPreferences(
				newVersionCodeTishiEdKey, Context.MODE_PRIVATE);
		Editor editor1 = prefs1.edit();

		editor1.putString(newVersionCodeTishiEdKey, msg);
		editor1.commit();
	}

	public String getNewVersionCodeTishiEd() {
		SharedPreferences prefs = context.getSharedPreferences(
				newVersionCodeTishiEdKey, Context.MODE_PRIVATE);
		return prefs.getString(newVersionCodeTishiEdKey, "");
	}

	public void setStartPage(String s) {
		SharedPreferences prefs1 = context.getSharedPreferences(startPageKey,
				Context.MODE_PRIVATE);
		Editor editor1 = prefs1.edit();

		editor1.putString(startPageKey, s);
		editor1.commit();
	}

	public String getStartPage() {
		SharedPreferences prefs = context.getSharedPreferences(startPageKey,
				Context.MODE_PRIVATE);
		// Returns an empty string when no start page has been saved.
		return prefs.getString(startPageKey, "");
	}

	public void setTimeAdd(String s, String addType) {
		SharedPreferences prefs1 = context.getSharedPreferences(timeAddKey,
				Context.MODE_PRIVATE);
		Editor editor1 = prefs1.edit();

		// addType is appended to the key, so each type keeps its own entry in the time_add file;
		// addType "2" writes key "time_add2".
		editor1.putString(timeAddKey + addType, s);
		editor1.commit();
	}

	public String getTimeAdd(String addType) {
		SharedPreferences prefs = context.getSharedPreferences(timeAddKey,
				Context.MODE_PRIVATE);
		// The same addType as in setTimeAdd must be passed to read that entry back.
		String s = prefs.getString(timeAddKey + addType, "");
		if (s != null)
			s = s.replace(" ", "%20");
		return s;
	}

	public void setDelNoteMsg(int id) {
		SharedPreferences prefs1 = context.getSharedPreferences(delNoteMsgKey,
				Context.MODE_PRIVATE);
		Editor editor1 = prefs1.edit();

		// The key ends with the current user's phone, so each account has its own entry, and
		// getPerUser must return a user or this throws NullPointerException. The value is
		// replaced, not appended: id 12 stores ",12," and drops any id saved before.
		editor1.putString(delNoteMsgKey
				+ JobApp.getInstance().getPerUser().phone,
				"," + id + ",");
		editor1.commit();
	}

	public String getDelNoteMsg() {
		SharedPreferences prefs = context.getSharedPreferences(delNoteMsgKey,
				Context.MODE_PRIVATE);
		// Reads the same per-phone key, so it returns the entry of whoever is current now, or ""
		// if that user has none.
		String s = prefs.getString(delNoteMsgKey
				+ JobApp.getInstance().getPerUser().phone, "");
		if (s != null)
			s = s.replace(" ", "%20");
		return s;
	}

}
