/*
 * Handed to the store's download. Each call posts a NotifyAdapterTask to the grid view so the
 * refresh runs on the UI thread, and returns null.
 */
package com.lorvelix.ui.dialog;

import java.util.concurrent.Callable;

class PasterLoadCallable implements Callable {
    final PasterDialog dialog;

    PasterLoadCallable(PasterDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public Object call() throws Exception {
        return postRefresh();
    }

    public Void postRefresh() throws Exception {
        dialog.gridView.post(new NotifyAdapterTask(this));
        return null;
    }
}
