package com.lorvelix.ui.activity;

import android.os.AsyncTask;

import com.networkbench.agent.impl.instrumentation.NBSAsyncTaskInstrumentation;

class WelcomeLoadTask implements Runnable {

    final WelcomeActivity activity;

    WelcomeLoadTask(final WelcomeActivity a) {
        this.activity = a;
    }

    @Override
    public void run() {
        activity.loadTask = activity.new LoadTask();
        WelcomeActivity.LoadTask task = activity.loadTask;
        String[] params = new String[0];
        if (!(task instanceof AsyncTask)) {
            task.execute(params);
        }
        else {
            NBSAsyncTaskInstrumentation.execute(task, params);
        }
    }
}
