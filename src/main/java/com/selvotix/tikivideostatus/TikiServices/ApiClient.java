package com.selvotix.tikivideostatus.TikiServices;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.ResponseHandlerInterface;

import android.content.Context;

import java.net.URI;

import cz.msebera.android.httpclient.client.methods.HttpRequestBase;
import cz.msebera.android.httpclient.client.methods.HttpUriRequest;
import cz.msebera.android.httpclient.impl.client.DefaultHttpClient;
import cz.msebera.android.httpclient.protocol.HttpContext;

/**
 * One HTTP client shared by every screen. When the system property app.server is set (for
 * example http://127.0.0.1:8089), every request goes to that server instead, keeping its path
 * and query.
 */
public class ApiClient {

    private static final AsyncHttpClient client = new ServerClient();

    public static AsyncHttpClient getClient() {
        return client;
    }

    /**
     * get and post both pass through sendRequest, so the address is rewritten here once.
     */
    static class ServerClient extends AsyncHttpClient {

        @Override
        protected RequestHandle sendRequest(DefaultHttpClient httpClient, HttpContext httpContext, HttpUriRequest uriRequest,
                                            String contentType, ResponseHandlerInterface responseHandler, Context context) {
            String server = System.getProperty("app.server");
            if (server != null) {
                URI uri = uriRequest.getURI();
                String query = uri.getRawQuery() == null ? "" : "?" + uri.getRawQuery();
                ((HttpRequestBase) uriRequest).setURI(URI.create(server + uri.getRawPath() + query));
            }
            return super.sendRequest(httpClient, httpContext, uriRequest, contentType, responseHandler, context);
        }
    }
}
