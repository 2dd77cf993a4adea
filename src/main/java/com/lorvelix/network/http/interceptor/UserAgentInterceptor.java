/*
 * An OkHttp interceptor that rewrites the User-Agent header before the request proceeds down the
 * chain.
 */
package com.lorvelix.network.http.interceptor;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import com.lorvelix.utils.Logger;

import java.io.IOException;

/**
 * Puts the given User-Agent header on every request; on failure the original request is sent
 */
public class UserAgentInterceptor implements Interceptor {

    private final String userAgent;

    public UserAgentInterceptor(String userAgent) {
        this.userAgent = userAgent;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Response r;
        Request requestUA = chain.request();
        // header() replaces any existing User-Agent value. The catch covers a value OkHttp
        // rejects, such as null, and also an exception from the first proceed. In that second case
        // the request is attempted again, and a second failure propagates.
        try {
            r = chain.proceed(requestUA.newBuilder().header("User-Agent", userAgent).build());
        } catch (Exception e) {
            Logger.log(e);
            r = chain.proceed(requestUA);
        }
        return r;
    }

}
