package com.lorvelix.network.http;

import c.at;

import com.lorvelix.network.http.data.BaseRequest;

import retrofit2.Call;

public abstract class RestCallHandler {
  private static final String logTag = RestCallHandler.class.getSimpleName();

  /**
   * A null call is ignored; otherwise the request runs it.
   */
  public void execute(BaseRequest request, Call<at> innerCall) {
    if (innerCall != null) {
      request.runCall(innerCall);
    }
  }
}
