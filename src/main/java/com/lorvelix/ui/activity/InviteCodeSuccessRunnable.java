/*
 * Runs on the UI thread after a successful invite-code submit. It closes the progress dialog, then
 * lets the activity continue.
 */
package com.lorvelix.ui.activity;

class InviteCodeSuccessRunnable implements Runnable {

    final InviteCodeCallback parent;

    InviteCodeSuccessRunnable(InviteCodeCallback parent){
        this.parent = parent;
    }
    public void run(){
        parent.activity.dismissProgressDialog();
        parent.activity.onInviteSuccess();
    }
}
