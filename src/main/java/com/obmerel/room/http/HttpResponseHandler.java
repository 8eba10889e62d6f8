/*
 * Handles async HTTP responses by checking that each successful body parses as a Result before
 * passing it on. onSuccess logs the body and parses it with JsonUtils. A null parse shows the
 * data-error toast instead of calling onResultSuccess. onFailure forwards straight to
 * onResultFailure. The default callbacks here only log or do nothing.
 */
package com.obmerel.room.http;

import android.util.Log;

import com.obmerel.room.APP;
import com.obmerel.room.R;
import com.obmerel.room.bean.Result;
import com.obmerel.room.interfaces.HttpResponseInterface;
import com.obmerel.room.utils.JsonUtils;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

public class HttpResponseHandler extends AsyncHttpResponseHandler implements HttpResponseInterface{

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {

        Log.e("--------->",new String(responseBody));
        result = JsonUtils.toBean(responseBody,Result.class);
        if(result==null){
            APP.showToast(APP.context().getString(R.string.data_error));
        }else {
        onResultSuccess(responseBody);
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        onResultFailure(statusCode,responseBody,error);
    }

    /**
     * Holds the Result parsed from the latest successful body; each success overwrites it.
     */
    private Result result;

    @Override
    public void onResultSuccess(byte[] responseBody) {
        Log.e("返回结果---->","CC");
    }

    @Override
    public void onResultFailure(int statusCode, byte[] responseBody, Throwable error) {

    }



}
