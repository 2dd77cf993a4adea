/*
 * Passes Retrofit's asynchronous callbacks on to a BaseRequest. A transport failure goes straight
 * to parseResponseError, and any HTTP response goes to parseRequestDone.
 */
package com.lorvelix.network.http.data;

import okhttp3.ResponseBody;

import com.lorvelix.utils.Logger;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class RequestCallback implements Callback<ResponseBody> {
    final BaseRequest request;

    RequestCallback(BaseRequest request) {
        this.request = request;
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        Logger.log(BaseRequest.TAG_BASE, "onFailure");
        // The throwable is dropped, so the error text is whatever the request already holds:
        // "unknown" on a fresh instance.
        request.parseResponseError();
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        try {
            request.parseRequestDone(response.isSuccessful(), response);
        } catch (Exception e) {
            Logger.log(e);
        }
    }
}
