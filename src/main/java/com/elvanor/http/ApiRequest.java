/*
 * Sends API calls synchronously through xUtils HttpUtils. Each public request method builds its
 * URL from paramList and ignoredKeys with ApiHelper.buildApiUrl, replaces '|', and reads the body
 * as a string. fetchRawText returns that text as it is. fetchResult and postResult parse it into a
 * ResponceInfo with JsonUtil, and fetchResult first reshapes the bodies of three task endpoints so
 * that string-encoded arrays become real JSON arrays. HTTP and read failures are printed and
 * logged instead of thrown, and they leave the result null. handleResponse then turns a
 * ResponceInfo into a toast, or, for one specific failure, finishes all activities and opens
 * PerLoginActivity.
 */
package com.elvanor.http;

import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.elvanor.activity.PerLoginActivity;
import com.elvanor.app.JobApp;
import com.elvanor.entity.ResponceInfo;
import com.elvanor.image.ApiHelper;
import com.elvanor.image.JsonUtil;
import com.elvanor.util.AppConfig;
import com.elvanor.util.StringUtil;
import com.elvanor.util.ToastUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseStream;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.IOException;
import java.net.URISyntaxException;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * fetchResult and postResult keep their result in a local lastResult, so concurrent calls do not
 * overwrite each other.
 */
public class ApiRequest {
    private static String logTag = "JobNetTask";
    // A JSON string whose text starts with '[' and ends with ']', escapes included.
    private static final Pattern quotedArray = Pattern.compile("\"\\[[^\"\\\\]*(?:\\\\.[^\"\\\\]*)*\\]\"");

    /**
     * Returns the raw body of a GET, or null when the request or the read fails.
     */
    public static String fetchRawText(List<Map<String, String>> paramList,
            List<String> ignoredKeys) {

        String url = "";
        try {
            // If this throws, the exception is only logged, and the request below is then sent to
            // the empty url.
            url = ApiHelper.buildApiUrl(paramList, ignoredKeys);
            AppConfig.logError(logTag, "========url=======" + url);
        } catch (URISyntaxException e1) {
            e1.printStackTrace();
            AppConfig.logError(logTag, "========URISyntaxException=======" + e1);
        }

        // HttpUtils may retry a failed request up to 10 times.
        HttpUtils httpClient = new HttpUtils().configRequestRetryCount(10);
        // Each '|' in the built URL is replaced by the text %124 before sending; all other
        // characters stay as buildApiUrl produced them.
        url = url.replace("|", "%124");
        String responseStream = null;
        try {
            ResponseStream response = httpClient
                    .sendSync(HttpRequest.HttpMethod.GET, url);
            try {
                responseStream = response.readString();

                AppConfig.logError(logTag, "=======responseStream========"
                        + responseStream);
            } catch (IOException e) {
                e.printStackTrace();
            }

        } catch (HttpException e) {
            e.printStackTrace();
        }
        return responseStream;
    }

    public static ResponceInfo fetchResult(List<Map<String, String>> paramList,
            List<String> ignoredKeys) {
        ResponceInfo lastResult = null;
        String url = "";
        try {
            url = ApiHelper.buildApiUrl(paramList, ignoredKeys);
            AppConfig.logError(logTag, "========url=======" + url);
        } catch (URISyntaxException e1) {
            e1.printStackTrace();
            AppConfig.logError(logTag, "========URISyntaxException=======" + e1);
        }

        HttpUtils httpClient = new HttpUtils();
        // Sets a 5000 ms expiry on HttpUtils' response cache, so the same URL requested again
        // within that window may be answered from the cache.
        httpClient.configCurrentHttpCacheExpiry(5000L);
        httpClient = httpClient.configRequestRetryCount(10);
        url = url.replace("|", "%124");
        try {
            ResponseStream response = httpClient
                    .sendSync(HttpRequest.HttpMethod.GET, url);
            String responseStream = null;
            try {
                responseStream = response.readString();
                // Only these three task endpoints have their body reshaped; every other body goes
                // to JsonUtil unchanged.
                if (url.contains("/part/task/v10/viewTask/")
                        || url.contains("/part/task/v10/remarkList/condition") || url.contains("/part/task/v10/viewTaskByRemarkId/")  )
                {
                    AppConfig.logError(logTag, "=======/part/task/v10/viewTask/========"
                            + responseStream);

                    // The whole body is rewritten. A quoted array "[1]" becomes [1], its text
                    // unescaped once, and "twoReplies":"" becomes "twoReplies":[].
                    if (url.contains("/part/task/v10/remarkList/condition"))
                    {
                        responseStream = unquoteArrays(responseStream);

                        responseStream = responseStream.replace("\"twoReplies\":\"\"", "\"twoReplies\":[]");
                    }
                    else if(responseStream.contains("\"twoReplies\":"))
                    {
                        // Only the text after "remarkList": is rewritten, so quoted arrays earlier
                        // in the body stay strings; for example
                        // {"a":"[1]","remarkList":[{"twoReplies":""}]} keeps "[1]" but gets
                        // "twoReplies":[].
                        String [] as = responseStream.split("\"remarkList\":");
                        as[1] = unquoteArrays(as[1]);

                        as[1] = as[1].replace("\"twoReplies\":\"\"", "\"twoReplies\":[]");

                        // Puts back the "remarkList": key that split removed between the two
                        // parts.
                        responseStream = as[0] + "\"remarkList\":" + as[1];

                    }


                }

                AppConfig.logError(logTag, "=======responseStream========"
                        + responseStream);

                // Reached only after a successful read; an HttpException or IOException skips it
                // and leaves lastResult null.
                lastResult = JsonUtil
                        .fromJson(responseStream);
            } catch (IOException e) {
                e.printStackTrace();
            }

        } catch (HttpException e) {
            e.printStackTrace();
        }
        return lastResult;
    }

