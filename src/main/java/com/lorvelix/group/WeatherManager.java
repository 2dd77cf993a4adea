/*
 * Supplies today's weather through NetCallback. The constructor fills a table of weather-code
 * descriptions and loads the last saved WeatherInfo from ComponentCache. fetchWeather answers from
 * that cache when its date is today, and otherwise queries by the city in LocationCache.
 * WeatherResponseHandler then replaces the cache and saves it. With no city known, the callback
 * fails at once.
 */
package com.lorvelix.group;

import android.util.SparseArray;

import com.lorvelix.common.anim.ComponentCache;
import com.lorvelix.components.common.network.NetCallback;
import com.lorvelix.entity.WeatherInfo;
import com.lorvelix.network.http.data.StringRequest;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Process-wide weather lookup. It answers from the cached WeatherInfo while that is from today,
 * and otherwise queries by the located city.
 */
public class WeatherManager {
    private static volatile WeatherManager instance;
    /**
     * Formats today's date as year-month-day text, the form that cachedWeather.date is compared
     * with.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Keys run from 0 to 25, so a code outside that range has no entry and SparseArray.get returns
     * null for it.
     */
    public SparseArray<String> weatherDescriptions = new SparseArray<>();

    /**
     * Replaced by WeatherResponseHandler after each successful parse. A null value counts as no
     * cache in isCacheValid.
     */
    WeatherInfo cachedWeather;

    private WeatherManager() {
        weatherDescriptions.append(0, "未知");
        weatherDescriptions.append(1, "晴");
        weatherDescriptions.append(2, "多云");
        weatherDescriptions.append(3, "阴");
        weatherDescriptions.append(4, "阵雨");
        weatherDescriptions.append(5, "雷阵雨");
        weatherDescriptions.append(6, "雷阵雨伴有冰雹");
        weatherDescriptions.append(7, "雨夹雪");
        weatherDescriptions.append(8, "小雨");
        weatherDescriptions.append(9, "中雨");
        weatherDescriptions.append(10, "大雨");
        weatherDescriptions.append(11, "暴雨");
        weatherDescriptions.append(12, "大暴雨");
        weatherDescriptions.append(13, "特大暴雨");
        weatherDescriptions.append(14, "阵雪");
        weatherDescriptions.append(15, "小雪");
        weatherDescriptions.append(16, "中雪");
        weatherDescriptions.append(17, "大雪");
        weatherDescriptions.append(18, "暴雪");
        weatherDescriptions.append(19, "雾");
        weatherDescriptions.append(20, "冻雨");
        weatherDescriptions.append(21, "沙尘暴");
        weatherDescriptions.append(22, "浮尘");
        weatherDescriptions.append(23, "扬沙");
        weatherDescriptions.append(24, "强沙尘暴");
        weatherDescriptions.append(25, "霾");

        cachedWeather = ComponentCache.getInstance().loadObject(WeatherInfo.class);
    }

    /**
     * Double-checked locking, where the volatile field makes the fully built instance visible to
     * other threads.
     */
    public static WeatherManager getInstance() {
        if(instance==null){
            synchronized (WeatherManager.class){
                if(instance==null){
                    instance = new WeatherManager();
                }
            }
        }
        return instance;
    }

    // the cached weather is only valid on the day it was fetched
    private boolean isCacheValid(){
        if(cachedWeather!=null){
            Date now = new Date();
            // The dates are compared as text, so the response date must use the same yyyy-MM-dd
            // form for the cache to be reused.
            if(cachedWeather.date!=null && cachedWeather.date.equals(dateFormat.format(now))){
                return true;
            }
        }
        return false;
    }

    /**
     * There are three outcomes: the cached value is returned at once, a query is sent and its
     * answer arrives later through WeatherResponseHandler, or onFailed is called with "city null".
     */
    public void fetchWeather(NetCallback<WeatherInfo, String> callback){
        if(isCacheValid()){
            if(callback!=null){
                callback.onSuccess(cachedWeather);
            }
        }else if(LocationCache.getInstance().city!=null){
            new StringRequest().queryRaw(LocationCache.getInstance().city, new WeatherResponseHandler(this,callback));
        }else if(callback!=null){
            callback.onFailed("city null");
        }
    }
}
