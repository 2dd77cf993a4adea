/*
 * Decides when to fetch version info and when to show an update tip. checkVersion uses the cached
 * VersionInfo, loading it from ComponentCache if needed, and refetches when it is missing or more
 * than a week old. Otherwise tryShowTip shows the dialog at most once per 36 hours for a
 * versionName other than "3.5.2" and saves the new tipTime.
 */
package com.lorvelix.model;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;

import com.lorvelix.common.anim.ComponentCache;
import com.lorvelix.data.ProtocolHandlers;
import com.lorvelix.entity.VersionInfo;
import com.lorvelix.group.LoginEngine;
import com.lorvelix.ui.tools.UiThreadHelper;
import com.lorvelix.ui.view.DialogUtils;

public class VersionChecker {
    static VersionInfo cachedVersion;

    public static void checkVersion(Context context){
        if(cachedVersion==null)
            cachedVersion = ComponentCache.getInstance().loadObject(VersionInfo.class);
        // 7 * 86400 * 1000 = 604800000 ms, seven days, which still fits in int.
        if (cachedVersion == null || System.currentTimeMillis()- cachedVersion.updateTime > 7 * 86400 * 1000) {
            VersionChecker.requestVersion(context);
            // The fetched result goes to VersionResponseCallback, which tries the tip itself, so
            // nothing more is done here.
            return;
        }
        boolean dirty = VersionChecker.tryShowTip(VersionChecker.cachedVersion, context);
        if (dirty)
            ComponentCache.getInstance().saveObject(VersionChecker.cachedVersion);
    }

    public static boolean isUpdateAvailable() {
        // Looks only at the cached name, not at its age.
        return cachedVersion != null && !"3.5.2".equals(cachedVersion.versionName);
    }

    public static boolean tryShowTip(VersionInfo ver, Context context) {
        boolean dirty = false;
        // 86400 * 1000 * 1.5 = 129600000 ms, 36 hours, must have passed since the last tip.
        if (!"3.5.2".equals(ver.versionName) && System.currentTimeMillis()- ver.tipTime > 86400 * 1000 * 1.5) {
            ProtocolHandlers.getInstance().sessionHandler.sendNotify();
            ver.tipTime = System.currentTimeMillis();
            UiThreadHelper.getInstance().post(new VersionUpdateTipTask(ver, context));
            dirty = true;
        }
        return dirty;
    }

    static void showUpdateDialog(VersionInfo info,Context context){
        String desString = info.desc;
        if (TextUtils.isEmpty(desString))
            desString = "新版本";
        Dialog diag = DialogUtils.generateDialogForUpDate(context, info.versionName + "版更新说明",desString, info.downloadUrl);
        diag.show();
    }

    private static void requestVersion(final Context context) {
        LoginEngine.getInstance().loginCurrentUser(new VersionResponseCallback(context));
    }


    // 只有已经查过版本更新了，才能调用
    public static void showCachedUpdateDialog(Context context) {
        if (cachedVersion != null)
            showUpdateDialog(cachedVersion, context);
    }
}
