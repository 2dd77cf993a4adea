/*
 * Issues the drift box HTTP calls. Each method builds a Retrofit call on the AdriftBoxApi service
 * and sets on this request a listener that turns the response body into the caller's NetCallback.
 * It then hands this request and the call to the shared HttpExecutor. Endpoints that return data
 * use CommonNetWorkListener with a response class and String as the error type, while good,
 * report, visit, blacklist and delete use BooleanNetWorkListener. The listener is stored on the
 * request itself, so it is set right before each execute.
 */
package com.lorvelix.components.drift.network.http.data;

import android.text.TextUtils;

import okhttp3.ResponseBody;

import com.lorvelix.components.common.network.BooleanNetWorkListener;
import com.lorvelix.components.common.network.CommonNetWorkListener;
import com.lorvelix.components.common.network.NetCallback;
import com.lorvelix.components.drift.network.http.data.response.DriftConfigResponse;
import com.lorvelix.components.drift.network.http.data.response.DriftWordResponse;
import com.lorvelix.components.drift.network.http.data.response.GetBottlesResponse;
import com.lorvelix.components.drift.network.http.data.response.GetBoxResponse;
import com.lorvelix.components.drift.network.http.data.response.GetMyRankResponse;
import com.lorvelix.components.drift.network.http.data.response.RepublishResponse;
import com.lorvelix.network.http.HttpExecutor;
import com.lorvelix.network.http.RestUtility;
import com.lorvelix.network.http.api.StoryApi;
import com.lorvelix.network.http.data.BaseRequest;
import com.lorvelix.qdapp.ServerUrls;
import com.lorvelix.utils.Base64Util;

import java.util.LinkedHashMap;

import retrofit2.Call;

/**
 * 漂流瓶页面网络请求
 *
 */
public class DriftRequestData extends BaseRequest {
    /**
     * Created once per instance against the module base URL from ServerUrls; every method sends
     * through it.
     */
    private StoryApi.AdriftBoxApi mAPIService;

    private static final String TAG = "DriftRequestData";

    public DriftRequestData() {
        mAPIService = RestUtility.create2(ServerUrls.getModUrl(), StoryApi.AdriftBoxApi.class);
    }

    public void getBox(String gender, String lng, String lat, NetCallback<GetBoxResponse, String> netCallback) {
        LinkedHashMap<String, String> lhm = new LinkedHashMap<>();
        lhm.put("gender", gender);
        // Location is sent only when both coordinates are non-empty. For example, lng "116.3" with
        // lat "" sends gender alone.
        if (!TextUtils.isEmpty(lng) && !TextUtils.isEmpty(lat)) {
            lhm.put("lng", lng);
            lhm.put("lat", lat);
        }

        Call<ResponseBody> call = mAPIService.getAdriftBoxes(lhm);
        // On success the body is parsed as GetBoxResponse; on error a String is passed to
        // netCallback.
        setOnNetworkListener(new CommonNetWorkListener(netCallback, GetBoxResponse.class, String.class));
        HttpExecutor.getInstance().execute(this, call);
    }

    /**
     * good, report and visit take the box id together with its jid and report only success or
     * failure, as a Boolean.
     */
    public void good(String boxId, String boxJid, NetCallback<Boolean, String> netCallback) {
        Call<ResponseBody> call = mAPIService.goodAdrift(boxId, boxJid);
        setOnNetworkListener(new BooleanNetWorkListener(netCallback));
        HttpExecutor.getInstance().execute(this, call);
    }

    public void report(String boxId, String boxJid, NetCallback<Boolean, String> netCallback) {
        Call<ResponseBody> call = mAPIService.reportAdrift(boxId, boxJid);
        setOnNetworkListener(new BooleanNetWorkListener(netCallback));
        HttpExecutor.getInstance().execute(this, call);
    }

    public void visit(String boxId, String boxJid, NetCallback<Boolean, String> netCallback) {
        Call<ResponseBody> call = mAPIService.visitAdrift(boxId, boxJid);
        setOnNetworkListener(new BooleanNetWorkListener(netCallback));
        HttpExecutor.getInstance().execute(this, call);
    }

