/*
 * Receives a broadcast and only writes an onReceive info log tagged with the class's simple name.
 * Nothing else is done.
 */
package com.lorvelix.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lorvelix.utils.Logger;

public class RegisterReceiver extends BroadcastReceiver {
    private static final String TAG = RegisterReceiver.class.getSimpleName();

    @Override
    public void onReceive(Context context, Intent intent) {
        Logger.info(TAG, "onReceive");
    }

}
