/*
 * Performs synchronous HTTP GET requests through one Apache HttpClient that every instance shares.
 * A static initializer builds that client once, with a thread-safe pooled connection manager,
 * timeouts and redirects turned off. Before each request, fetch refreshes NetworkProxy and then
 * sets or clears the client's default proxy from its fields, so the proxy choice follows the
 * network state at call time. A 200 body is returned as text; any other status yields null after
 * its body is drained. Exceptions reach the caller unchanged through a generic rethrow helper.
 */
package com.elvanor.http;

import com.elvanor.util.AppConfig;

import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;

import org.apache.http.HttpEntity;
import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.HttpVersion;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.client.params.HttpClientParams;
import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.conn.params.ConnPerRouteBean;
import org.apache.http.conn.params.ConnRoutePNames;
import org.apache.http.conn.routing.HttpRoute;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.util.EntityUtils;

public class ApiHttpClient {
    /**
     * Shared by all instances; every fetch call changes its params, including the default proxy.
     */
    private static DefaultHttpClient    httpClient;
    /**
     * Overwritten by each fetch call on this instance.
     */
    private HttpRequestBase             request;
    private HttpResponse                response;
    /**
     * Pools connections for httpClient, with limits of 100 in total and 20 per route set through
     * params below.
     */
    private static ThreadSafeClientConnManager connManager;
    private String							logTag = "CapeHttpClient";

    static {
        // Create and initialize HTTP parameters
        HttpParams params = new BasicHttpParams();
        HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);

        // 最大连接数
        ConnManagerParams.setMaxTotalConnections(params, 100);

        // Default connection
        ConnPerRouteBean connPerRoute = new ConnPerRouteBean(20);
        // Localhost
        HttpHost localhost = new HttpHost("locahost", 80);
        connPerRoute.setMaxForRoute(new HttpRoute(localhost), 50);

        // Each route may hold at most 20 pooled connections.
        ConnManagerParams.setMaxConnectionsPerRoute(params, new ConnPerRouteBean(20));

        // Waits at most 10 seconds (10 * 1000 ms) for a free pooled connection when all of them
        // are leased.
        ConnManagerParams.setTimeout(params, 10 * 1000);

        // 连接时间超时
        HttpConnectionParams.setConnectionTimeout(params, 10 * 1000);
        // 读取超时
        HttpConnectionParams.setSoTimeout(params, 20 * 1000);

        // Socket buffer of 8 * 1024 = 8192 bytes.
        HttpConnectionParams.setSocketBufferSize(params, 8 * 1024);

        // Redirects are not followed, so a 3xx response reaches fetch's default branch and fetch
        // returns null.
        HttpClientParams.setRedirecting(params, false);

        // Maps http and https URLs to plain and TLS sockets on the default ports 80 and 443; no
        // other scheme is registered.
        SchemeRegistry schemeRegistry = new SchemeRegistry();
        schemeRegistry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
        schemeRegistry.register(new Scheme("https", SSLSocketFactory.getSocketFactory(), 443));

        // The pooled manager is what lets the single static client serve requests from several
        // threads at once.
        connManager = new ThreadSafeClientConnManager(params, schemeRegistry);
        httpClient = new DefaultHttpClient(connManager, params);
        httpClient.addRequestInterceptor(new RequestInterceptor());
        httpClient.addResponseInterceptor(new ResponseInterceptor());
    }

    public ApiHttpClient() {
    }

    /**
     * Returns the body of a 200 response, or null for a 200 without an entity or for any other
     * status; an invalid url raises URISyntaxException, and network failures raise IOException or
     * a protocol exception.
     */
    public String fetch(String url) throws ClientProtocolException, URISyntaxException, IOException {
        String responce = null;
        try {
            AppConfig.logError("url", "=====url===" + "execute" + "====url=====" + url);
            // 获取一下最新的网络信息
            NetworkProxy.refreshNetworkInfo();
            if (NetworkProxy.useProxy) {
                HttpHost proxy = new HttpHost(NetworkProxy.proxyHost, NetworkProxy.proxyPort);
                httpClient.getParams().setParameter(ConnRoutePNames.DEFAULT_PROXY, proxy);
            }
            else {
                // Clearing the parameter makes the client connect directly; otherwise a proxy set
                // by an earlier call on another network would stay in place.
                httpClient.getParams().setParameter(ConnRoutePNames.DEFAULT_PROXY, null);
            }

            URI uri = new URI(url);

            // 创建HttpRequest对象
            request = new HttpGet(uri);

            // 获取 mHttpResponse
            response = httpClient.execute(request);
            AppConfig.logError("res", "-----------" + "mHttpResponse" + "----------"
                    + response.getStatusLine().getStatusCode());
            switch (response.getStatusLine().getStatusCode()) {
            case HttpStatus.SC_OK: {

                // 获取响应实体
                HttpEntity entity = response.getEntity();
                if (entity != null) {
                    // Uses the charset from the response's Content-Type when one is given, and
                    // UTF-8 otherwise.
                    responce = EntityUtils.toString(entity, "utf-8");
                }
                AppConfig.logError("responce", "==responce====" + "execute" + "====responce==" + responce);
                break;
            }
            default:
                if (response.getEntity() != null) {
                    // Draining the unused body lets the connection manager take the connection
                    // back for reuse.
                    response.getEntity().consumeContent();
                }
                break;
            }
        } catch (Throwable throwable) {
            // Checked exceptions such as IOException and URISyntaxException leave fetch unwrapped.
            throw rethrow(throwable);
        }
        return responce;
    }

    // 不声明受检异常而直接抛出
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        // The cast to T is erased, so the throwable leaves as it is; the RuntimeException return
        // type only lets callers write throw rethrow(...), and nothing is ever returned.
        throw (T) throwable;
    }
}
