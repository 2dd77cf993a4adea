package com.lorvelix.callback;

/**
 * The answer of an asynchronous request: a result, an error, or a cancel.
 */
public interface ResultCallback {

    void onResp(Object result);

    void onError(Object error);

    void onCancel();
}
