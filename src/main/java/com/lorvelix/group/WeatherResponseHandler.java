/*
 * Turns the weather reply text into a WeatherInfo for WeatherManager's callers. A usable first
 * result with weather data becomes the new cachedWeather, is saved through ComponentCache, and is
 * delivered. Any other outcome ends in onFailed. A network failure passes its message on after a
 * fixed prefix.
 */
package com.lorvelix.group;

import com.lorvelix.common.anim.ComponentCache;
import com.lorvelix.components.common.network.NetCallback;
import com.lorvelix.entity.WeatherInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class WeatherResponseHandler implements NetCallback<String,String> {
    final WeatherManager weatherManager;
    final NetCallback callback;

    WeatherResponseHandler(WeatherManager weatherManager, NetCallback callback) {
        this.weatherManager = weatherManager;
        this.callback = callback;
    }

    @Override
    public void onFailed(String msg) {
        notifyFailure(msg);
    }

    @Override
    public void onSuccess(String obj) {
        parseWeather(obj);
    }

    /**
     * parse weather info
     */
    public void parseWeather(String response){
        // The expected shape is
        // {"date":…,"results":[{"currentCity":…,"pm25":…,"weather_data":[{"temperature":…,…}]}]}.
        // Only the first result and its first weather_data entry are read.
        if(response!=null){
            try {
                JSONObject jsWeather = new JSONObject(response);
                JSONArray jsResults = jsWeather.optJSONArray("results");
                if(jsResults!=null && jsResults.length()>0){
                    JSONObject jsResult = jsResults.getJSONObject(0);
                    if(jsResult!=null){
                        JSONArray jsWeatherData = jsResult.optJSONArray("weather_data");
                        if(jsWeatherData!=null && jsWeatherData.length()>0){
                            WeatherInfo weatherInfo = new WeatherInfo();
                            // The date comes from the top-level object, not from the result, and
                            // it is the value isCacheValid later compares with today.
                            weatherInfo.date = jsWeather.optString("date");
                            weatherInfo.PM25 = jsResult.optString("pm25");
                            weatherInfo.city = jsResult.optString("currentCity");
                            JSONObject jsData = jsWeatherData.getJSONObject(0);
                            // optString gives empty text for a missing key, so only a missing or
                            // empty results or weather_data array makes the parse fail.
                            weatherInfo.temperature = jsData.optString("temperature");
                            weatherInfo.currentTemperature = jsData.optString("curr_temperature");
                            weatherInfo.weatherCode = jsData.optString("weather_code");
                            weatherInfo.wind = jsData.optString("wind");
                            weatherManager.cachedWeather = weatherInfo;
                            ComponentCache.getInstance().saveObject(weatherManager.cachedWeather);
                            if(callback!=null){
                                callback.onSuccess(weatherInfo);
                            }
                            // This return skips the failure report below. Every other path,
                            // including a JSONException or a null response, reaches that report.
                            return;
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if(callback!=null){
            callback.onFailed("info null");
        }
    }

    /**
     * report a failed request
     */
    public void notifyFailure(String msg){
        if(callback!=null){
            // The prefix is joined directly to the network message, with no separator.
            callback.onFailed("info null"+msg);
        }
    }
}
