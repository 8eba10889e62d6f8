package com.obmerel.room.http;

import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpRequest;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.ResponseHandlerInterface;
import com.obmerel.room.APP;

import cz.msebera.android.httpclient.HttpEntity;
import cz.msebera.android.httpclient.client.methods.HttpUriRequest;
import cz.msebera.android.httpclient.impl.client.DefaultHttpClient;
import cz.msebera.android.httpclient.protocol.BasicHttpContext;
import cz.msebera.android.httpclient.protocol.HttpContext;

/**
 * Posts the JSON requests to the server. The host comes from the setting "obmerel.api.host"
 * (a system property), and defaults to the app's server.
 */
public class ApiHttpClient {

    public static final String HOST = "http://api.listing-service.example";

    /**
     * Each request gets a context of its own over the client's shared one. In the shared one,
     * requests that run at the same time read each other's connection, and one of them then fails
     * with "Connection has been shut down".
     */
    private static final AsyncHttpClient client = new AsyncHttpClient() {
        @Override
        protected AsyncHttpRequest newAsyncHttpRequest(DefaultHttpClient client, HttpContext httpContext,
                HttpUriRequest uriRequest, String contentType, ResponseHandlerInterface responseHandler, Context context) {
            return super.newAsyncHttpRequest(client, new BasicHttpContext(httpContext), uriRequest, contentType,
                    responseHandler, context);
        }
    };

    public static String getHost() {
        return System.getProperty("obmerel.api.host", HOST);
    }

    public static void post(String url, HttpEntity entity, AsyncHttpResponseHandler handler) {
        client.post(APP.context(), getHost() + url, entity, "application/json", handler);
    }

    public static void cancelAll(Context context) {
        client.cancelRequests(context, true);
    }
}
