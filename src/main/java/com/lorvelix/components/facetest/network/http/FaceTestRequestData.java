/*
 * Sends the face-test HTTP requests through one API interface built from the module URL. Each
 * public method asks that interface for a raw ResponseBody call, sets a CommonNetWorkListener that
 * turns the reply into the matching result class for the caller's NetCallback, and then hands this
 * request and the call to the shared HttpExecutor. Every method sets its listener before
 * executing, so a maintainer adding a request should keep that order.
 */
package com.lorvelix.components.facetest.network.http;

import okhttp3.ResponseBody;

import com.lorvelix.components.common.network.CommonNetWorkListener;
import com.lorvelix.components.common.network.NetCallback;
import com.lorvelix.components.common.network.UICallBack;
import com.lorvelix.components.facetest.network.http.data.FaceMasterPublishResult;
import com.lorvelix.components.facetest.network.http.data.FortunentellingParam;
import com.lorvelix.components.facetest.network.http.data.MadeFaceParam;
import com.lorvelix.components.facetest.network.http.data.MadeFaceResult;
import com.lorvelix.components.facetest.network.http.data.PreviousLifeInfoResult;
import com.lorvelix.components.facetest.network.http.data.PreviousLifePublishParam;
import com.lorvelix.components.facetest.network.http.data.PreviousLifePublishResult;
import com.lorvelix.model.ShareLoginManager;
import com.lorvelix.network.http.HttpExecutor;
import com.lorvelix.network.http.RestUtility;
import com.lorvelix.network.http.api.StoryApi;
import com.lorvelix.network.http.data.BaseRequest;
import com.lorvelix.network.http.data.result.WXUserInfo;
import com.lorvelix.qdapp.ServerUrls;
import com.lorvelix.ui.tools.AppInstallChecker;

import retrofit2.Call;

public class FaceTestRequestData extends BaseRequest {

    /**
     * Created once in the constructor and used by every request method of this instance.
     */
    private StoryApi.PreviousLifeApi mAPIService;

    public FaceTestRequestData() {
        mAPIService = RestUtility.create2(ServerUrls.getModUrl(), StoryApi.PreviousLifeApi.class);
    }

    //算命结论上传
    public void publishFaceMaster(FortunentellingParam param, NetCallback<FaceMasterPublishResult,String> callback) {
        // Uploads the fortune parameters. A success body decodes as FaceMasterPublishResult and an
        // error body as a String.
        Call<ResponseBody> call = mAPIService.updateFortunetelling(param);
        // Set before execute so that the response of this call reaches this callback.
        setOnNetworkListener(new CommonNetWorkListener(callback, FaceMasterPublishResult.class,String.class));
        HttpExecutor.getInstance().execute(this, call);
    }

    public void getPreviousLifeInfo(NetCallback<PreviousLifeInfoResult,String> callback) {
        // Takes no parameters. It uses the same listener-then-execute order as the other methods.
        Call<ResponseBody> call = mAPIService.getPreviousLife();
        setOnNetworkListener(new CommonNetWorkListener(callback,PreviousLifeInfoResult.class,String.class));
        HttpExecutor.getInstance().execute(this, call);
    }

    public void publishPreviousLife(PreviousLifePublishParam param,NetCallback<PreviousLifePublishResult,String> callback) {
        // The published previous-life reply decodes as PreviousLifePublishResult.
        Call<ResponseBody> call = mAPIService.publishPreviousLife(param);
        setOnNetworkListener(new CommonNetWorkListener(callback,PreviousLifePublishResult.class,String.class));
        HttpExecutor.getInstance().execute(this, call);
    }

    public void publisMakeFace(MadeFaceParam param,NetCallback<MadeFaceResult,String> callback){
        // The made-face reply decodes as MadeFaceResult, which holds a single url.
        Call<ResponseBody> call = mAPIService.updateMadeFace(param);
        setOnNetworkListener(new CommonNetWorkListener(callback,MadeFaceResult.class,String.class));
        HttpExecutor.getInstance().execute(this, call);
    }

    private void demoMethod(){
        boolean b = AppInstallChecker.isInstalled();
        if(b){
            // 分享登录获取微信账号信息
            ShareLoginManager.getInstance().getWxUserInfo(new UICallBack<WXUserInfo>() {
                @Override
                public void onUICallBack(WXUserInfo wxUserInfo) {
                    // 微信登录回调
                }
            });
        }
    }

}
