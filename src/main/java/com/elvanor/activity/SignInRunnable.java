/*
 * Performs a sign-in by requesting the given url with parameters appended, separated by
 * semicolons: device id, user number, fixed lat and lon, the user's encoded address, terminal and
 * token. A "succ" status shows a success toast and closes CaptureBarActivity. Protocol and I/O
 * failures show a network-error toast.
 */
package com.elvanor.activity;

import com.elvanor.image.JsonUtil;
import com.elvanor.image.NetApi;
import com.elvanor.app.JobApp;
import com.elvanor.entity.ResponceInfo;
import com.elvanor.http.ApiHttpClient;
import com.elvanor.util.AppConfig;
import com.elvanor.util.DeviceIdHelper;
import com.elvanor.util.ToastUtils;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URISyntaxException;
import java.net.URLEncoder;

import org.apache.http.client.ClientProtocolException;

/**
 * 二维码签到异步
 * 
 */
class SignInRunnable implements Runnable {
	final CaptureBarActivity activity;
	final String url;

    SignInRunnable(CaptureBarActivity activity, String url) {
		this.activity = activity;
		this.url = url;
	}

	@Override
	public void run() {
		try {
			DeviceIdHelper deviceIdHelper = new DeviceIdHelper(activity);
			String url1=url;
			// In the address, ";" and "/" are replaced first so they cannot split the parameters
			// or the path. URLEncoder's "+" for spaces then becomes "%20", and encoded newlines
			// are dropped. For example, "A;B C" becomes "A%26semicolonB%20C".
			url1=url1+"deviceId="+deviceIdHelper.getDeviceId()+";userNo="+JobApp.getInstance().getPerUser().userNo
					+";lat=31.2207;lon=121.463;addr="+URLEncoder.encode(JobApp.getInstance().getPerUser().addr.replace(";", "&semicolon").replace("/", "&slash"), "utf-8").replace("+", "%20").replace("%0A", "")
					+"/sys;terminal=android;"+NetApi.buildTokenParam();
			AppConfig.logError(activity.className, "========ERWEIMACODE========"+url1);
			try {
				String resultInfos =new ApiHttpClient().fetch(url1);
				ResponceInfo resultInfo=JsonUtil.fromJson(resultInfos);
				// Any status other than "succ" gives no feedback.
				if("succ".equals(resultInfo.status)){
					ToastUtils.showToast(activity.context, "亲，恭喜你签到成功");
					activity.finish();
				}
			} catch (ClientProtocolException e) {
				e.printStackTrace();
				ToastUtils.showToast(activity.context, "网络异常，签到失败");
			} catch (URISyntaxException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
				ToastUtils.showToast(activity.context, "网络异常，签到失败");
			}
			
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		
	}
}
