/*
 * Runs after start-up. It fetches the open cities, parses each key of the returned map as an int
 * on success, and adds it to the application's intList. The map's values are not used.
 */
package com.elvanor.activity;

import com.elvanor.entity.ResponceInfo;
import com.elvanor.http.BaseRequestTask;
import com.elvanor.util.AppConfig;

import java.util.HashMap;
import java.util.Map;

class OpenCitiesTask extends BaseRequestTask {
    final MainActivity activity;

    OpenCitiesTask(MainActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    protected void onPostExecute(ResponceInfo result) {
        handleResult(result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        AppConfig.apiPath = "/part/task/v10/openCities/sys";
        headers.put("terminal", AppConfig.terminal);
        paramList.add(headers);
    }

    @Override
    protected void handleResult(ResponceInfo info) {
        super.handleResult(info);
        new HashMap<>();
        if (info != null && "succ".equals(info.status)) {
            Map<String, String> baseResult = info.result.openCities;
            if (baseResult != null) {
                // The keys of the open-city map are the city ids
                for (Map.Entry<String, String> entry : baseResult.entrySet()) {
                    // Integer.valueOf throws NumberFormatException on a non-numeric key, which
                    // ends the loop and the rest of handleResult.
                    int intKey = Integer.valueOf(entry.getKey());
                    activity.app.intList.add(Integer.valueOf(intKey));
                }
            }
        }
    }
}
