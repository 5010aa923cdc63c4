/*
 * Runs as a started Android service that, once created, spawns one background thread to pull
 * incremental changes for regions, schools and work types, in that order, into the local xUtils
 * database. Each sync builds an endpoint path from the last sync time stored in AppPreferences
 * under its own key, or from a fixed default when none is stored. It then fetches raw JSON, parses
 * it into ResponceInfo and saves the list with saveOrUpdateAll. The three steps share the form
 * parameters and the static AppConfig.apiPath, so each must set that path immediately before its
 * own fetch.
 */
package com.elvanor.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.elvanor.app.JobApp;
import com.elvanor.entity.Region;
import com.elvanor.entity.ResponceInfo;
import com.elvanor.entity.School;
import com.elvanor.entity.WorkTypes;
import com.elvanor.http.ApiRequest;
import com.elvanor.image.CommonUtil;
import com.elvanor.image.JsonUtil;
import com.elvanor.storage.AppPreferences;
import com.elvanor.util.AppConfig;
import com.elvanor.util.StringUtil;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddChangeService extends Service implements Runnable {

    private DbUtils dbHelper;
    /**
     * Holds a single map carrying the terminal form field; it is built once in onCreate and reused
     * by all three requests.
     */
    private List<Map<String, String>> paramsList;
    private AppPreferences dataStore;
    /**
     * Stays empty; it is passed to every fetch alongside paramsList.
     */
    private List<String> keyList;
    private Map<String, String> formParams, headerParams;
    private String logTag = "AddChangeService";

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service cannot be bound and only runs when started.
        return null;
    }

    @Override
    public void run() {
        // The three calls run one after another on the same thread, and each overwrites the shared
        // AppConfig.apiPath before its own fetch.
        syncRegions();
        syncSchools();
        syncWorkTypes();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        AppConfig.logError(logTag, "===AddChangeService====onCreate====AddChangeService===");
        dbHelper = JobApp.getInstance().getDbManager();
        dataStore = JobApp.getInstance().getPrefs();
        paramsList = new ArrayList<Map<String, String>>();
        formParams = new HashMap<String, String>();
        headerParams = new HashMap<String, String>();
        keyList = new ArrayList<String>();
        formParams.put("terminal", AppConfig.terminal);
        paramsList.add(formParams);
        // The thread is started last so that every field above is set before run uses it; the
        // network work stays off the thread that calls onCreate.
        new Thread(AddChangeService.this).start();
    }

    private void syncRegions() {
        // The default path carries a date and time with the space percent-encoded; it is used only
        // when no Region timestamp is stored.
        AppConfig.apiPath = "/part/regionService/deltaFind/2015-07-31%2010:10:10/sys";
        if (!StringUtil.isEmpty(dataStore.getTimeAdd("Region"))) {
            // The value stored by an earlier CommonUtil.now() call is inserted as-is.
            AppConfig.apiPath = "/part/regionService/deltaFind/" + dataStore.getTimeAdd("Region") + "/sys";
        }
        String jsonStr = ApiRequest.fetchRawText(paramsList, keyList);
        if (!StringUtil.isEmpty(jsonStr)) {
            // String.replace renames every occurrence of the text list, so the array is parsed
            // into result.regionListAdd; each sync picks its own name so JsonUtil fills a
            // different field of the same ResponceInfo type.
            jsonStr = jsonStr.replace("list", "regionListAdd");
            ResponceInfo response = JsonUtil.fromJson(jsonStr);
            if (response != null && "succ".equals(response.status)) {
                List<Region> regionList = response.result.regionListAdd;
                // Here the timestamp advances on any successful response, even an empty list,
                // whereas the school and work type syncs advance it only when rows arrive.
                dataStore.setTimeAdd(CommonUtil.now(), "Region");
                if (regionList != null && regionList.size() > 0) {
                    try {
                        AppConfig.logError(logTag, regionList.size() + "=======1======");
                        AppConfig.logError(logTag, regionList.size() + "=======2======" + regionList.get(0).toString());
                        // saveOrUpdateAll updates rows whose id already exists and inserts the
                        // rest; a DbException is only printed and the timestamp stays advanced.
                        dbHelper.saveOrUpdateAll(regionList);
                    } catch (DbException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    private void syncSchools() {
        AppConfig.apiPath = "/part/schoolService/deltaFind/2015-07-31%2010:10:10/sys";
        if (!StringUtil.isEmpty(dataStore.getTimeAdd("School"))) {
            AppConfig.apiPath = "/part/schoolService/deltaFind/" + dataStore.getTimeAdd("School") + "/sys";
        }
        String jsonStr = ApiRequest.fetchRawText(paramsList, keyList);
        if (!StringUtil.isEmpty(jsonStr)) {
            jsonStr = jsonStr.replace("list", "schoolListAdd");
            ResponceInfo response = JsonUtil.fromJson(jsonStr);
            if (response != null && "succ".equals(response.status)) {
                List<School> schoolList = response.result.schoolListAdd;
                if (schoolList != null && schoolList.size() > 0) {
                    // The time is stored before saving, so if saveOrUpdateAll throws, the next run
                    // still asks only for changes after this moment.
                    dataStore.setTimeAdd(CommonUtil.now(), "School");
                    try {
                        dbHelper.saveOrUpdateAll(schoolList);
                    } catch (DbException e) {
                        e.printStackTrace();
                    }
                }

            }
        }
    }

    private void syncWorkTypes() {
        AppConfig.apiPath = "/part/task/v10/workTypeDeltaFind/2015-08-06%2010:10:10/sys";
        if (!StringUtil.isEmpty(dataStore.getTimeAdd("WorkTypes"))) {
            AppConfig.apiPath = "/part/task/v10/workTypeDeltaFind/" + dataStore.getTimeAdd("WorkTypes") + "/sys";
        }
        String jsonStr = ApiRequest.fetchRawText(paramsList, keyList);
        if (!StringUtil.isEmpty(jsonStr)) {
            // The same renaming approach, this time targeting result.workTypesListAdd.
            jsonStr = jsonStr.replace("list", "workTypesListAdd");
            ResponceInfo response = JsonUtil.fromJson(jsonStr);
            if (response != null && "succ".equals(response.status)) {
                List<WorkTypes> workTypesList = response.result.workTypesListAdd;
                if (workTypesList != null && workTypesList.size() > 0) {
                    dataStore.setTimeAdd(CommonUtil.now(), "WorkTypes");
                    try {
                        dbHelper.saveOrUpdateAll(workTypesList);
                    } catch (DbException e) {
                        e.printStackTrace();
                    }
                }

            }
        }

    }

}
