package com.lorvelix.ui.activity;

/**
 * Tells the user on the UI thread that the export failed.
 */
class ExportErrorRunnable implements Runnable {
    final UGCEditActivity.ExportCallback callback;

    ExportErrorRunnable(UGCEditActivity.ExportCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.outer.showToast("处理失败，请重试");
    }
}
