/*
 * Leaves push-up mode, switches the layout to state 5, then resets it.
 */
package com.lorvelix.ui.refresh;

import android.os.Handler;
import android.os.Message;

class PushUpResetHandler extends Handler {

	final QDPushUpListviewLayout layout;

	PushUpResetHandler(QDPushUpListviewLayout layout) {
		this.layout = layout;
	}

	@Override
	public void handleMessage(Message msg) {
		layout.pushUpMode = false;
		layout.changeState(5);
		layout.reset();
	}
}
