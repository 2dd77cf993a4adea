/*
 * Fetches a configuration entry from the storage server by key and picks which host a key belongs
 * to. fetchConfig reports through a TransferCallback rather than a network listener.
 */
package com.lorvelix.network.http.data;

import okhttp3.ResponseBody;

import com.lorvelix.transfer.TransferCallback;
import com.lorvelix.group.ImageUrlBuilder;
import com.lorvelix.network.http.HttpExecutor;
import com.lorvelix.network.http.RestUtility;
import com.lorvelix.network.http.api.ApiService.UrlApi;
import com.lorvelix.qdapp.ServerUrls;

import retrofit2.Call;

public class ConfigRequest extends BaseRequest {

    private static final String TAG = ConfigRequest.class.getSimpleName();

    private UrlApi api = RestUtility.createWithOptions(ServerUrls.getStorageUrl(), UrlApi.class, -1, false);

    public void fetchConfig(String key, TransferCallback<String, Void> callback) {
        Call<ResponseBody> call = api.getByUrl(key);
        setOnTaskStatusListener(callback);
        HttpExecutor.getInstance().execute(this, call);
    }

    /**
     * Group ids resolve to the storage URL and any other key to the image CDN. The only exception
     * is "public_message" with ecotope set, which resolves to the ICP URL; with ecotope false it
     * stays on the CDN.
     */
    public static String resolveHost(String key, boolean ecotope) {

        String host;
        if (!ImageUrlBuilder.isGroupId(key)) {
            host = ServerUrls.getImgCdnUrl();
            if (ecotope && "public_message".equals(key)) {
                host = ServerUrls.getIcpUrl();
            }
        } else {
            host = ServerUrls.getStorageUrl();
        }
        return host;
    }
}
