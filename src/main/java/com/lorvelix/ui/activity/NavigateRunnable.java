/*
 * Starts WelcomeActivity's setup by creating a new InitTask, storing it on the activity and
 * running it with no parameters.
 */
package com.lorvelix.ui.activity;

import android.os.AsyncTask;

import com.networkbench.agent.impl.instrumentation.NBSAsyncTaskInstrumentation;

class NavigateRunnable implements Runnable {

    final WelcomeActivity activity;

    NavigateRunnable(final WelcomeActivity a) {
        this.activity = a;
    }

    @Override
    public void run() {
        activity.initTask = activity.new InitTask();
        WelcomeActivity.InitTask task = activity.initTask;
        String[] params = new String[0];
        // An AsyncTask is started through NBSAsyncTaskInstrumentation.execute; anything else calls
        // execute directly.
        if (!(task instanceof AsyncTask)) {
            task.execute(params);
        }
        else {
            NBSAsyncTaskInstrumentation.execute(task, params);
        }
    }
}
