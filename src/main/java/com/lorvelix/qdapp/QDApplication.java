package com.lorvelix.qdapp;

import android.app.Application;
import android.content.Intent;
import android.content.Context;

import com.lorvelix.components.chance.db.ChanceDBHelper;
import com.lorvelix.db.EADBHelper;
import com.lorvelix.model.NetworkState;
import com.lorvelix.utils.AudioUtil;
import com.lorvelix.service.IMService;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.HashMap;
import java.util.Map;

/**
 * The application: holds the process-wide context and a small in-memory hand-over of data
 * between screens, and sets up the image loader and the network state at start.
 */
public class QDApplication extends Application {

    private static QDApplication instance;

    /**
     * Set once the first story page has been shown.
     */
    public boolean ready;

    private final Map<String, Object> data = new HashMap<>();

    public static QDApplication getInstance() {
        return instance;
    }

    public static Context getAppContext() {
        return instance.getApplicationContext();
    }

    public static Context getContext() {
        return getAppContext();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        EADBHelper.init(this);
        ChanceDBHelper.init(this);
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        NetworkState.getInstance().updateNetworkState(this);
        AudioUtil.getInstance().init(this); // voice messages of every screen play through it
        // The IM link service: connects (auto-login of a stored account) and keeps the link.
        startService(new Intent(this, IMService.class).setAction("com.lorvelix.START"));
    }

    public void putData(String key, Object value) {
        data.put(key, value);
    }

    public Object getData(String key) {
        return data.get(key);
    }

    public void putExtra(String key, Object value) {
        putData(key, value);
    }

    public Object getExtra(String key) {
        return getData(key);
    }
}
