/*
 * Confirm action of the clear-cache dialog: empties the ImageLoader disk and memory caches, closes
 * clearCacheDialog and shows a toast.
 */
package com.lorvelix.ui.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.nostra13.universalimageloader.core.ImageLoader;

class ClearCacheClickListener implements View.OnClickListener {
    final SettingActivity activity;

    ClearCacheClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Disk and memory caches are cleared separately; clearing only memory would leave cached
        // files on disk.
        ImageLoader.getInstance().clearDiskCache();
        ImageLoader.getInstance().clearMemoryCache();
        activity.clearCacheDialog.dismiss();
        activity.showToast("清空成功");
        NBSEventTraceEngine.onClickEventExit();
    }
}
