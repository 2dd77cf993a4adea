/*
 * Fetches weather data for a city code from the mod server and returns the response as a plain
 * string.
 */
package com.lorvelix.network.http.data;

import okhttp3.ResponseBody;

import com.lorvelix.components.common.network.CommonNetWorkListener;
import com.lorvelix.components.common.network.NetCallback;
import com.lorvelix.network.http.HttpExecutor;
import com.lorvelix.network.http.RestUtility;
import com.lorvelix.network.http.api.ApiService.WeatherApi;
import com.lorvelix.qdapp.ServerUrls;

import retrofit2.Call;

public class StringRequest extends BaseRequest {
    private WeatherApi api = RestUtility.create2(ServerUrls.getModUrl(), WeatherApi.class);

    public void queryRaw(String city_code,NetCallback<String,String> nc) {
        Call<ResponseBody> call = api.getWeather(city_code);
        // Both type parameters are String, so the success value reaches nc unparsed as
        // String.class.
        this.setOnNetworkListener(new CommonNetWorkListener<String,String>(nc, String.class, String.class));
        HttpExecutor.getInstance().execute(this, call);
    }
}
