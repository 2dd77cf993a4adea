package com.lorvelix.ui.activity;

/**
 * The share template could not be made: only the progress dialog closes.
 */
class AddBuddyFailRunnable implements Runnable {
    final AddBuddyResponseCallback owner;

    AddBuddyFailRunnable(AddBuddyResponseCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.activity.dismissProgressDialog();
    }
}
