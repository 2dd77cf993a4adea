package com.lorvelix.network.http;

/**
 * The result of a request as HttpReqCallback reports it.
 */
public class HttpMsg {
    public final Object data;

    public HttpMsg(Object data) {
        this.data = data;
    }
}
