package com.lorvelix.network.http.interceptor;

import c.a.h;

final class LogSink implements HttpLoggingInterceptor.Logger {

    @Override
    public void log(String message) {
        h.a().a(message);
    }

}
