/*
 * Handles the magic list response on the UI side. Each call adds to loadTimes. A non-null response
 * is cached, replaces magicList and resets currentIndex to 0, and change is called only when
 * hasCache is false.
 */
package com.lorvelix.components.changeface.controller.activity;

import com.lorvelix.common.anim.ComponentCache;
import com.lorvelix.components.changeface.network.http.data.response.MagicResponse;
import com.lorvelix.components.common.network.UICallBack;

class MagicResponseCallback extends UICallBack<MagicResponse> {
    final MagicActivity activity;

    MagicResponseCallback(MagicActivity magicActivity) {
        this.activity = magicActivity;
    }

    @Override
    public void onUICallBack(MagicResponse magicResponse) {
        // loadTimes rises even for a null response.
        activity.loadTimes ++;
        if (magicResponse != null) {
            ComponentCache.getInstance().saveObjectByKey("cache.changeface.magic", magicResponse);
            activity.magicList = magicResponse.magicList;
            activity.currentIndex = 0;
            if (!activity.hasCache) {
                activity.change();
            }
        }
    }
}