    /** Each quoted array, such as "[{\"id\":1}]", becomes the array that its text holds. */
    private static String unquoteArrays(String json) {
        Matcher quoted = quotedArray.matcher(json);
        StringBuffer unquoted = new StringBuffer();
        while (quoted.find()) {
            // JSON.parseObject with String.class reads the whole match as one JSON string literal
            // and removes one level of escaping; quoteReplacement keeps any $ or \ in that text
            // literal for appendReplacement.
            quoted.appendReplacement(unquoted, Matcher.quoteReplacement(JSON.parseObject(quoted.group(), String.class)));
        }
        // Copies the text after the last match, so input with no match is returned unchanged.
        quoted.appendTail(unquoted);
        return unquoted.toString();
    }

    /**
     * Sends the built URL as a POST, giving sendSync only the method and URL, with no retry count
     * or cache expiry configured and no body rewriting, then parses the response as fetchResult
     * does.
     */
    public static ResponceInfo postResult(List<Map<String, String>> paramList,
            List<String> ignoredKeys) {
        ResponceInfo lastResult = null;
        String url = "";
        try {
            url = ApiHelper.buildApiUrl(paramList, ignoredKeys);
        } catch (URISyntaxException e1) {
            e1.printStackTrace();
            AppConfig.logError(logTag, "========URISyntaxException=======" + e1);
        }

        HttpUtils httpClient = new HttpUtils();
        url = url.replace("|", "%124");

        try {
            ResponseStream response = httpClient
                    .sendSync(HttpRequest.HttpMethod.POST, url);
            String responseStream = null;
            try {
                responseStream = response.readString();
                AppConfig.logError(logTag, "=======responseStream========"
                        + responseStream);

                lastResult = JsonUtil
                        .fromJson(responseStream);
            } catch (IOException e) {
                e.printStackTrace();
                AppConfig.logError(logTag, "==HttpException==" + e);
            }

        } catch (HttpException e) {
            e.printStackTrace();
            AppConfig.logError(logTag, "==HttpException==" + e);
        }
        AppConfig.logError(logTag, "=======responseStream========"
                + String.valueOf(lastResult));
        return lastResult;
    }

    /**
     * 服务器请求返回结果判断处理
     * 
     * @param mContext
     */
    public static void handleResponse(Context mContext, ResponceInfo lastResult) {
        if (lastResult == null) {
            ToastUtils.showToast(mContext, "请求失败，请检查网络设置");
        }

        else if (("succ").equals(lastResult.status)) {

            if (!StringUtil.isEmpty(lastResult.result.tip)) {
                ToastUtils.showToast(mContext, lastResult.result.tip);
            }

        }

        else if (("fail").equals(lastResult.status)) {
            if (11 == lastResult.result.code
                    && ("unknow security problem.").equals(lastResult.result.err)) {
                JobApp.getInstance().finishAllActivities();
                Intent mIntent = new Intent(mContext, PerLoginActivity.class);
                // FLAG_ACTIVITY_NEW_TASK allows the start from a Context that is not an Activity,
                // and all activities have just been finished.
                mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(mIntent);
            }
            else if (!StringUtil.isEmpty(lastResult.result.err)) {
                ToastUtils.showToast(mContext, lastResult.result.err);

            }
            else {
                ToastUtils.showToast(mContext, "请求失败");
            }
        }
    }

}
