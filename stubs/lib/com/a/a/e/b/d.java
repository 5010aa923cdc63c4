// Stands in for xUtils' HttpRequest.HttpMethod (com.lidroid.xutils.http.client.HttpRequest) under its shrunk name.
package com.a.a.e.b;

public enum d {
	GET, POST
}
