/*
 * Builds request URLs. buildParams joins the encoded key=value pairs of each map with ";" and puts
 * the user's token last. buildUrl wraps that string in a URI and turns the query separator into
 * ";".
 */
package com.elvanor.image;

import com.elvanor.app.JobApp;
import com.elvanor.util.AppConfig;
import com.elvanor.util.StringUtil;

import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URIUtils;

public class NetApi extends ApiConfig {
	private static String TAG = "NetApi";

	/**
	 * 构造API url
	 */
	@SuppressWarnings("deprecation")
	public String buildUrl(List<Map<String, String>> data, List<String> allFullData){
			URI uri = null;
			try {
				// With httpsScheme at "https" this branch runs and backupHost is used; both
				// branches take their scheme from httpsScheme.
				if(!ApiConfig.httpsScheme.equals("http")){
					uri= URIUtils.createURI(ApiConfig.httpsScheme, backupHost, -1, this.path, this.buildParams(data,allFullData), null);
				}else{
					uri= URIUtils.createURI(ApiConfig.httpsScheme, ApiConfig.host, -1, this.path, this.buildParams(data,allFullData), null);
				}
			} catch (URISyntaxException e) {
				// The syntax error is rethrown unchecked, so callers never receive a
				// URISyntaxException from this method.
				throw new RuntimeException(e);
			}
			String url=uri.toString();
			
			url=url.replace("|", "%124");
			// e.g. path?a=1;b=2 becomes path;a=1;b=2, and a query that started with ";" gives
			// ";;", which the next line collapses.
			url=url.replace("?", ";");
			url=url.replace(";;", ";");
		
		return url;
	}

	/**
	 * 构建http请求参数
	 */
	private static String buildParams(List<Map<String,String>> data, List<String> allFullData) {
		String temp = "";
		int pos=0;
		String tokenString="";
		for (int i = 0; i < data.size(); i++) {
			List<NameValuePair> list = new ArrayList<NameValuePair>();
			Map<String, String> params = data.get(i);
			// pos counts across all maps, so only the first pair emitted has no leading ";".
			for (Map.Entry<String, String> entry : params.entrySet()) {  
				if("token".equals(entry.getKey())){ //去掉token信息，最后一并计算加上
					tokenString=buildTokenParam();
					continue;
				}
				if(pos==0){
					temp += encodeEntry(entry);
				}else{
					temp += ";"+encodeEntry(entry);
				}
				pos++;
			}  
			if(allFullData==null){
				continue;
			}
			// An allFullData item is appended raw, with no separator, after the map at the same
			// index, and only when data has more maps than allFullData has items.
			if(i<allFullData.size()&&data.size()>allFullData.size())
				temp += allFullData.get(i);
		}
		
		// The token is added once at the end, whichever map held it; with no other pairs this
		// gives ";token=…", and buildUrl collapses the resulting ";;".
		if(!StringUtil.isEmpty(tokenString)){
			if(temp.endsWith(";"))
				temp += tokenString;
			else
				temp += ";"+tokenString;
		}
		return temp;
	}
	
	public static String encodeEntry(Map.Entry<String, String> entry) {
		String str = "";
		try {
			AppConfig.logError("entry2param", entry.getKey()+"=============="+entry.getValue());
			// Only the value is encoded: an empty value gives "key=", a space becomes %20 and
			// encoded newlines are dropped, e.g. "a b\nc" becomes "a%20bc".
			str = entry.getKey() + "=" + URLEncoder.encode(StringUtil.isEmpty(entry.getValue())?"":entry.getValue(), "utf-8").replace("+", "%20").replace("%0A", "");//URL中的空格改成%20
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		
		return str;
	}
	
	public static String buildTokenParam(){
		String str = "";
		AppConfig.logError(TAG, JobApp.getInstance().isLoginState()+"====userNo====="+JobApp.getInstance().getPerUser().userNo);
		String strTemp = JobApp.getInstance().getPerUser().saltpass+JobApp.getInstance().getPerUser().userNo; 
		try {
			// Built from saltpass followed by userNo, passed through StringUtil.encrypt, with
			// periods swapped before URL-encoding.
			str = "token=" + URLEncoder.encode(StringUtil.encrypt(strTemp).replace(".", "&period"), "utf-8").replace("+", "%20");//URL中的空格改成%20
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return str;
	}

}
