/*
 * Drives the LoadingAnimView frame loop. Each message 1 redraws the view and, unless state is 4,
 * advances progress by 3 up to maxProgress. At maxProgress it resets progress to 0 and starts the
 * next round. While isAnimating is true, the handler reposts itself 20 ms later.
 */
package com.lorvelix.ui.refresh;

import android.os.Handler;
import android.os.Message;

class LoadingAnimHandler extends Handler {
    final LoadingAnimView animView;

    LoadingAnimHandler(LoadingAnimView animView) {
        this.animView = animView;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                this.animView.invalidate();
                // In state 4 the view is still redrawn, but progress freezes and no repost is
                // sent, which ends the loop.
                if (this.animView.state != 4) {
                    // Progress can step past maxProgress. With a max of 10, it runs 0, 3, 6, 9,
                    // 12, and the next message resets it to 0.
                    if (this.animView.progress < this.animView.maxProgress) {
                        this.animView.progress = this.animView.progress + 3;
                    } else if (this.animView.progress >= this.animView.maxProgress) {
                        this.animView.progress = 0;
                        this.animView.nextRound();
                    }
                    if (this.animView.isAnimating) {
                        this.animView.animHandler.sendEmptyMessageDelayed(1, 20);
                        return;
                    }
                    return;
                }
                return;
            default:
                return;
        }
    }
}
