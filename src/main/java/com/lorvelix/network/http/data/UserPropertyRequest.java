/*
 * Sends a user property update to the members server and reports the outcome through a
 * NetCallback.
 */
package com.lorvelix.network.http.data;

import okhttp3.ResponseBody;

import com.lorvelix.components.common.network.CommonNetWorkListener;
import com.lorvelix.components.common.network.NetCallback;
import com.lorvelix.network.http.HttpExecutor;
import com.lorvelix.network.http.RestUtility;
import com.lorvelix.network.http.api.ApiService.UserPropertyApi;
import com.lorvelix.network.http.data.req.UserProperty;
import com.lorvelix.network.http.data.result.UserPropertyResult;
import com.lorvelix.qdapp.ServerUrls;

import retrofit2.Call;

public class UserPropertyRequest extends BaseRequest {
    private UserPropertyApi api = RestUtility.create2(ServerUrls.getMembersUrl(), UserPropertyApi.class);

    public void updateUserProperty(UserProperty property,NetCallback<UserPropertyResult,String> nc){
        // The UserProperty object goes straight to updateUserProperty. The listener pairs nc with
        // UserPropertyResult.class and String.class, matching its type parameters.
        Call<ResponseBody> call = api.updateUserProperty(property);
        setOnNetworkListener(new CommonNetWorkListener(nc
                , UserPropertyResult.class,String.class));
        HttpExecutor.getInstance().execute(this,call);
    }
}
