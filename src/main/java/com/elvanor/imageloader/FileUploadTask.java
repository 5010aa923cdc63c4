/*
 * Background task that uploads one local file as a multipart POST and hands the server's reply to
 * an UploadCallback on the UI thread. upload first fetches a token from the token endpoint, then
 * posts the file to an upload URL that ends in that token. execute must be given at least two
 * non-empty strings, and the second is the local file path. Failures that upload checks or catches
 * return null, which reaches the callback with success false; a non-empty body arrives with
 * success true. A security-error reply to the token request instead clears the activity stack and
 * opens the login screen.
 */
package com.elvanor.imageloader;

import android.content.Intent;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.elvanor.activity.PerLoginActivity;
import com.elvanor.app.JobApp;
import com.elvanor.http.ApiHttpClient;
import com.elvanor.image.NetApi;
import com.elvanor.storage.FileReadManager;
import com.elvanor.storage.FileWriteManager;
import com.elvanor.util.AppConfig;
import com.elvanor.util.BitmapUtils;
import com.elvanor.util.StringUtil;
import com.lidroid.xutils.http.client.multipart.MultipartEntity;
import com.lidroid.xutils.http.client.multipart.content.FileBody;

import java.io.File;
import java.io.IOException;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.CoreConnectionPNames;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;
import org.apache.http.util.EntityUtils;

public class FileUploadTask extends AsyncTask<String, Void, String> {
	private final String LOG_TAG = "FilePostUpload";
	private UploadCallback callback;
	/**
	 * progressView and tag are read in onPreExecute and deliverResult, where a null progressView
	 * is skipped; tag goes back to the callback unchanged.
	 */
	private View progressView;
	private Object tag;
	private Map<String, String> headers;

	public FileUploadTask(UploadCallback callback, Map<String, String> headers,
			String fileName) {
		super();
		this.callback = callback;
		this.headers = headers;
	}

	@Override
	protected String doInBackground(String... params) {
		return upload(params);
	}

