// Stands in for xUtils' com.lidroid.xutils.http.client.multipart.content.FileBody under its shrunk name.
package com.a.a.e.b.b.a;

import org.apache.http.entity.mime.content.FileBody;

import java.io.File;

/**
 * A file part of a multipart body, built on httpmime.
 */
public class d extends FileBody {

	public d(File file) {
		super(file);
	}
}
