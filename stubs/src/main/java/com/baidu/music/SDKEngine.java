// Replacement of the Baidu music SDK's engine (only the members the app calls): keeps the app key
// and scope the app registers with.
package com.baidu.music;

import android.content.Context;

public class SDKEngine {
    private static final SDKEngine INSTANCE = new SDKEngine();
    Context context;
    String appKey;
    String scope;
    SDKInterface callback;

    public static SDKEngine getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String appKey, String appSecret, String scope, SDKInterface callback) {
        this.context = context.getApplicationContext();
        this.appKey = appKey;
        this.scope = scope;
        this.callback = callback;
    }
}
