/*
 * Queries the map service's place endpoints: a reverse lookup of a point and a keyword search
 * around it. Each method fills an ordered string map of query parameters and sends it through the
 * shared executor.
 */
package com.lorvelix.network.http.data;

import okhttp3.ResponseBody;

import com.lorvelix.listener.NetworkListener;
import com.lorvelix.network.http.HttpExecutor;
import com.lorvelix.network.http.RestUtility;
import com.lorvelix.network.http.api.ApiService;
import com.lorvelix.qdapp.ServerUrls;

import java.util.LinkedHashMap;

import retrofit2.Call;

public class PlaceRequester extends BaseRequest {

    private ApiService.MapSearchApi api;

    public PlaceRequester() {
        // The base URL gets "place/" appended, so both methods resolve their paths under it. The
        // -1 and false options are passed to RestUtility as given.
        api = RestUtility.createWithOptions(ServerUrls.getMapUrl() + "place/", ApiService.MapSearchApi.class, -1, false);
    }

    public void geocode(Double lat, Double lng, NetworkListener networkListener) {
        LinkedHashMap<String, String> obj = new LinkedHashMap<String, String>();
        obj.put("ak", "YOUR_BAIDU_MAP_AK");
        obj.put("output", "json");
        // The Double values are joined by string concatenation, so lat 39.9 and lng 116.4 give
        // "39.9,116.4". A null argument becomes the text "null".
        obj.put("location", lat + "," + lng);
        Call<ResponseBody> call = api.geocode(obj);
        super.setOnNetworkListener(networkListener);
        HttpExecutor.getInstance().execute(this, call);
    }

    public void searchPlace(String query, Double lat, Double lng, int rad, int sc, int page_size, int page_num, NetworkListener networkListener) {
        LinkedHashMap<String, String> obj = new LinkedHashMap<String, String>();
        obj.put("ak", "YOUR_BAIDU_MAP_AK");
        obj.put("output", "json");
        // The int arguments are turned into strings with String.valueOf because the map holds only
        // strings.
        obj.put("page_size", String.valueOf(page_size));
        obj.put("page_num", String.valueOf(page_num));
        obj.put("location", lat + "," + lng);
        obj.put("radius", String.valueOf(rad));
        obj.put("scope", String.valueOf(sc));
        obj.put("query", query);
        Call<ResponseBody> call = api.searchPlace(obj);
        super.setOnNetworkListener(networkListener);
        HttpExecutor.getInstance().execute(this, call);
    }

}
