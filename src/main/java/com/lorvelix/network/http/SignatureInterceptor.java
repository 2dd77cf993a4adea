/*
 * Signs every request with the given sign context, whose second entry is passed as the signing
 * secret and whose first goes into the Authorization header. AuthManager then inspects each
 * response, and errors from the chain propagate unchanged.
 */
package com.lorvelix.network.http;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import com.lorvelix.auth.AuthManager;

import java.io.IOException;

final class SignatureInterceptor implements Interceptor {
  final String[] signatures;

  SignatureInterceptor(String[] signatures) {
    this.signatures = signatures;
  }

  @Override
  public Response intercept(Interceptor.Chain chain) throws IOException {
    Request request = RestUtility.addAuthHeaders(chain.request(), true, signatures);

    Response response = chain.proceed(request);
    AuthManager.handleResponse(response);

    return response;
  }
}
