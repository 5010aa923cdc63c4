/*
 * Fetches one page of subscription results and shows it in MySubscibeActivity's list. onPreExecute
 * builds fresh parameter collections and sets the shared API path on the UI thread. doInBackground
 * fetches the raw text with ApiRequest.fetchRawText and parses it with fastjson, and onPostExecute
 * hands the parsed object to showResult.
 */
package com.elvanor.activity;

import android.os.AsyncTask;

import com.alibaba.fastjson.JSON;
import com.elvanor.entity.Mysubscriptions;
import com.elvanor.http.ApiRequest;
import com.elvanor.util.AppConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class SubscribeLoadTask extends AsyncTask<Void, Void, Mysubscriptions> {

    protected List<Map<String, String>> paramList;
    protected List<String> keyList;
    protected Map<String, String> queryParams;
    protected Map<String, String> conditionParams;
    
    final MySubscibeActivity activity;
    
    SubscribeLoadTask(MySubscibeActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Mysubscriptions doInBackground(Void... params) {
        return loadSubscriptions(params);

    }

    @Override
    protected void onPostExecute(Mysubscriptions result) {
        showResult(result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
         // The collections are recreated on each run. loadSubscriptions reads them on the
         // background thread, and AsyncTask runs this method first.
         paramList = new ArrayList<Map<String, String>>();
         keyList = new ArrayList<String>();
         queryParams = new HashMap<String, String>();
         conditionParams = new HashMap<String, String>();
         
         AppConfig.apiPath = "/part/solr/v10/subscribeSelect/sys";
         // Unlike the BaseRequestTask list tasks, this one puts the page position in offset, with
         // a fixed limit of 10.
         queryParams.put("offset", "" + activity.pageIndex);
         queryParams.put("limit", "10");
         queryParams.put("terminal", AppConfig.terminal);
         queryParams.put("token", "");
         paramList.add(queryParams);
    }
    
    protected Mysubscriptions loadSubscriptions(Void... params) {
        String response = ApiRequest.fetchRawText(paramList, keyList);
        Mysubscriptions mysubscriptions = JSON.parseObject(response, Mysubscriptions.class);
        return mysubscriptions;
    }
    
    protected void showResult(Mysubscriptions result) {
        super.onPostExecute(result);
        if (result != null && result.getResult().getQuery() != null) {
            // Each load builds a new adapter over the docs list and replaces the old one, so
            // earlier pages are not kept. A null result or a missing query leaves the list as it
            // was.
            activity.subscribeAdapter= new SubscribeListAdapter(activity, activity, result.getResult().getQuery().getResponse().getDocs());
            activity.listView.setAdapter(activity.subscribeAdapter);         
        }
    }
}
