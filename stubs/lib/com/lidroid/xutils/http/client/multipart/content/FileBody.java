// Stands in for xUtils' com.lidroid.xutils.http.client.multipart.content.FileBody.
package com.lidroid.xutils.http.client.multipart.content;

import java.io.File;

/**
 * A file part of a multipart body, built on httpmime.
 */
public class FileBody extends org.apache.http.entity.mime.content.FileBody {

	public FileBody(File file) {
		super(file);
	}
}
