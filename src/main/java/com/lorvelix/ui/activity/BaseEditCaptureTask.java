/*
 * Background task that runs the edit activity's processInBackground with a new
 * BaseEditSaveCallback, which later reads the view and caption text held here.
 */
package com.lorvelix.ui.activity;

import android.view.View;

import com.lorvelix.task.BackgroundTask;

class BaseEditCaptureTask extends BackgroundTask {

    final BaseEditActivity activity;
    final View view;
    final String text;

    BaseEditCaptureTask(final BaseEditActivity a, final View v, final String t) {
        this.activity = a;
        this.view = v;
        this.text = t;
    }

    @Override
    protected void run() {
        // The callback keeps this task so it can reach the activity, view and text.
        activity.processInBackground(new BaseEditSaveCallback(this));
    }
}
