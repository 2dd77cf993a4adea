/*
 * Animates the pull-to-refresh layout's pullDownY back toward zero on the given looper. Message 0
 * loops one step per message until the content is at rest or held. Message 1 makes a single step
 * down from refreshDistance. Reaching zero sets the state to RESET.
 */
package com.lorvelix.ui.refresh;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class RefreshHandler extends Handler {

    final QDPullToRefreshLayout layout;

    RefreshHandler(QDPullToRefreshLayout layout, Looper looper) {
        super(looper);
        this.layout = layout;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                // The step grows with the pull. At a quarter of the height it is baseSpeed +
                // 5·tan(π/8), about baseSpeed + 2.07.
                layout.moveSpeed = (float) (layout.baseSpeed + Math.tan((Math.PI / 2)
                        / layout.getMeasuredHeight() * layout.pullDownY) * 5.0D);

                boolean held = false;
                // While refreshing, once the pull falls to refreshDistance or less, pullDownY
                // snaps to refreshDistance and is marked held. Being held ends the repost chain
                // after this step.
                if (layout.state == QDPullToRefreshLayout.RefreshState.REFRESHING && layout.pullDownY <= layout.refreshDistance) {
                    layout.pullDownY = layout.refreshDistance;
                    held = true;
                }

                boolean moved = false;
                // The content moves only when a callback exists and approves. Otherwise the step
                // is retried 16 ms later.
                if (layout.refreshCallback != null && layout.refreshCallback.checkCanDoRefresh(layout.contentView)) {
                    layout.pullDownY -= layout.moveSpeed;
                    moved = true;
                }

                if (layout.pullDownY <= 0.0F) {
                    layout.pullDownY = 0.0F;
                    layout.updateState(QDPullToRefreshLayout.RefreshState.RESET);
                } else if (moved && !held) {
                    // Reposts itself with no delay, one step per message, until pullDownY reaches
                    // 0 or is held at refreshDistance.
                    layout.updateHandler.sendEmptyMessage(0);
                } else if (!held) {
                    // While the content may not move, the step is tried again a frame later.
                    layout.updateHandler.sendEmptyMessageDelayed(0, 16);
                    // The retry path returns before requestLayout, since nothing moved.
                    break;
                }
                layout.requestLayout();
                break;

            case 1:
                // The speed uses a fixed 8 rather than baseSpeed. It is taken from pullDownY
                // before that value is overwritten below.
                layout.moveSpeed = (float) (8.0D + Math.tan((Math.PI / 2)
                        / layout.getMeasuredHeight() * layout.pullDownY) * 5.0D);
                // Always starts from refreshDistance and makes one step with no repost.
                layout.pullDownY = layout.refreshDistance;
                if (layout.refreshCallback != null && layout.refreshCallback.checkCanDoRefresh(layout.contentView)) {
                    layout.pullDownY -= layout.moveSpeed;
                }
                if (layout.pullDownY <= 0.0F) {
                    layout.pullDownY = 0.0F;
                    layout.updateState(QDPullToRefreshLayout.RefreshState.RESET);
                }
                layout.requestLayout();
                break;
            default:
                break;
        }
    }
}
