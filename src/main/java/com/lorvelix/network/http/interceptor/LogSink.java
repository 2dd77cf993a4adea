/*
 * Sends each log line to OkHttp's platform logger at INFO level, with no throwable attached.
 */
package com.lorvelix.network.http.interceptor;

import okhttp3.internal.platform.Platform;

final class LogSink implements LoggingInterceptor.LogWriter {
    @Override
    public void log(String message) {
        Platform.get().log(Platform.INFO, message, null);
    }
}
