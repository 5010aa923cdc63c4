/*
 * Runs on each HTTP response. When the body declares gzip among its content encodings, it swaps
 * the entity for a GzipResponseEntity that unzips while being read. Other bodies pass through
 * unchanged.
 */
package com.elvanor.http;

import org.apache.http.Header;
import org.apache.http.HeaderElement;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpResponseInterceptor;
import org.apache.http.protocol.HttpContext;

/**
 * Wraps a gzip-encoded body in GzipResponseEntity, so readers get the plain text.
 */
class ResponseInterceptor implements HttpResponseInterceptor {

    @Override
    public void process(HttpResponse response, HttpContext context) {
        HttpEntity entity = response.getEntity();
        // A response with no body, or a body with no Content-Encoding, is left as it is.
        Header encoding = entity == null ? null : entity.getContentEncoding();
        if (encoding == null) {
            return;
        }
        for (HeaderElement element : encoding.getElements()) {
            // Case is ignored, so GZIP matches too. Returning on the first match wraps the body
            // only once.
            if ("gzip".equalsIgnoreCase(element.getName())) {
                response.setEntity(new GzipResponseEntity(entity));
                return;
            }
        }
    }
}
