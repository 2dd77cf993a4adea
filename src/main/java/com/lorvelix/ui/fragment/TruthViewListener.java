package com.lorvelix.ui.fragment;

import android.content.Intent;

import com.lorvelix.ui.activity.TruthTopicActivity;
import com.lorvelix.ui.view.interact.TruthView;

/**
 * The truth dialog's buttons: change topic opens the topic list (its pick comes back as request
 * 1), OK submits the typed answer, close closes the dialog.
 */
class TruthViewListener implements TruthView.TruthFragmentListener {
    final TruthFragment owner;

    TruthViewListener(TruthFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onChangeTopic() {
        Intent intent = new Intent(owner.getActivity(), TruthTopicActivity.class);
        intent.putExtra("qudian.intent.extra.truth.type", owner.isGroup);
        intent.putExtra("qudian.intent.extra.truth.togid", owner.toGid);
        intent.putExtra("qudian.intent.extra.truth.tojid", owner.toJid);
        owner.startActivityForResult(intent, 1);
    }

    @Override
    public void onClose() {
        owner.dismissDialog();
    }

    @Override
    public void onOk(boolean isSendFriend, String answer) {
        owner.submitAnswer(answer);
    }
}
