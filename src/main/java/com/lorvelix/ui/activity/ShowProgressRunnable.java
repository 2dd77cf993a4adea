/*
 * Runnable that shows the registration activity's progress dialog with an empty message when
 * posted.
 */
package com.lorvelix.ui.activity;

class ShowProgressRunnable implements Runnable{
    final NewRegisterAcitivty activity;

    ShowProgressRunnable(NewRegisterAcitivty activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.showProgressDialog("");
    }
}
