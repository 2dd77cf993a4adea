/*
 * Runnable, posted by ShareFinishTask, that dismisses the shared progress dialog by way of the
 * finish task's relay.
 */
package com.lorvelix.group;

class DismissProgressTask implements Runnable {
    final ShareFinishTask finishTask;

    DismissProgressTask(ShareFinishTask finishTask) {
        this.finishTask = finishTask;
    }

    @Override
    public void run() {
        finishTask.relay.shareManager.progressDialog.dismiss();
    }
}
