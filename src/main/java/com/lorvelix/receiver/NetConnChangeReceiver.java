/*
 * Sorts each connectivity broadcast into Wi-Fi, mobile data or no network, and publishes a
 * matching type to the NetworkState singleton. It starts an automatic login through LoginEngine
 * only when that class differs from the one seen on the previous broadcast. The previous class is
 * kept in a static field, so it is shared by every receiver instance for the life of the process.
 */
package com.lorvelix.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.lorvelix.group.LoginEngine;
import com.lorvelix.model.NetworkState;
import com.lorvelix.utils.Logger;

public class NetConnChangeReceiver extends BroadcastReceiver {
	
	/**
	 * Starts at -1, which matches none of 0, 1 or 2, so the first broadcast after process start
	 * always triggers a login.
	 */
	private static int lastNetStatus = -1; // 上一次的网络状态

	@Override
	public void onReceive(Context context, Intent intent) {
		int tempStatus = 0;
		ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE); 
		connectivity.getActiveNetworkInfo();
		NetworkInfo gpsNetInfo = connectivity.getNetworkInfo(ConnectivityManager.TYPE_MOBILE); 
		NetworkInfo wifiNetInfo = connectivity.getNetworkInfo(ConnectivityManager.TYPE_WIFI); 
		NetworkInfo.State gpsState = null;
		NetworkInfo.State wifiState = null;
        if(wifiNetInfo != null){
        	wifiState = wifiNetInfo.getState();
        }
        try {
        	if(gpsNetInfo != null){
        		gpsState = gpsNetInfo.getState();
        	}
        } catch (Exception e) {
        	// 出现异常表明data网络不可用
        	Logger.info("NetConnChangeReceiver", "no gprs moduel.");
            e.printStackTrace();
        }
        // Wi-Fi wins when both are connected (status 2, network type 2). Mobile gives status 1 but
        // network type 3, so tempStatus and the NetworkState value use different numbers.
        if(wifiState != null && NetworkInfo.State.CONNECTED == wifiState){
        	NetworkState.getInstance().setNetworkType(2);
        	tempStatus = 2; // wifi
        }else if(gpsState != null && NetworkInfo.State.CONNECTED == gpsState){
        	NetworkState.getInstance().setNetworkType(3);
        	tempStatus = 1; // 3G/2G
        }else{
        	NetworkState.getInstance().setNetworkType(0);
        	tempStatus = 0; // 没网络
        }
        Logger.info("NetConnChangeReceiver", "CurStatus:" + lastNetStatus + ", tempStatus：" + tempStatus );
        // 如果之前的网络状态和改变后的网络状态不一致，则进入登录流程，否则不进行登录操作
		if(lastNetStatus != tempStatus){
			Logger.info("NetConnChangeReceiver", "mStatus与改变后的网络不同，网络真的改变了");
			LoginEngine.getInstance().doAutoLogin(false);
		}else{
			Logger.info("NetConnChangeReceiver", "mStatus与改变后的网络相同，不处理");
		}
		lastNetStatus = tempStatus;
	}

}
