// Stands in for xUtils' com.lidroid.xutils.http.client.HttpRequest (its HttpMethod only).
package com.lidroid.xutils.http.client;

public class HttpRequest {

	public enum HttpMethod {
		GET, POST
	}
}
