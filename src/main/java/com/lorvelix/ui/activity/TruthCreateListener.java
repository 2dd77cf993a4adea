package com.lorvelix.ui.activity;

import com.lorvelix.ui.view.interact.TruthCreateTopicView;

/**
 * The new truth's form: a question and answer typed there are sent as a new truth; close leaves
 * the screen.
 */
class TruthCreateListener implements TruthCreateTopicView.TruthCreateTopicListener {
    final TruthCreateTopicActivity owner;

    TruthCreateListener(TruthCreateTopicActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onCreated(String question, String answer) {
        owner.question = question;
        owner.answer = answer;
        owner.sendTopic(question, answer);
    }

    @Override
    public void onClose() {
        owner.finish();
    }
}
