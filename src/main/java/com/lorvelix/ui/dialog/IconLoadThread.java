/*
 * Task started from the dialog's onCreate; its run logs a marker and calls the dialog's loadIcons,
 * which reads the cache and starts the network request.
 */
package com.lorvelix.ui.dialog;

import android.util.Log;

import com.lorvelix.task.BackgroundTask;

class IconLoadThread extends BackgroundTask {
    final UgcSelectTagDialog dialog;

    IconLoadThread(UgcSelectTagDialog dialog){
        super();
        this.dialog = dialog;
    }

    @Override
    protected void run() {
        Log.w("exe-adapter", "loadEmo-run");
        dialog.loadIcons();
    }
}
