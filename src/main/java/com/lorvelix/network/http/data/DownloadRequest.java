/*
 * Fetches the QR template from the API service and reports the outcome to the given listener. No
 * key is set, so the body is parsed as plain JSON. onRequestDone fires only if the body parses and
 * its result is "ok", "sx" or absent.
 */
package com.lorvelix.network.http.data;

import okhttp3.ResponseBody;

import com.lorvelix.listener.NetworkListener;
import com.lorvelix.network.http.RestUtility;
import com.lorvelix.network.http.HttpExecutor;
import com.lorvelix.network.http.api.ApiService;
import com.lorvelix.qdapp.ServerUrls;

import retrofit2.Call;

/**
 * Description : 下载
 */

public class DownloadRequest extends BaseRequest{
    private ApiService.QrTemplateApi api = RestUtility.createWithOptions(ServerUrls.getApiUrl(),
            ApiService.QrTemplateApi.class, -1L, false);

    public void download(NetworkListener listener){
        Call<ResponseBody> call = api.getQrTemplate();
        setOnNetworkListener(listener);
        HttpExecutor.getInstance().execute(this, call);
    }

}
