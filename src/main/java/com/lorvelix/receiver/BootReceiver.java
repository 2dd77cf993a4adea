/*
 * Receives a broadcast and only writes one info log line, tagged with the class's simple name. No
 * other work follows.
 */
package com.lorvelix.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lorvelix.utils.Logger;

public class BootReceiver extends BroadcastReceiver {

    private static final String TAG = BootReceiver.class.getSimpleName();

    @Override
    public void onReceive(Context context, Intent intent) {
        Logger.info(TAG, "boot receiver..");
    }

}
