/*
 * Receives the result code of the authorization that MusicSdkManager.init starts when the token is
 * close to expiry, and only logs it.
 */
package com.lorvelix.music;

import com.baidu.music.interfaces.OAuthInterface;
import com.lorvelix.utils.Logger;

class InitAuthListener implements OAuthInterface.onAuthorizeFinishListener {

    final MusicSdkManager manager;

    InitAuthListener(MusicSdkManager manager) {
        this.manager = manager;
    }

    @Override
    public void onAuthorizeFinish(int i) {
        Logger.log("baidu status = " + i);
    }
}
