package com.lorvelix.listener;

import com.lorvelix.network.http.data.BaseRequest;

/**
 * The end of an HTTP request made through BaseRequest: done (result "ok"/"sx") or error.
 */
public interface NetworkListener {

    void onRequestDone(BaseRequest request);

    void onRequestError(BaseRequest request);
}
