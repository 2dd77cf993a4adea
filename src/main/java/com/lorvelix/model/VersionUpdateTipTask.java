/*
 * A Runnable that shows the update dialog for the VersionInfo and Context it was built with;
 * tryShowTip posts it through UiThreadHelper.
 */
package com.lorvelix.model;

import android.content.Context;

import com.lorvelix.entity.VersionInfo;

final class VersionUpdateTipTask implements Runnable{
    final VersionInfo versionInfo;
    final Context context;

    VersionUpdateTipTask(VersionInfo versionInfo,Context context){
        this.versionInfo=versionInfo;
        this.context=context;
    }

    @Override
    public void run() {
        VersionChecker.showUpdateDialog(versionInfo,context);
    }
}
