/*
 * Fades the countdown number out over 300 ms. The ticker posts it 300 ms after starting the
 * fade-in, so the fade-out begins as the fade-in ends.
 */
package com.lorvelix.ui.dialog;

import com.lorvelix.common.anim.ViewAnimations;

class HideViewTask implements Runnable {
    final CountdownTicker ticker;

    HideViewTask(CountdownTicker ticker) {
        this.ticker = ticker;
    }

    @Override
    public void run() {
        ViewAnimations.fadeOut(ticker.dialog.countdownView, 300L, 0);
    }
}
