/*
 * Adapts a NetCallback for SingleFilterResponse into one for Filter, so FilterRequester.loadFilter
 * callers get either the inner filter or an error string.
 */
package com.lorvelix.network.http.data;

import com.lorvelix.components.common.network.NetCallback;
import com.lorvelix.network.http.data.result.SingleFilterResponse;

class SingleFilterCallback implements NetCallback<SingleFilterResponse, String>{
    final FilterRequester owner;
    final NetCallback callback;
    SingleFilterCallback(FilterRequester owner,NetCallback cb){
        this.owner=owner;
        this.callback=cb;
    }

    @Override
    public void onFailed(String s) {
        deliverError(s);
    }

    @Override
    public void onSuccess(SingleFilterResponse filterResponse) {
        deliver(filterResponse);
    }

    public void deliver(SingleFilterResponse filterResponse){
        // A null parsed response is turned into a failure with the message "result null" instead
        // of a success.
        if(filterResponse != null) {
            callback.onSuccess(filterResponse.filter);
        } else {
            callback.onFailed("result null");
        }
    }
    public void deliverError(String err){
        callback.onFailed(err);
    }
}
