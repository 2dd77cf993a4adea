/*
 * Counts bytes as they pass through OkHttp bodies and reports each running total to a
 * DownloadRequest through onUpdateProgress(total, done). For uploads, wrap returns a RequestBody
 * whose writeTo sends the wrapped body's output through a counting sink. For downloads,
 * createClient adds a network interceptor that replaces each response body with a ProgressBody,
 * whose source counts bytes as the caller reads them. In both paths a null DownloadRequest turns
 * counting off, and the body is returned unchanged or the client is built without the interceptor.
 */
package com.lorvelix.network.http.progress;

import com.lorvelix.callback.DownloadRequest;
import com.lorvelix.network.http.RestUtility;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.BufferedSource;
import okio.ForwardingSink;
import okio.ForwardingSource;
import okio.Okio;

/**
 * Reports the bytes of an upload (wrap) or a download (createClient) to a DownloadRequest.
 */
public class ProgressHelper {

    public static RequestBody wrap(final RequestBody body, final DownloadRequest progress) {
        if (progress == null) {
            return body;
        }
        return new RequestBody() {
            @Override
            public MediaType contentType() {
                return body.contentType();
            }

            @Override
            public long contentLength() throws IOException {
                return body.contentLength();
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                // The total is read once, before any byte is written; if the wrapped body reports
                // -1 for an unknown length, every update carries -1 as the total.
                final long total = contentLength();
                BufferedSink counting = Okio.buffer(new ForwardingSink(sink) {
                    long done;

                    @Override
                    public void write(Buffer source, long byteCount) throws IOException {
                        super.write(source, byteCount);
                        done += byteCount;
                        // The running count is cast to int, so a body above Integer.MAX_VALUE
                        // bytes is reported with a wrapped value.
                        progress.onUpdateProgress(total, (int) done);
                    }
                });
                body.writeTo(counting);
                // The flush pushes bytes still held in the counting buffer down to sink. Without
                // it the tail of the body could stay buffered, and it would be neither sent nor
                // counted.
                counting.flush();
            }
        };
    }

    public static OkHttpClient createClient(final DownloadRequest progress) {
        OkHttpClient.Builder builder = RestUtility.buildClient(-1L);
        if (progress != null) {
            builder.addNetworkInterceptor(new Interceptor() {
                @Override
                public Response intercept(Chain chain) throws IOException {
                    Response response = chain.proceed(chain.request());
                    // The body is swapped at network level, so bytes count only as the caller
                    // reads the returned response, and updates run on the reading thread.
                    return response.newBuilder().body(new ProgressBody(response.body(), progress)).build();
                }
            });
        }
        return builder.build();
    }

    static final class ProgressBody extends ResponseBody {
        private final ResponseBody body;
        private final DownloadRequest progress;
        private BufferedSource source;

        ProgressBody(ResponseBody body, DownloadRequest progress) {
            this.body = body;
            this.progress = progress;
        }

        @Override
        public MediaType contentType() {
            return body.contentType();
        }

        @Override
        public long contentLength() {
            return body.contentLength();
        }

        @Override
        public BufferedSource source() {
            // The wrapped source is built once and cached so that every read shares one counter; a
            // new wrapper on each call would restart done at zero.
            if (source == null) {
                source = Okio.buffer(new ForwardingSource(body.source()) {
                    long done;

                    @Override
                    public long read(Buffer sink, long byteCount) throws IOException {
                        long n = super.read(sink, byteCount);
                        // read returns -1 at end of stream, and only positive counts are added, so
                        // the end of the body adds no update.
                        if (n > 0) {
                            done += n;
                            progress.onUpdateProgress(contentLength(), (int) done);
                        }
                        return n;
                    }
                });
            }
            return source;
        }
    }
}
