package com.obmerel.room.http;

import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.obmerel.room.APP;

import cz.msebera.android.httpclient.HttpEntity;

/**
 * Posts the JSON requests to the server. The host comes from the setting "obmerel.api.host"
 * (a system property), and defaults to the app's server.
 */
public class ApiHttpClient {

    public static final String HOST = "http://api.listing-service.example";

    private static final AsyncHttpClient client = new AsyncHttpClient();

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
