/*
 * Takes the HundredIndex response on the UI side, stores it in the activity, caches it under
 * cache.changeface.hundred.change and hands it to the adapter. A null response leaves the earlier
 * index and cache untouched.
 */
package com.lorvelix.components.changeface.controller.activity;

import com.lorvelix.common.anim.ComponentCache;
import com.lorvelix.components.changeface.network.http.data.response.HundredIndex;
import com.lorvelix.components.common.network.UICallBack;

class HundredIndexCallBack extends UICallBack<HundredIndex> {

    final HundredChangeActivity activity;

    HundredIndexCallBack(HundredChangeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUICallBack(HundredIndex index) {
        if (index != null) {
            activity.mHundredIndex = index;
            ComponentCache.getInstance().saveObjectByKey("cache.changeface.hundred.change", index);
            activity.mAdapter.setHundredIndex(index);
        }
    }
}
