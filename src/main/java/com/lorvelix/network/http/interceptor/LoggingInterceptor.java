/*
 * Logs each call passing through the OkHttp chain. At any level but NONE it writes the request
 * line before proceeding, then the status line with the elapsed milliseconds; HEADERS and BODY add
 * the header blocks, and BODY adds the decoded bodies. Because level is volatile, setLevel from
 * another thread applies to the next call.
 */
package com.lorvelix.network.http.interceptor;

import java.io.IOException;
import java.nio.charset.Charset;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;

/**
 * Writes each request and response to a LogWriter: NONE nothing, BASIC the request and status
 * lines, HEADERS also the headers, BODY also the bodies.
 */
public final class LoggingInterceptor implements Interceptor {

    public enum Level {NONE, BASIC, HEADERS, BODY}

    public interface LogWriter {
        void log(String message);
    }

    private static final Charset UTF8 = Charset.forName("UTF-8");

    private final LogWriter writer;
    private volatile Level level = Level.NONE;

    public LoggingInterceptor() {
        this(new LogSink());
    }

    public LoggingInterceptor(LogWriter writer) {
        this.writer = writer;
    }

    public LoggingInterceptor setLevel(Level level) {
        this.level = level;
        return this;
    }

    public Level getLevel() {
        return level;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (level == Level.NONE) {
            return chain.proceed(request);
        }
        boolean headers = level == Level.HEADERS || level == Level.BODY;
        boolean body = level == Level.BODY;
        writer.log("--> " + request.method() + " " + request.url());
        if (headers) {
            writer.log(request.headers().toString());
        }
        RequestBody requestBody = request.body();
        if (body && requestBody != null) {
            Buffer buffer = new Buffer();
            requestBody.writeTo(buffer);
            // The request body is written into a memory buffer just to print it, so it is written
            // twice: once here and once by the chain.
            writer.log(buffer.readString(charset(requestBody.contentType())));
        }
        long start = System.nanoTime();
        Response response = chain.proceed(request);
        // Nanoseconds become whole milliseconds: 250,400,000 ns / 1,000,000 = 250 ms.
        long ms = (System.nanoTime() - start) / 1000000;
        // response.request() is the request that produced this response, so its url can differ
        // from the one logged before proceeding.
        writer.log("<-- " + response.code() + " " + response.request().url() + " (" + ms + "ms)");
        if (headers) {
            writer.log(response.headers().toString());
        }
        ResponseBody responseBody = response.body();
        if (body && responseBody != null) {
            BufferedSource source = responseBody.source();
            // The whole response body is buffered, and a clone of the buffer is read, so the
            // caller still gets every byte unread.
            source.request(Long.MAX_VALUE);
            writer.log(source.buffer().clone().readString(charset(responseBody.contentType())));
        }
        return response;
    }

    private static Charset charset(MediaType type) {
        // The charset declared in the content type is used, else UTF-8; a body with no content
        // type is decoded as UTF-8.
        Charset c = type != null ? type.charset(UTF8) : UTF8;
        return c != null ? c : UTF8;
    }
}