	protected String upload(String... params) {
		List<Map<String, String>> list = new ArrayList<Map<String, String>>();
		Map<String, String> map = new HashMap<String, String>();
		List<String> token = new ArrayList<String>();

		// 向map中存入键值对
		map.put("token", "");
		map.put("terminal", "android");

		// 将map存入list
		list.add(map);
		ApiHttpClient hc = new ApiHttpClient();

		

		String param = NetApi.buildTokenParam();
		String url = "http://file.jobsite.example/file/fileService/getToken/sys;terminal="+AppConfig.terminal+";"+param;

		try {
			String str = hc.fetch(url);
			// A reply containing the security-problem marker ends the session: every activity is
			// finished and the login screen is started with FLAG_ACTIVITY_NEW_TASK, which a start
			// from the application context requires.
			if(str.contains("unknow security problem.")){
				JobApp.getInstance().finishAllActivities();
				Intent intent = new Intent(JobApp.getInstance().appContext,PerLoginActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				JobApp.getInstance().appContext.startActivity(intent);
				return null;
			}
			String urlToken = null;
			// An empty token reply skips the upload and falls through to return null. The token
			// sits in the result field, which is itself a JSON string and is parsed a second time.
			// Fewer than two params, or an empty one, also returns null.
			if (!StringUtil.isEmpty(str)) {
				JSONObject object2 = JSON.parseObject(str);
				String result = object2.getString("result");
				JSONObject object = JSON.parseObject(result);
				if (object == null) {
					return null;
				}
				urlToken = object.getString("token");

				if (params.length < 2 || TextUtils.isEmpty(params[0])
						|| TextUtils.isEmpty(params[1])) {
					return null;
				}
				String filePath = null;
				filePath = params[0];
				filePath += urlToken;
				// The POST target is built from AppConfig.uploadPath followed by the fetched
				// token.
				filePath = "http://file.jobsite.example"+AppConfig.uploadPath + urlToken;
				
				
				
				

				Log.e(LOG_TAG, "上传的参数为：" + filePath + "~~~" + params[1]);
				HttpClient httpClient = new DefaultHttpClient();
				try {
					// Connection attempts give up after 8000 ms, and reads give up after 30000 ms
					// without data.
					HttpContext localContext = new BasicHttpContext();

					// 请求超时
					httpClient.getParams().setParameter(
							CoreConnectionPNames.CONNECTION_TIMEOUT, 8000);
					// 读取超时
					httpClient.getParams().setParameter(
							CoreConnectionPNames.SO_TIMEOUT, 30000);
					HttpPost httpPost = new HttpPost(filePath);

					httpPost.setHeader("ContentType", "multipart/form-data");
					if (headers != null) {
						for (Map.Entry<String, String> entry : headers
								.entrySet()) {
							AppConfig.logError(LOG_TAG, "====="+entry.getKey()+"====="+entry.getValue());
							httpPost.addHeader(entry.getKey(), entry.getValue());
						}
					}
					MultipartEntity multipartEntity = new MultipartEntity();

					File file = new File(params[1]);
					
					AppConfig.logError(LOG_TAG, file.length()/1024/1024+"========params[1]========"+FileReadManager.readFileBytes(params[1]));
					// Files above 1024*1024*2 = 2,097,152 bytes are re-encoded through
					// BitmapUtils.toJpegBytes and written to a fixed file on external storage, and
					// that file is uploaded instead. A 3 MB photo takes this path; a 1.5 MB one is
					// sent as is.
					if(file.length()>1024*1024*2){
						
						byte[] byteAyyay = BitmapUtils.toJpegBytes(file);
						AppConfig.logError(LOG_TAG, "============byteAyyay============"+byteAyyay.length);
						FileWriteManager.writeFileBytes(byteAyyay, "/storage/emulated/0/PingXYY/cache/debate/gaoqing_nes.png");
						file = new File("/storage/emulated/0/PingXYY/cache/debate/gaoqing_nes.png");
					}
					FileBody fileBody = new FileBody(file);
					AppConfig.logError(LOG_TAG, file.length()/1024/1024+"========params[1]========"+FileReadManager.readFileBytes(params[1]));
					multipartEntity
							.addPart(
									"file",
									fileBody);
					httpPost.setEntity(multipartEntity);
					HttpResponse response = httpClient.execute(httpPost,
							localContext);
					// Only status 200 returns the body. Any other status logs the body and falls
					// through to null, as does any exception inside this block.
					if (response.getStatusLine().getStatusCode() == 200) {
						Log.e(LOG_TAG, "上传返回OK：");
						return EntityUtils.toString(response.getEntity());
					}else{
						AppConfig.logError(LOG_TAG, "code====="+EntityUtils.toString(response.getEntity()));
					}
				} catch (Exception e) {
					Log.e(LOG_TAG, "图片上传出现异常=" + e.toString());
				} finally {
					// The connection manager is shut down on every path out of the block, so each
					// task's client releases its connections.
					httpClient.getConnectionManager().shutdown();
				}
			}
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (URISyntaxException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;

	}

	@Override
	protected void onPreExecute() {
		if (progressView != null) {
			progressView.setVisibility(View.VISIBLE);
		}
		super.onPreExecute();
	}

	@Override
	protected void onPostExecute(String result) {
		deliverResult(result);
	}

	/**
	 * Hides the progress view, then reports success as whether the result is non-empty, so null
	 * and an empty body both count as failure.
	 */
	protected void deliverResult(String result) {
		AppConfig.logError("UPLOAD", "===UPLOAD"+"====="+"result"+"====="+"UPLOAD"+"===="+result);
		if (progressView != null) {
			progressView.setVisibility(View.GONE);
		}
		if (!TextUtils.isEmpty(result)) {
			callback.onUploadResult(result, true, tag);
		} else {
			callback.onUploadResult(result, false, tag);
		}
		super.onPostExecute(result);

	}
}
