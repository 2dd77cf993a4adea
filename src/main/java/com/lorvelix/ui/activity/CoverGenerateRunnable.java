package com.lorvelix.ui.activity;

/**
 * Gives a generated cover to the callback along with its derived capture path.
 */
class CoverGenerateRunnable implements Runnable {
    final UGCEditActivity.ScreenshotCallback owner;
    final String path;

    CoverGenerateRunnable(UGCEditActivity.ScreenshotCallback callback, String path) {
        this.owner = callback;
        this.path = path;
    }

    @Override
    public void run() {
        // The dialog is dismissed before the result is delivered.
        owner.outer.dismissProgressDialog();
        String capturePath = owner.outer.screenshotHelper.getCapturePath(path);
        owner.onComplete(path, capturePath);
    }
}
