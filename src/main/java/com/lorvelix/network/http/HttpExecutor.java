package com.lorvelix.network.http;

/**
 * The one RestCallHandler: runs each request's call.
 */
public class HttpExecutor extends RestCallHandler {

    private static HttpExecutor instance;

    public static synchronized HttpExecutor getInstance() {
        if (instance == null) {
            instance = new HttpExecutor();
        }
        return instance;
    }
}
