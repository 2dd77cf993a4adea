package com.lorvelix.components.tv.model.net;

import com.lorvelix.components.common.network.BooleanNetWorkListener;
import com.lorvelix.components.common.network.CommonNetWorkListener;
import com.lorvelix.components.common.network.NetCallback;
import com.lorvelix.components.story.model.net.FileRequestData;
import com.lorvelix.components.tv.model.net.data.TVList;
import com.lorvelix.components.tv.model.net.data.TVResult;
import com.lorvelix.network.http.HttpExecutor;
import com.lorvelix.network.http.RestUtility;
import com.lorvelix.network.http.data.BaseRequest;
import com.lorvelix.qdapp.ServerUrls;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * The TV component's requests to the mod server: the random clip feed, the user's own clips, a
 * visit and a like of a clip, and the cover and video of a clip. Each call sets its own listener,
 * so a new instance is used per call.
 */
public class RequestData extends BaseRequest {

    interface TvApi {
        @GET("api/tv/?list")
        Call<ResponseBody> getTVList();

        @GET("api/tv/?mine")
        Call<ResponseBody> getMyTVList(@Query("index") int index, @Query("limit") int limit);

        @POST("api/tv/{tvid}?visit")
        Call<ResponseBody> visitTV(@Path("tvid") String tvId);

        @POST("api/tv/{tvid}?good")
        Call<ResponseBody> priseTV(@Path("tvid") String tvId);
    }

    private TvApi mAPIService;

    public RequestData() {
        mAPIService = RestUtility.create2(ServerUrls.getModUrl(), TvApi.class);
    }

    public void getTVList(NetCallback<TVList, String> callback) {
        setOnNetworkListener(new CommonNetWorkListener(callback, TVList.class, String.class));
        HttpExecutor.getInstance().execute(this, mAPIService.getTVList());
    }

    public void getMyTVList(int index, int count, NetCallback<TVList, String> callback) {
        setOnNetworkListener(new CommonNetWorkListener(callback, TVList.class, String.class));
        HttpExecutor.getInstance().execute(this, mAPIService.getMyTVList(index, count));
    }

    public void visitTV(String tvId, NetCallback<Boolean, String> callback) {
        setOnNetworkListener(new BooleanNetWorkListener(callback));
        HttpExecutor.getInstance().execute(this, mAPIService.visitTV(tvId));
    }

    public void priseTV(String tvId, NetCallback<TVResult, String> callback) {
        setOnNetworkListener(new CommonNetWorkListener(callback, TVResult.class, String.class));
        HttpExecutor.getInstance().execute(this, mAPIService.priseTV(tvId));
    }

    /**
     * The download address of a clip's resource (cover or video) on the mod server.
     */
    static String getResUrl(String resPath) {
        return ServerUrls.getModUrl() + "api/tv/res/" + resPath + "?download";
    }

    public void getPicUrl(String imgPath, NetCallback<String, String> callback) {
        callback.onSuccess(getResUrl(imgPath));
    }

    /**
     * Downloads the resource once; the callback gets its local file:// path.
     */
    public void downLoadTVOrPic(String resPath, NetCallback<String, String> callback) {
        new FileRequestData().downloadFile(getResUrl(resPath), null, callback, null);
    }
}
