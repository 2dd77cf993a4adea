/*
 * Closes registration after the profile is saved. It dismisses the progress dialog, then either
 * opens MainActivity or notifies the registered listeners, and finishes with a slide transition.
 */
package com.lorvelix.ui.activity;

import android.content.Intent;

import com.lorvelix.group.RegEngine;
import com.lorvelix.listener.ListenerRegistry;
import com.lorvelix.qdapp.R;

class RegisterSuccessRunnable implements Runnable {
    final RegisterVerifiedCallback host;

    RegisterSuccessRunnable(RegisterVerifiedCallback host) {
        this.host = host;
    }

    @Override
    public void run() {
        this.host.activity.dismissProgressDialog();
        // With no listeners, MainActivity opens on tab 0 and the stored registration info is
        // cleared; otherwise only the listeners are notified and that info stays.
        if (ListenerRegistry.getInstance().isEmpty()) {
            Intent intent = new Intent(this.host.activity, MainActivity.class);
            intent.putExtra("aim_tab", 0);
            this.host.activity.startActivity(intent);
            RegEngine.getInstance().clearRegInfo();
        } else {
            ListenerRegistry.getInstance().notifyListeners();
        }
        this.host.activity.finish();
        this.host.activity.overridePendingTransition(R.anim.ani_right_in, R.anim.ani_left_out);
    }
}
