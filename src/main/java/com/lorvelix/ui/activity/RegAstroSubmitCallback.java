/*
 * Handles the reply to RegAstroActivity's profile submit on the UI thread. Both outcomes drop the
 * progress dialog first. Success then opens MainActivity and closes this screen, while an error
 * shows a network failure toast and stays.
 */
package com.lorvelix.ui.activity;

import android.content.Intent;

import com.lorvelix.callback.ResultCallback;
import com.lorvelix.qdapp.R;

/**
 * The profile of the older registration is saved: MainActivity opens.
 */
class RegAstroSubmitCallback implements ResultCallback {
    final RegAstroActivity activity;

    RegAstroSubmitCallback(RegAstroActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResp(Object data) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.dismissProgressDialog();
                // MainActivity is started before finish(), so the user lands on it rather than on
                // the screen below the registration.
                activity.startActivity(new Intent(activity, MainActivity.class));
                activity.finish();
            }
        });
    }

    @Override
    public void onError(Object data) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.dismissProgressDialog();
                activity.showToast(R.string.error_net_falure);
            }
        });
    }

    /**
     * A cancel leaves the screen as it is, progress dialog included.
     */
    @Override
    public void onCancel() {
    }
}
