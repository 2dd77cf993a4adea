/*
 * Completion step for cover generation: dismisses the progress dialog, maps the image path through
 * the activity's editor, and hands the original and mapped paths to the waiting callback.
 */
package com.lorvelix.ui.activity;

class CoverGenerateRunnable implements Runnable {
    final BaseEditActivity.UiThreadCallback owner;
    final String path;

    CoverGenerateRunnable(BaseEditActivity.UiThreadCallback callback, String path) {
        this.owner = callback;
        this.path = path;
    }

    @Override
    public void run() {
        owner.activity.dismissProgressDialog();
        String capturePath = owner.activity.editor.mapImagePath(path);
        owner.onComplete(path, capturePath);
    }
}
