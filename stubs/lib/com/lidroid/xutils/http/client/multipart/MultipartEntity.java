// Stands in for xUtils' com.lidroid.xutils.http.client.multipart.MultipartEntity.
package com.lidroid.xutils.http.client.multipart;

/**
 * A multipart/form-data request body, built on httpmime (whose addPart(name, body) it keeps).
 */
@SuppressWarnings("deprecation")
public class MultipartEntity extends org.apache.http.entity.mime.MultipartEntity {
}
