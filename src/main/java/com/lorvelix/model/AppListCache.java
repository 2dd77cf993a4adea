/*
 * Keeps one process-wide app list, mirrored in ComponentCache under "components_list_cache".
 * requestAppList hands the stored copy to the callback at once, then starts a network request
 * whose AppListCallBack flags apps missing from the previous list as new, replaces cachedList and
 * saves it. markAppRead and hasNewApp work on whatever cachedList holds at that moment.
 */
package com.lorvelix.model;

import com.lorvelix.common.anim.ComponentCache;
import com.lorvelix.components.common.network.CommonRequestData;
import com.lorvelix.components.common.network.UICallBack;
import com.lorvelix.components.common.network.data.AppListResult;

import java.util.ArrayList;

public class AppListCache {
	/**
	 * Volatile so the double-checked locking in getInstance never publishes a half-built instance
	 * to another thread.
	 */
	private static volatile AppListCache instance;

	AppListResult cachedList;

	private AppListCache() {
	}

	public static AppListCache getInstance() {
		if (instance == null) {
			synchronized (AppListCache.class) {
				if (instance == null) {
					instance = new AppListCache();
				}
			}
		}

		return instance;
	}

	public AppListResult getCachedList() {

		return cachedList;
	}

	public AppListResult loadCachedList() {
		if (cachedList == null) {
			cachedList = ComponentCache.getInstance().loadObjectByKey("components_list_cache", AppListResult.class);

		}
		return cachedList;
	}

	public void requestAppList(UICallBack<AppListResult> callback) {

		// Always reloads from storage, so the callback may run twice: first with the stored list,
		// possibly null, then with the network result.
		cachedList = ComponentCache.getInstance().loadObjectByKey("components_list_cache", AppListResult.class);

		if (callback != null) {
			callback.onUICallBack(cachedList);
		}

		new CommonRequestData().getAppList(new AppListCallBack(this,callback));

	}

	final void markNewApps(AppListResult appListResult, AppListResult newAppListResult) {
		// Example: old ids {a,b} and new ids {b,c} give b.isNew=false and c.isNew=true; an empty
		// or missing old list leaves every flag as it was.
		if (appListResult != null && newAppListResult != null && newAppListResult.list != null && newAppListResult.list.size() > 0 && appListResult.list != null && appListResult.list.size() != 0) {
			ArrayList<String> appStrings = new ArrayList<String>();
			for (int i = 0; i < appListResult.list.size(); i++) {
				appStrings.add(appListResult.list.get(i).appid);
			}

			for (int i = 0; i < newAppListResult.list.size(); i++) {
				if (!appStrings.contains(newAppListResult.list.get(i).appid)) {
					newAppListResult.list.get(i).isNew = true;
				} else {
					newAppListResult.list.get(i).isNew = false;
				}

			}
		}
	}

	public void markAppRead(AppListResult.ComAppInfo app) {
		if (app.isNew && cachedList != null && cachedList.list != null) {
			for (int i = 0; i < cachedList.list.size(); i++) {
				AppListResult.ComAppInfo info = cachedList.list.get(i);
				if (info == app || info.appid.equals(app.appid)) {
					info.isNew = false;
					ComponentCache.getInstance().saveObjectByKey("components_list_cache", cachedList);
					return;
				}
			}
		}
	}

	public boolean hasNewApp() {
		if (cachedList != null && cachedList.list != null) {
			for (int i = 0; i < cachedList.list.size(); i++) {
				if (cachedList.list.get(i).isNew) {
					return true;
				}
			}
		}
		return false;
	}
}
