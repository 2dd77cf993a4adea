package com.lorvelix.ui.activity;

import android.app.Activity;

/**
 * Posted on the UI thread after the user refresh fails. It ends the same way as the success path.
 */
class ProfileUpdateFailRunnable implements Runnable {
    final UpdateUserInfoCallback parent;

    ProfileUpdateFailRunnable(UpdateUserInfoCallback parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        // The bind request itself already succeeded, so the activity finishes with RESULT_OK
        // even when the user record refresh fails.
        parent.parent.activity.setResult(Activity.RESULT_OK);
        parent.parent.activity.finish();
    }
}
