/*
 * Face-change network requests built on BaseRequest. Each method takes a Retrofit call from
 * FaceApi and attaches a CommonNetWorkListener to this object. The listener wraps the caller's
 * callback together with the result class to decode into and String as the error type. The method
 * then hands both this object and the call to the HttpExecutor singleton. The listener must be set
 * before execute, because it is attached to this shared request object rather than to the call.
 * The methods that return the Call let the caller keep a handle, for example to cancel it.
 */
package com.lorvelix.components.changeface.network.http.data;

import okhttp3.ResponseBody;

import com.lorvelix.components.changeface.network.http.data.response.HundredIndex;
import com.lorvelix.components.changeface.network.http.data.response.MagicDetail;
import com.lorvelix.components.changeface.network.http.data.response.MagicResponse;
import com.lorvelix.components.changeface.network.http.data.response.MovieResponse;
import com.lorvelix.components.changeface.network.http.data.response.SuperStarResult;
import com.lorvelix.components.common.network.CommonNetWorkListener;
import com.lorvelix.components.common.network.NetCallback;
import com.lorvelix.network.http.HttpExecutor;
import com.lorvelix.network.http.RestUtility;
import com.lorvelix.network.http.api.ApiService.FaceApi;
import com.lorvelix.network.http.data.BaseRequest;
import com.lorvelix.network.http.data.result.FilterList;
import com.lorvelix.qdapp.ServerUrls;

import retrofit2.Call;

public class FaceRequestData extends BaseRequest {
    private FaceApi mAPIService;

    public FaceRequestData() {
        // The base URL is read from ServerUrls once, here. Later changes to it don't affect this
        // instance's FaceApi.
        mAPIService = RestUtility.create2(ServerUrls.getModUrl(), FaceApi.class);
    }

    /**
     * 获取换脸请求列表 此方法已经废除
     */
    @Deprecated
    public void getCFilterList(NetCallback<FilterList, String> callback) {
        Call<ResponseBody> call = mAPIService.getFaceIndex();
        setOnNetworkListener(new CommonNetWorkListener(callback, FilterList.class, String.class));
        HttpExecutor.getInstance().execute(this, call);
    }

    public void getSuperStarList(NetCallback<SuperStarResult, String> callback) {
        Call<ResponseBody> call = mAPIService.getStarFaces();
        setOnNetworkListener(new CommonNetWorkListener(callback, SuperStarResult.class, String.class));
        HttpExecutor.getInstance().execute(this, call);
    }

    public void getMyPlayList(NetCallback<MovieResponse, String> callback) {
        Call<ResponseBody> call = mAPIService.getMyPlayResource();
        setOnNetworkListener(new CommonNetWorkListener(callback, MovieResponse.class, String.class));
        HttpExecutor.getInstance().execute(this, call);
    }

    /**
     * type and version are passed straight to getChangeableList, and the response is decoded as
     * MagicResponse.
     */
    public void getMagicList(int type, int version, NetCallback<MagicResponse, String> callback) {
        Call<ResponseBody> call = mAPIService.getChangeableList(type, version);
        setOnNetworkListener(new CommonNetWorkListener(callback, MagicResponse.class, String.class));
        HttpExecutor.getInstance().execute(this, call);
    }

    public void getHundredIndex(NetCallback<HundredIndex, String> callback) {
        // The types index decodes into HundredIndex, whose MagicType list and hot icon drive the
        // category list.
        Call<ResponseBody> call = mAPIService.getChangeableTypes();
        setOnNetworkListener(new CommonNetWorkListener(callback, HundredIndex.class, String.class));
        HttpExecutor.getInstance().execute(this, call);
    }

    /**
     * magicType and subType select the category server-side. The call is returned so a caller
     * switching categories can cancel one that is still pending.
     */
    public Call<?> getHundredRes(int magicType, int subType, NetCallback<MagicResponse, String> callback) {
        Call<ResponseBody> call = mAPIService.getChangeableByType(magicType, subType);
        setOnNetworkListener(new CommonNetWorkListener(callback, MagicResponse.class, String.class));
        HttpExecutor.getInstance().execute(this, call);
        return call;
    }

    /**
     * Same flow as getHundredRes but with no parameters, for the hot list. The call is returned
     * for cancellation.
     */
    public Call<?> getHundredHot(NetCallback<MagicResponse, String> callback) {
        Call<ResponseBody> call = mAPIService.getHotChangeable();
        setOnNetworkListener(new CommonNetWorkListener(callback, MagicResponse.class, String.class));
        HttpExecutor.getInstance().execute(this, call);
        return call;
    }

    /**
     * Fetches one resource by resId and decodes it into MagicDetail, whose info field holds a
     * single Magic.
     */
    public Call<?> getFaceDetail(int resId, NetCallback<MagicDetail, String> callback) {
        Call<ResponseBody> call = mAPIService.getChangeableResource(resId);
        setOnNetworkListener(new CommonNetWorkListener(callback, MagicDetail.class, String.class));
        HttpExecutor.getInstance().execute(this, call);
        return call;
    }
}
