/*
 * Base AsyncTask for API calls. onPreExecute gives each run fresh, empty parameter collections
 * through initParams. The background step calls ApiRequest.fetchResult with paramList and
 * ignoredKeys, and onPostExecute passes the ResponceInfo to handleResult on the main thread. The
 * protected initParams, requestInBackground and handleResult methods are the points where a
 * subclass can change the request or what happens with its result.
 */
package com.elvanor.http;

import android.os.AsyncTask;

import com.elvanor.entity.ResponceInfo;
import com.elvanor.util.AppConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 发起网络请求基础类
 * 
 */
public class BaseRequestTask extends AsyncTask<Void, Void, ResponceInfo> {
    protected List<Map<String, String>> paramList;
    protected List<String> ignoredKeys;
    public Map<String, String> headers;
    protected Map<String, String> formFields;

    @Override
    protected ResponceInfo doInBackground(Void... params) {
        return requestInBackground(params);
    }

    @Override
    protected void onPostExecute(ResponceInfo result) {
        handleResult(result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        initParams();
        AppConfig.logError("BaseAsyncTask", "========onPreExecute=======");
    }

    protected ResponceInfo requestInBackground(Void... params) {
        AppConfig.logError("BaseAsyncTask", "========doInBackground=======");

        ResponceInfo responceInfo = null;
        // buildApiUrl receives null instead of an empty list when no key is to be ignored.
        if (ignoredKeys.size() == 0) {
            ignoredKeys = null;
        }
        try {
            responceInfo = ApiRequest.fetchResult(paramList, ignoredKeys);
        } catch (Exception e) {
            AppConfig.logError("BaseAsyncTask", "====doInBackground====" + "Exception" + "====doInBackground===" + e);
        }
        return responceInfo;
    }

    protected void handleResult(ResponceInfo result)
    {
        // Because this method is called from the onPostExecute override, super here reaches
        // AsyncTask's own onPostExecute and does not loop back into this class.
        super.onPostExecute(result);
        AppConfig.logError("BaseAsyncTask", "========onPostExecute=======");
    }

    protected void initParams() {
        paramList = new ArrayList<Map<String, String>>();
        ignoredKeys = new ArrayList<String>();
        headers = new HashMap<String, String>();
        formFields = new HashMap<String, String>();
    }

}
