/*
 * Saves the subscription held by the activity by sending its fields to the create-or-modify
 * endpoint. On success it closes the activity; failures go to the shared response handler.
 */
package com.elvanor.activity;

import com.elvanor.entity.ResponceInfo;
import com.elvanor.http.ApiRequest;
import com.elvanor.http.BaseRequestTask;
import com.elvanor.util.AppConfig;

class SubscriptionSaveTask extends BaseRequestTask {

    final PositionDesiredActivity activity;

    SubscriptionSaveTask(PositionDesiredActivity activity) {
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
        AppConfig.apiPath = "part/userService/createOrModifyMySubscribe/map";

        headers.put("cityIds", activity.subscription.cityIds);
        headers.put("distIds", activity.subscription.distIds);
        // Fields that are not strings are turned into text with + "", so a status of 1, for
        // example, is sent as "1".
        headers.put("isWorkday", activity.subscription.isWorkday + "");
        headers.put("isFestival", activity.subscription.isFestival + "");
        headers.put("isHoliday", activity.subscription.isHoliday + "");
        headers.put("isWeekend", activity.subscription.isWeekend + "");
        headers.put("payFor", activity.subscription.payFor);
        headers.put("partWorkTypeIds", activity.subscription.partWorkTypeIds);
        headers.put("practiseWorkTypeIds", activity.subscription.practiseWorkTypeIds);

        headers.put("status", activity.subscription.status + "");

        // Unlike the other tasks here, this path ends in /map rather than /sys, and "/sys" is
        // added to ignoredKeys for the base task.
        ignoredKeys.add("/sys");
        formFields.put("terminal", AppConfig.terminal);
        formFields.put("token", "");


        // headers is added before formFields, so the base task receives the two maps in that
        // order.
        paramList.add(headers);
        paramList.add(formFields);
    }

    @Override
    protected void handleResult(ResponceInfo responceInfo) {
        super.handleResult(responceInfo);
        if (responceInfo != null && "succ".equals(responceInfo.status)) {
            // On success the activity finishes without setting a result, which returns the user to
            // the previous screen.
            activity.finish();
        } else {
            ApiRequest.handleResponse(activity.context, responceInfo);
        }
    }
}
