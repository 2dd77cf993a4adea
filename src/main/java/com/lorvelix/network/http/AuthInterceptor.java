package com.lorvelix.network.http;

import c.ad;
import c.al;
import c.ar;

import com.lorvelix.auth.AuthManager;
import com.lorvelix.utils.ErrorReporter;
import com.lorvelix.utils.Logger;

import java.io.IOException;

final class AuthInterceptor implements ad {
  final boolean authRequired;

  AuthInterceptor(boolean authRequired) {
    this.authRequired = authRequired;
  }

  @Override
  public ar intercept(ad.a_2 chain) throws IOException {
    al request = authRequired ? RestUtility.addAuthHeaders(chain.a(), true, null) : chain.a();
    ar response;
    // Any failure while proceeding is logged and reported, then rethrown as IOException so it goes
    // down the client's normal failure path.
    try {
      response = chain.a(request);
    } catch (Exception e) {
      Logger.logException(e);
      ErrorReporter.report("exception---RestUtility" + e.getMessage());
      throw new IOException("proceed failed !");
    }

    // Responses are passed to AuthManager only when auth headers were added.
    if (authRequired) AuthManager.handleResponse(response);

    return response;
  }
}
