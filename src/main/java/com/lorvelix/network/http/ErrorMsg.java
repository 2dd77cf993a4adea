package com.lorvelix.network.http;

/**
 * The failure of a request as HttpReqCallback reports it.
 */
public class ErrorMsg {
    public final String message;

    public ErrorMsg(String message) {
        this.message = message;
    }
}
