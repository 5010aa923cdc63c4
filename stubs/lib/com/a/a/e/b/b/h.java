// Stands in for xUtils' com.lidroid.xutils.http.client.multipart.MultipartEntity under its shrunk name.
package com.a.a.e.b.b;

import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.ContentBody;

/**
 * A multipart/form-data request body, built on httpmime.
 */
@SuppressWarnings("deprecation")
public class h extends MultipartEntity {

	/** addPart: adds the named part. */
	public void a(String name, ContentBody body) {
		addPart(name, body);
	}
}
