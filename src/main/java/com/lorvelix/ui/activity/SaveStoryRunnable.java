/*
 * Posted through UiThreadHelper by ExportCompletionListener after a non-negative export code; it
 * passes that listener's context, story info and extra to the static saveStory.
 */
package com.lorvelix.ui.activity;

/**
 * 在主线程调用 MVCameraActivity.saveStory, 用于 MVCameraActivity
 */
class SaveStoryRunnable implements Runnable {

    final ExportCompletionListener parent;

    SaveStoryRunnable(ExportCompletionListener parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        MVCameraActivity.saveStory(this.parent.context, this.parent.info, this.parent.extra);
    }
}
