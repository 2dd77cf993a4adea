/*
 * Turns the version response into a VersionInfo, makes it the cached one, tries the update tip and
 * saves it; error and cancel leave the cache untouched.
 */
package com.lorvelix.model;

import android.content.Context;

import com.lorvelix.callback.ResultCallback;
import com.lorvelix.common.anim.ComponentCache;
import com.lorvelix.entity.VersionInfo;

import org.json.JSONObject;

final class VersionResponseCallback implements ResultCallback {
    final Context context;
    VersionResponseCallback(Context context) {
        this.context=context;
    }

    @Override
    public void onResp(Object object) {
        if (object != null && object instanceof JSONObject) {
            JSONObject obj = (JSONObject) object;
            VersionInfo info = new VersionInfo();
            // optString gives an empty string for a missing key, so none of these fields ends up
            // null.
            info.versionName = obj.optString("lv");
            info.downloadUrl = obj.optString("dl");
            info.desc = obj.optString("desc");
            info.updateTime = System.currentTimeMillis();

            VersionChecker.cachedVersion = info;
            VersionChecker.tryShowTip(VersionChecker.cachedVersion,context);
            // Saved whether or not the tip was shown, so the fresh updateTime restarts the
            // week-long refetch window.
            ComponentCache.getInstance().saveObject(VersionChecker.cachedVersion);
        }
    }

    @Override
    public void onError(Object object) {

    }

    @Override
    public void onCancel() {

    }
}
