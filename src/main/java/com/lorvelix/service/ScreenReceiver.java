/*
 * Forwards screen-on broadcasts to IMService.sendKeepAlivePing, and otherwise only logs. IMService
 * registers it for screen-on and user-present actions.
 */
package com.lorvelix.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lorvelix.utils.Logger;

class ScreenReceiver extends BroadcastReceiver {

	final IMService service;

	ScreenReceiver(IMService service) {
		this.service = service; 
	}

	public void onReceive(Context context, Intent intent) {

		Logger.info("IMService", "onReceive");
		String action = intent.getAction();

		if (Intent.ACTION_SCREEN_ON.equals(action)) {
			Logger.info("IMService", "screen on");
			service.sendKeepAlivePing();
		} else if (Intent.ACTION_SCREEN_OFF.equals(action)) {
			Logger.info("IMService", "screen off");
		}
	}
}
