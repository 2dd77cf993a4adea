/*
 * Loads filter and paster resources from the mod server. Each load method builds a Retrofit call
 * and installs a listener that parses the body into the expected result class, with String as the
 * error type. It then passes this requester and the call to the shared executor. The single-filter
 * load wraps the caller's callback in SingleFilterCallback, so the caller receives only the inner
 * Filter.
 */
package com.lorvelix.network.http.data;

import okhttp3.ResponseBody;

import com.lorvelix.components.common.network.CommonNetWorkListener;
import com.lorvelix.components.common.network.NetCallback;
import com.lorvelix.components.common.network.NewCommonNetWorkListener;
import com.lorvelix.network.http.HttpExecutor;
import com.lorvelix.network.http.RestUtility;
import com.lorvelix.network.http.api.ApiService;
import com.lorvelix.network.http.data.result.Filter;
import com.lorvelix.network.http.data.result.FilterResponseData;
import com.lorvelix.network.http.data.result.PasterList;
import com.lorvelix.network.http.data.result.SingleFilterResponse;
import com.lorvelix.qdapp.ServerUrls;

import retrofit2.Call;

public class FilterRequester extends BaseRequest {

    private ApiService.AppResourceApi api;

    public FilterRequester() {
        api = RestUtility.create(ServerUrls.getModUrl(), ApiService.AppResourceApi.class);
    }

    public void loadFilters(NetCallback<FilterResponseData, String> callback) {
        Call<ResponseBody> call = api.getAppResourceList();
        super.setOnNetworkListener(new CommonNetWorkListener(callback, FilterResponseData.class, String.class));
        HttpExecutor.getInstance().execute(this, call);
    }

    public void loadFilter(int id, NetCallback<Filter, String> callback) {
        Call<ResponseBody> call = api.getAppResource(id);
        // The body is parsed as SingleFilterResponse, and SingleFilterCallback unwraps its filter
        // field. When the parsed response is null, the caller gets onFailed with "result null"
        // instead.
        super.setOnNetworkListener(new NewCommonNetWorkListener<>(new SingleFilterCallback(this, callback), SingleFilterResponse.class, String.class));
        HttpExecutor.getInstance().execute(this, call);
    }

    public void loadPasters(NetCallback<PasterList, String> callback) {
        Call<ResponseBody> call = api.getPaperResource();
        super.setOnNetworkListener(new CommonNetWorkListener(callback, PasterList.class, String.class));
        HttpExecutor.getInstance().execute(this, call);
    }
}
