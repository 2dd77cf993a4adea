/*
 * Holds one process-wide music SDK session that getInstance creates lazily. init must run with a
 * Context before any SDK callback, since onOrdinaryInvalid reads the stored context. init starts
 * the SDK and authorizes at once when the token is near expiry. After that the SDK calls back into
 * this object, and an ordinary invalidation starts a fresh authorization whose result
 * RetryAuthListener logs.
 */
package com.lorvelix.music;

import android.content.Context;

import com.baidu.music.SDKEngine;
import com.baidu.music.SDKInterface;
import com.baidu.music.manager.OAuthManager;

public class MusicSdkManager implements SDKInterface {

    public static volatile MusicSdkManager instance;
    private Context context;

    public static MusicSdkManager getInstance() {
        if (instance == null) {
            synchronized (MusicSdkManager.class) {
                if (instance == null) {
                    instance = new MusicSdkManager();
                }
            }
        }
        return instance;
    }

    private MusicSdkManager() {

    }

    public void init(Context context) {
        this.context = context;
        SDKEngine.getInstance().init(context, "YOUR_BAIDU_MUSIC_APP_KEY",
                "YOUR_BAIDU_MUSIC_APP_SECRET", "music_media_basic,music_search_basic,music_musicdata_basic", this);
        // 432000 is 5 × 86400, the number of seconds in five days.
        OAuthManager manager = OAuthManager.getInstance(context);
        // re-authorize when the token expires within five days
        if (manager.validate() < 432000L) {
            manager.authorize(new InitAuthListener(this));
        }
    }

    @Override
    public void onAccountTokenInvalid() {
    }

    @Override
    public void onOrdinaryInvalid() {
        OAuthManager.getInstance(context).authorize(new RetryAuthListener(this));
    }
}
