/*
 * Callbacks for a request's outcome: the raw body, or the status, body and error.
 */
package com.obmerel.room.interfaces;

public interface HttpResponseInterface {

       void onResultSuccess(byte[] responseBody);

       void onResultFailure(int statusCode, byte[] responseBody, Throwable error);


}
