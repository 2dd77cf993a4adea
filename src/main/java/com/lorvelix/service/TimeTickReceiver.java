/*
 * On each time tick, when the app is not in the foreground and more than 120000 ms have passed
 * since lastActivityTime, it sends a ping while holding a partial wake lock.
 */
package com.lorvelix.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lorvelix.utils.DensityUtils;
import com.lorvelix.utils.Logger;

class TimeTickReceiver extends BroadcastReceiver {

	final IMService service;

	TimeTickReceiver(IMService service) {
		this.service = service; 
	}

	@Override
	public void onReceive(Context context, Intent intent) {

		// Example: last ping at t=0 and a tick at t=125000 give 125000 > 120000, so a ping is
		// sent. Ticks before about t=245000 then skip.
		if(!DensityUtils.isForeground()
				&& System.currentTimeMillis() - service.lastActivityTime > 120000L) {
			Logger.info("IMService", "acquireWakeLock before");
			service.acquireWakeLock();
			Logger.info("IMService", "acquireWakeLock after");
			service.sendKeepAlivePing();
			service.releaseWakeLock();
		}

	}
}
