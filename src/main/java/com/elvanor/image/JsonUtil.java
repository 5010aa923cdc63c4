/*
 * Thin fastjson wrappers: one turns any object into a JSON string, the other parses a string into
 * a ResponceInfo.
 */
package com.elvanor.image;

import com.alibaba.fastjson.JSON;
import com.elvanor.entity.ResponceInfo;

public class JsonUtil {
	/**转化为json格式字符串*/
	public static String toJson(Object object){
		String convertJson = JSON.toJSONString(object);
		return convertJson;
	}
	
	public static ResponceInfo fromJson(String json){
		ResponceInfo ri = JSON.parseObject(json, ResponceInfo.class);
		return ri;
	}
}
