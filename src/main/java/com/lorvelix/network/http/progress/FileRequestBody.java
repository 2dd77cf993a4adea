/*
 * Streams a file as an OkHttp request body. contentLength reads the file's size on each call, and
 * writeTo opens a new Okio source each time, so the body can be written more than once, for
 * example by a logging interceptor and then the real send.
 */
package com.lorvelix.network.http.progress;

import java.io.File;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.BufferedSink;
import okio.Okio;
import okio.Source;

/**
 * A request body that streams a file.
 */
public class FileRequestBody extends RequestBody {

    private final MediaType contentType;
    private final File file;

    private FileRequestBody(MediaType contentType, File file) {
        this.contentType = contentType;
        this.file = file;
    }

    public static RequestBody create(MediaType contentType, File file) {
        return new FileRequestBody(contentType, file);
    }

    @Override
    public MediaType contentType() {
        return contentType;
    }

    @Override
    public long contentLength() {
        // File.length() returns 0 for a missing file, while writeTo would then fail when opening
        // it.
        return file.length();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        Source source = Okio.source(file);
        try {
            sink.writeAll(source);
        } finally {
            // Closing in finally releases the file handle even when writing to the sink throws.
            source.close();
        }
    }
}
