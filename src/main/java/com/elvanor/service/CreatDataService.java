/*
 * Downloads the user's liked tasks page by page into the local JobZan table on a background
 * thread, then stops the service. lastPostId serves as both cursor and sentinel: 0 means the first
 * page, 1 means finished, and any other value is the id of the last item of the previous page,
 * which becomes the next path segment. run keeps calling fetchLikedTasks until that field becomes
 * 1.
 */
package com.elvanor.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.elvanor.app.JobApp;
import com.elvanor.entity.JobZan;
import com.elvanor.entity.ResponceInfo;
import com.elvanor.http.ApiRequest;
import com.elvanor.util.AppConfig;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CreatDataService extends Service implements Runnable {

    /**
     * Example: a first page ending with id 57 sets this to 57, the next request uses
     * myTaskLikeList/57/sys, and an empty page then sets it to 1. An item whose id is 1 also ends
     * the loop.
     */
    private int lastPostId = 0;
    private DbUtils dbHelper;
    private List<Map<String, String>> paramsList;
    private List<String> keyList;
    private Map<String, String> formParams, headerParams;
    private String logTag = "CreatDataService";

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        dbHelper = JobApp.getInstance().getDbManager();
        AppConfig.logError(logTag, "======" + logTag + "=====onCreate======" + logTag + "=====");
        new Thread(CreatDataService.this).start();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * 获取我赞的任务
     */
    private void fetchLikedTasks() {
        try {
            // Any JobZan stored before the first page skips the network and stops the service.
            JobZan jobZan = (JobZan) dbHelper.findFirst(Selector.from(JobZan.class));
            if (jobZan != null && lastPostId == 0) {
                lastPostId = 1;
                stopSelf();
                return;
            }
        } catch (DbException e) {
            // A failed lookup is only printed; the method falls through and fetches anyway.
            e.printStackTrace();
        }
        AppConfig.apiPath = "/part/task/v10/myTaskLikeList/" + lastPostId + "/sys";
        // Request parameters are rebuilt on every page, but offset stays 0 and limit stays 10, so
        // paging relies only on the id in the path.
        paramsList = new ArrayList<Map<String, String>>();
        formParams = new HashMap<String, String>();
        headerParams = new HashMap<String, String>();
        keyList = new ArrayList<String>();
        formParams.put("offset", "0");
        formParams.put("limit", "10");
        formParams.put("token", "");
        formParams.put("terminal", AppConfig.terminal);
        paramsList.add(formParams);
        ResponceInfo response = ApiRequest.fetchResult(paramsList,
                keyList);
        if (response != null
                && "succ".equals(response.status)) {
            List<JobZan> jobZanList = response.result.myTaskLikeList;
            try {
                if (jobZanList != null && jobZanList.size() != 0) {
                    // The cursor moves before saveAll, so a DbException while saving still lets
                    // the loop go on to the next page.
                    lastPostId = jobZanList.get(jobZanList.size() - 1).id;
                    dbHelper.saveAll(jobZanList);
                } else {
                    lastPostId = 1;
                }
                AppConfig.logError(logTag, "=========postId========" + lastPostId);
            } catch (DbException e) {
                e.printStackTrace();
            }

        } else {
            // A null or non-success response ends the loop instead of retrying.
            lastPostId = 1;
        }
    }

    @Override
    public void run() {
        AppConfig.logError(logTag, "============run()=========");
        while (lastPostId != 1) {
            AppConfig.logError(logTag, "======while======run()=====while====");
            fetchLikedTasks();
        }
        // This is always true after the loop; stopSelf here also runs after the early stop inside
        // fetchLikedTasks.
        if (lastPostId == 1) {
            stopSelf();
        }
    }

}
