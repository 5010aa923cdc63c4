/*
 * Builds a request URL by creating a new NetApi on each call and handing both parameter lists to
 * its buildUrl.
 */
package com.elvanor.image;

import java.net.URISyntaxException;
import java.util.List;
import java.util.Map;

public class ApiHelper {

	public static String buildApiUrl( List<Map<String,String>> data, List<String> listFullData) throws URISyntaxException {
 
		NetApi api = new NetApi();
		return api.buildUrl( data, listFullData);
		
	}
}
