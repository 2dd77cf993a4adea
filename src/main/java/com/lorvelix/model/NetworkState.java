/*
 * Process-wide singleton recording a network type code, set either from a connectivity check or
 * directly by callers. It also answers separately whether any active network is available.
 */
package com.lorvelix.model;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.lorvelix.qdapp.QDApplication;
import com.lorvelix.utils.Logger;

public class NetworkState {

    private static NetworkState instance = null;

    // 0: none, 2: wifi, 3: mobile
    private int networkType = 0;

    public static NetworkState getInstance() {
        synchronized (NetworkState.class) {
            if (instance == null)
                instance = new NetworkState();
            return instance;
        }
    }

    private NetworkState() {
    }

    /**
     * Wi-Fi wins over mobile: with both connected the type is 2. A missing ConnectivityManager, or
     * no connected Wi-Fi or mobile network, gives 0.
     */
    public void updateNetworkState(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo.State wifi = null;
        NetworkInfo.State mobile = null;
        if (manager != null) {
            NetworkInfo networkInfo = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            if (networkInfo != null)
                wifi = networkInfo.getState();
            networkInfo = manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            if (networkInfo != null)
                mobile = networkInfo.getState();
        }

        if (wifi != null && wifi == NetworkInfo.State.CONNECTED)
            networkType = 2;
        else if (mobile != null && mobile == NetworkInfo.State.CONNECTED)
            networkType = 3;
        else
            networkType = 0;

        Logger.log("NetState", "net state:" + networkType);
    }

    /**
     * Stores the value as given, with no check that it is one of the known codes.
     */
    public void setNetworkType(int type) {
        Logger.log("NetState", "net state:" + type);
        this.networkType = type;
    }

    public int getNetworkType() {
        return networkType;
    }

    /**
     * Reads the active network on each call through the application context and neither reads nor
     * changes networkType, so the two results can disagree.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) QDApplication.getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
        if (activeNetInfo != null) {
            return activeNetInfo.isAvailable();
        } else {
            return false;
        }
    }
}
