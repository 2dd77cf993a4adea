package com.lorvelix.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

/**
 * A truth created from the topic list (its "truthid" and "question", posted through EventCenter)
 * is the topic picked: the list closes with it as a picked topic does.
 */
class TruthMessageHandlerCallback implements Handler.Callback {
    final TruthTopicActivity owner;

    TruthMessageHandlerCallback(TruthTopicActivity owner) {
        this.owner = owner;
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.obj instanceof Bundle && ((Bundle) msg.obj).containsKey("truthid")) {
            owner.setResult(Activity.RESULT_OK, new Intent().putExtras((Bundle) msg.obj));
            owner.finish();
            return true;
        }
        return false;
    }
}
