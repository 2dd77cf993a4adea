package com.lorvelix.network.http;

import c.ad;
import c.al;
import c.ar;

import com.lorvelix.auth.AuthManager;

import java.io.IOException;

final class SignatureInterceptor implements ad {
  final String[] signatures;

  SignatureInterceptor(String[] signatures) {
    this.signatures = signatures;
  }

  @Override
  public ar intercept(ad.a_2 chain) throws IOException {
    // Always signs. A null or non-two-element array falls back to default signing.
    al request = RestUtility.addAuthHeaders(chain.a(), true, signatures);

    ar response = chain.a(request);
    AuthManager.handleResponse(response);

    return response;
  }
}
