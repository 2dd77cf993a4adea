/*
 * Posted by UpdateUserInfoCallback.onResp once the user record refresh returns. It finishes the
 * bind-phone activity with RESULT_OK and no data intent.
 */
package com.lorvelix.ui.activity;

import android.app.Activity;

class ProfileUpdateSuccessRunnable implements Runnable {
    final UpdateUserInfoCallback parent;

    ProfileUpdateSuccessRunnable(UpdateUserInfoCallback parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.parent.activity.setResult(Activity.RESULT_OK);
        parent.parent.activity.finish();
    }
}