    /**
     * The query always carries a "list" key with an empty value, plus the limit. boxid is added
     * only when it is non-empty. LinkedHashMap keeps the keys in insertion order.
     */
    public void getMyBottles(String boxId, String limit, NetCallback<GetBottlesResponse, String> netCallback) {
        LinkedHashMap<String, String> lhm = new LinkedHashMap<>();
        lhm.put("list", "");
        if (!TextUtils.isEmpty(boxId)) {
            lhm.put("boxid", boxId);
        }
        lhm.put("limit", limit);
        Call<ResponseBody> call = mAPIService.getAdriftList(lhm);
        setOnNetworkListener(new CommonNetWorkListener(netCallback, GetBottlesResponse.class, String.class));
        HttpExecutor.getInstance().execute(this, call);
    }

    /**
     * Takes no parameters; the rank is parsed as GetMyRankResponse.
     */
    public void getMyRank(NetCallback<GetMyRankResponse, String> netCallback) {
        Call<ResponseBody> call = mAPIService.getAdriftRank();
        setOnNetworkListener(new CommonNetWorkListener(netCallback, GetMyRankResponse.class, String.class));
        HttpExecutor.getInstance().execute(this, call);
    }

    /**
     * Blacklists by jid alone, with no box id.
     */
    public void add2BlackList(String jid, NetCallback<Boolean, String> netCallback) {
        Call<ResponseBody> call = mAPIService.blacklistAdrift(jid);
        setOnNetworkListener(new BooleanNetWorkListener(netCallback));
        HttpExecutor.getInstance().execute(this, call);
    }

    public void deleteDrift(String boxId, NetCallback<Boolean, String> netCallback) {
        Call<ResponseBody> call = mAPIService.deleteAdrift(boxId);
        setOnNetworkListener(new BooleanNetWorkListener(netCallback));
        HttpExecutor.getInstance().execute(this, call);
    }

    /**
     * When boxIds is null or empty, nothing is sent and netCallback is never called, so the caller
     * gets no reply in that case.
     */
    public void getBottleInfos(String boxIds, NetCallback<GetBottlesResponse, String> netCallback) {
        if (!TextUtils.isEmpty(boxIds)) {
            // The ids string is Base64-encoded from its bytes in the platform default charset. It
            // is sent as param next to an empty boxinfos key.
            String base64Encode = Base64Util.encode(boxIds.getBytes());
            LinkedHashMap<String, String> lhm = new LinkedHashMap<>();
            lhm.put("boxinfos", "");
            lhm.put("param", base64Encode);

            Call<ResponseBody> call = mAPIService.getAdriftItems(lhm);
            setOnNetworkListener(new CommonNetWorkListener(netCallback, GetBottlesResponse.class, String.class));
            HttpExecutor.getInstance().execute(this, call);
        }
    }

    /**
     * Fetches the drift settings, parsed as DriftConfigResponse.
     */
    public void getConfig(NetCallback<DriftConfigResponse, String> netCallback) {
        Call<ResponseBody> call = mAPIService.getAdriftConf();
        setOnNetworkListener(new CommonNetWorkListener(netCallback, DriftConfigResponse.class, String.class));
        HttpExecutor.getInstance().execute(this, call);
    }

    /**
     * Asks the server to republish an existing box by its id; the reply is parsed as
     * RepublishResponse.
     */
    public void rePushlishBox(String boxId, NetCallback<RepublishResponse, String> netCallback) {
        Call<ResponseBody> call = mAPIService.republishAdrift(boxId);
        setOnNetworkListener(new CommonNetWorkListener(netCallback, RepublishResponse.class, String.class));
        HttpExecutor.getInstance().execute(this, call);
    }

    /**
     * Fetches the tip word list, parsed as DriftWordResponse.
     */
    public void getTipWords(NetCallback<DriftWordResponse, String> netCallback) {
        Call<ResponseBody> call = mAPIService.getAdriftWords();
        setOnNetworkListener(new CommonNetWorkListener(netCallback, DriftWordResponse.class, String.class));
        HttpExecutor.getInstance().execute(this, call);
    }
}
