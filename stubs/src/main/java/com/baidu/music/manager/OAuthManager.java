// Replacement of the Baidu music SDK's OAuth manager (only the members the app calls): the local
// music server needs no account, so authorizing grants a token for 30 days at once (status 0).
package com.baidu.music.manager;

import android.content.Context;

import com.baidu.music.interfaces.OAuthInterface;

public class OAuthManager {
    private static OAuthManager instance;
    private long expiresAt;

    public static synchronized OAuthManager getInstance(Context context) {
        if (instance == null) {
            instance = new OAuthManager();
        }
        return instance;
    }

    /**
     * Seconds the token stays valid.
     */
    public long validate() {
        return Math.max(0, (expiresAt - System.currentTimeMillis()) / 1000);
    }

    public void authorize(OAuthInterface.onAuthorizeFinishListener listener) {
        expiresAt = System.currentTimeMillis() + 30L * 24 * 3600 * 1000;
        if (listener != null) {
            listener.onAuthorizeFinish(0);
        }
    }
}
