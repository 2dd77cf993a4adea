/*
 * Queries nearby schools and adds a school on the members server. Each method wraps its
 * NetCallback in a CommonNetWorkListener and queues the call on the shared executor.
 */
package com.lorvelix.network.http.data;

import okhttp3.ResponseBody;

import com.lorvelix.components.common.network.CommonNetWorkListener;
import com.lorvelix.components.common.network.NetCallback;
import com.lorvelix.network.http.HttpExecutor;
import com.lorvelix.network.http.RestUtility;
import com.lorvelix.network.http.api.ApiService.SchoolApi;
import com.lorvelix.network.http.data.req.SchoolReq;
import com.lorvelix.network.http.data.result.AddSchoolResult;
import com.lorvelix.network.http.data.result.SchoolResult;
import com.lorvelix.qdapp.ServerUrls;

import java.util.LinkedHashMap;

import retrofit2.Call;

public class SchoolRequest extends BaseRequest {
    private SchoolApi api = RestUtility.create2(ServerUrls.getMembersUrl(), SchoolApi.class);

    public void getNearbySchools(Double lng,Double lat,NetCallback<SchoolResult,String> nc){
        // A LinkedHashMap keeps the query order near, lng, lat, and near is sent with an empty
        // value. String.valueOf turns a null Double into the text "null" rather than failing.
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("near","");
        map.put("lng",String.valueOf(lng));
        map.put("lat",String.valueOf(lat));
        Call<ResponseBody> call = api.getSchool(map);
        setOnNetworkListener(new CommonNetWorkListener(nc
                , SchoolResult.class,String.class));
        HttpExecutor.getInstance().execute(this,call);
    }

    public void addSchool(SchoolReq schoolReq,NetCallback<AddSchoolResult,String> nc){
        // The SchoolReq object is passed to updateSchool as is; the result is typed as
        // AddSchoolResult.
        Call<ResponseBody> call = api.updateSchool(schoolReq);
        setOnNetworkListener(new CommonNetWorkListener(nc
                , AddSchoolResult.class,String.class));
        HttpExecutor.getInstance().execute(this,call);
    }
}
