/*
 * Receives a broadcast and only logs a fixed info line under a literal tag. The context and intent
 * are ignored.
 */
package com.lorvelix.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lorvelix.utils.Logger;

public class IMReceiver extends BroadcastReceiver {


	@Override
	public void onReceive(Context context, Intent intent) {
        Logger.info("IMReceiver", "test....");
	}

}
