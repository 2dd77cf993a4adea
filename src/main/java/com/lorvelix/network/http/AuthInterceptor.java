/*
 * Application interceptor that, when enabled, signs each outgoing request through
 * RestUtility.addAuthHeaders and passes each response to AuthManager. When disabled, it forwards
 * the request untouched.
 */
package com.lorvelix.network.http;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import com.lorvelix.auth.AuthManager;
import com.lorvelix.utils.ErrorReporter;
import com.lorvelix.utils.Logger;

import java.io.IOException;

final class AuthInterceptor implements Interceptor {
  final boolean authRequired;

  AuthInterceptor(boolean authRequired) {
    this.authRequired = authRequired;
  }

  @Override
  public Response intercept(Interceptor.Chain chain) throws IOException {
    Request request = authRequired ? RestUtility.addAuthHeaders(chain.request(), true, null) : chain.request();
    Response response;
    try {
      response = chain.proceed(request);
    } catch (Exception e) {
      Logger.logException(e);
      ErrorReporter.report("exception---RestUtility" + e.getMessage());
      throw new IOException("proceed failed !");
    }

    if (authRequired) AuthManager.handleResponse(response);

    return response;
  }
}
