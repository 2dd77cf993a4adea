package com.lorvelix.network.http;

/**
 * Status of an HTTP request as RequestListener reports it.
 */
public class QDHttpResponse {
    private final boolean success;
    private final String message;

    public QDHttpResponse(boolean success, String message) {
        this.success = success;
        this.message = message;
    }

    public boolean isSucess() {
        return success;
    }

    public String getMessage() {
        return message;
    }
}
