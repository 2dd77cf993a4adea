package com.lorvelix.ui.activity;

/**
 * Starts the fade-out of the first-use hint (phase 1).
 */
class HintFadeTask implements Runnable {
    final UGCFilterActivity activity;

    HintFadeTask(UGCFilterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.fadeHint(1);
    }
}
