/*
 * Network callback for the app list. It casts the result, fills the adapter from the app list
 * cache when a cached list exists, and skips that step otherwise. Unread counts are refreshed in
 * every case.
 */
package com.lorvelix.ui.fragment;

import com.lorvelix.components.common.network.UICallBack;
import com.lorvelix.components.common.network.data.AppListResult;
import com.lorvelix.model.AppListCache;

class PlayAppListCallBack extends UICallBack {
    final PlayFragment fragment;

    PlayAppListCallBack(PlayFragment playfragment) {
        super();
        fragment = playfragment;
    }

    public void handleAppListResult(AppListResult applistresult) {
        if (AppListCache.getInstance().getCachedList() != null)
            fragment.adapter.setApps(AppListCache.getInstance().getCachedList().list);
        fragment.refreshUnreadCounts();
    }

    @Override
    public void onUICallBack(Object obj) {
        handleAppListResult((AppListResult) obj);
    }
}
