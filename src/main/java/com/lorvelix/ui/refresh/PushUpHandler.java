/*
 * Each message moves the push-up layout's offsets back toward zero. It clamps any overshoot,
 * resets the state, and cancels the timer when the offsets settle or a load triggers.
 */
package com.lorvelix.ui.refresh;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

class PushUpHandler extends Handler {

	final QDPushUpListviewLayout layout;

	PushUpHandler(QDPushUpListviewLayout layout) {
		this.layout = layout;
	}

	@Override
	public void handleMessage(Message msg) {
		// The step grows with the distance. At rest it is 8, and at half the measured height it is
		// 8 + 5·tan(π/4) = 13.
		layout.moveSpeed = (float) (8.0D + 5.0D
				* Math.tan(1.5707963267948966D / layout.getMeasuredHeight() * (layout.pullDownY + Math.abs(layout.pullUpY))));
		// In state 4 and not loading, the offset locks to -loadMoreDistance once it reaches the
		// threshold for the current mode. The listener is notified and the timer stops.
		if (!layout.isLoading && ((layout.state == 4 && -layout.pullUpY <= layout.loadMoreDistance && !layout.pushUpMode)
				|| (layout.state == 4 && -layout.pullUpY >= layout.loadMoreDistance && layout.pushUpMode))) {
			layout.pullUpY = -layout.loadMoreDistance;
			if (layout.pushUpListener != null) {
				layout.pushUpListener.onPushUp(layout);
			}
			layout.timer.cancel();
		}
		if (layout.pullDownY > 0.0F) {
			layout.pullDownY -= layout.moveSpeed;
		} else if (layout.pullUpY < 0.0F) {
			if (!layout.pushUpMode) {
				layout.pullUpY = layout.pullUpY + layout.moveSpeed;
			} else {
				layout.pullUpY -= layout.moveSpeed;
			}
		}
		// Any overshoot past zero is clamped. The state resets unless a load is in progress (state
		// 4).
		if (layout.pullDownY < 0.0F) {
			layout.pullDownY = 0.0F;
			if (layout.state != 4) {
				layout.changeState(0);
			}
			layout.timer.cancel();
			layout.requestLayout();
		}
		if (layout.pullUpY > 0.0F) {
			layout.pullUpY = 0.0F;
			if (layout.state != 4) {
				layout.changeState(0);
			}
			layout.timer.cancel();
			layout.requestLayout();
		}

		Log.d("handle", "handle");
		layout.requestLayout();
		if (layout.pullDownY + Math.abs(layout.pullUpY) == 0.0F) {
			layout.timer.cancel();
		}
	}
}
