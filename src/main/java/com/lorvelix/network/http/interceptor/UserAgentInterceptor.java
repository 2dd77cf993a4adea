package com.lorvelix.network.http.interceptor;

import c.ad;
import c.al;
import c.ar;

import com.lorvelix.utils.Logger;

import java.io.IOException;

/**
 * Puts the given User-Agent header on every request; on failure the original request is sent
 */
public class UserAgentInterceptor implements ad {

    private final String userAgent;

    public UserAgentInterceptor(String userAgent) {
        this.userAgent = userAgent;
    }

    @Override
    public ar intercept(ad.a_2 chain) throws IOException {
        ar r;
        al requestUA = chain.a();
        try {
            r = chain.a(requestUA.e().a("User-Agent", userAgent).a());
        } catch (Exception e) {
            Logger.log(e);
            r = chain.a(requestUA);
        }
        return r;
    }

}
