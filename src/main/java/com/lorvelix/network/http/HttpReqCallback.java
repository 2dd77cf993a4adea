package com.lorvelix.network.http;

import com.lorvelix.components.common.network.NetCallback;

/**
 * A NetCallback for requests answered with done/not done: successInBackground then success on
 * the delivering thread, or fail.
 */
public abstract class HttpReqCallback implements NetCallback<Boolean, String> {

    public abstract void success(HttpMsg result);

    public abstract void successInBackground(HttpMsg result);

    public abstract void fail(ErrorMsg err);

    @Override
    public void onSuccess(Boolean result) {
        HttpMsg msg = new HttpMsg(result);
        successInBackground(msg);
        success(msg);
    }

    @Override
    public void onFailed(String error) {
        fail(new ErrorMsg(error));
    }
}
