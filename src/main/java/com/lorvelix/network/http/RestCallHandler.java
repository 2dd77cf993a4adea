/*
 * Hands a non-null Retrofit call to the request's own runCall; a null call is dropped silently.
 */
package com.lorvelix.network.http;

import okhttp3.ResponseBody;

import com.lorvelix.network.http.data.BaseRequest;

import retrofit2.Call;

public abstract class RestCallHandler {
  private static final String logTag = RestCallHandler.class.getSimpleName();

  public void execute(BaseRequest request, Call<ResponseBody> innerCall) {
    if (innerCall != null) {
      request.runCall(innerCall);
    }
  }
}
