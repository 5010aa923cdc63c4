/*
 * Wraps an HTTP entity so that its content is read through a GZIPInputStream, which gives the
 * reader the decompressed body.
 */
package com.elvanor.http;

import java.io.InputStream;
import java.util.zip.GZIPInputStream;

import org.apache.http.HttpEntity;
import org.apache.http.entity.HttpEntityWrapper;

class GzipResponseEntity extends HttpEntityWrapper {

    public GzipResponseEntity(final HttpEntity wrappedEntity) {
        super(wrappedEntity);
    }

    @Override
    public InputStream getContent() {
        try {
            // Each call opens a new GZIPInputStream, which reads the gzip header at once; an
            // IOException from that step is rethrown unchecked, even though no exception is
            // declared here.
            final InputStream wrappedIn = wrappedEntity.getContent();
            return new GZIPInputStream(wrappedIn);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    @Override
    public long getContentLength() {
        // length is unknown once decompressed
        return -1;
    }

    // rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
