package com.lorvelix.network.http;

import com.lorvelix.components.common.network.NetCallback;

/**
 * A NetCallback that takes both outcomes in one method: the data (null on failure) and the
 * response status.
 */
public abstract class RequestListener<T> implements NetCallback<T, String> {

    public abstract void socialResponse(T data, QDHttpResponse response);

    @Override
    public void onSuccess(T result) {
        socialResponse(result, new QDHttpResponse(true, null));
    }

    @Override
    public void onFailed(String error) {
        socialResponse(null, new QDHttpResponse(false, error));
    }
}
