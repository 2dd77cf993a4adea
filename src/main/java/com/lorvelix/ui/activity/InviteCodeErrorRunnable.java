/*
 * Runs on the UI thread after a failed invite-code submit. It closes the progress dialog and shows
 * a retry toast.
 */
package com.lorvelix.ui.activity;

class InviteCodeErrorRunnable implements Runnable {

    final InviteCodeCallback parent;
    InviteCodeErrorRunnable(InviteCodeCallback parent){
        this.parent = parent;
    }
    public void run(){
        parent.activity.dismissProgressDialog();
        parent.activity.showToast("提交失败，请重试");
    }
}
