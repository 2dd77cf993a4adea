/*
 * Takes the network app list for AppListCache, flags new apps against the old list, stores and
 * saves it, then forwards it; null results never reach the caller.
 */
package com.lorvelix.model;

import com.lorvelix.common.anim.ComponentCache;
import com.lorvelix.components.common.network.UICallBack;
import com.lorvelix.components.common.network.data.AppListResult;

class AppListCallBack extends UICallBack {
	final AppListCache cache;
	final UICallBack callback;

	AppListCallBack(AppListCache applistcache, UICallBack uicallback) {
		super();
		cache = applistcache;
		callback = uicallback;
	}

	public void handleResult(AppListResult data) {
		if (data != null) {
			// Must run before the next line replaces the old list.
			cache.markNewApps(cache.cachedList, data);
			cache.cachedList = data;
			ComponentCache.getInstance().saveObjectByKey("components_list_cache", data);
			if (callback != null) {
				callback.onUICallBack(data);
			}
		}
	}

	@Override
	public void onUICallBack(Object obj) {
		handleResult((AppListResult) obj);
	}
}
