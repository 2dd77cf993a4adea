/*
 * Receives the result code of the reauthorization that MusicSdkManager starts after an ordinary
 * invalidation, and only logs it.
 */
package com.lorvelix.music;

import com.baidu.music.interfaces.OAuthInterface;
import com.lorvelix.utils.Logger;

class RetryAuthListener implements OAuthInterface.onAuthorizeFinishListener {

    final MusicSdkManager manager;

    RetryAuthListener(MusicSdkManager manager) {
        this.manager = manager;
    }

    @Override
    public void onAuthorizeFinish(int i) {
        Logger.log("baidu status = " + i);
    }
}
