package com.lorvelix.ui.activity;

import com.lorvelix.qdapp.R;

/**
 * Posted from onError onto the UI thread; shows the generic network failure tip.
 */
class RegisterErrorRunnable2 implements Runnable{
    final RegisterCallback2 callback;

    RegisterErrorRunnable2(RegisterCallback2 callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.activity.showTip(callback.activity.getString(R.string.error_net_falure),true);
    }
}
