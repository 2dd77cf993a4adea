/*
 * Discards every log line, so the logging interceptor outputs nothing.
 */
package com.lorvelix.network.http;

import com.lorvelix.network.http.interceptor.LoggingInterceptor;

final class NoOpHttpLogger implements LoggingInterceptor.LogWriter {
  @Override
  public void log(String s) {
    //noop
  }
}
