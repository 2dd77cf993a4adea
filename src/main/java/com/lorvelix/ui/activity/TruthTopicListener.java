package com.lorvelix.ui.activity;

import com.lorvelix.ui.view.interact.TruthTopicView;

/**
 * The topic list's back button leaves the screen.
 */
class TruthTopicListener implements TruthTopicView.TruthTopipActivityListener {
    final TruthTopicActivity owner;

    TruthTopicListener(TruthTopicActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClose() {
        owner.finish();
    }
}
