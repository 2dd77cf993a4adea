package com.lorvelix.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

/**
 * A truth created while the dialog is open (its "truthid" and "question" posted through
 * EventCenter) becomes the dialog's topic, as a topic picked from the list does.
 */
class ResultHandlerCallback implements Handler.Callback {
    final TruthFragment owner;

    ResultHandlerCallback(TruthFragment owner) {
        this.owner = owner;
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.obj instanceof Bundle && ((Bundle) msg.obj).containsKey("truthid") && owner.truthView != null) {
            owner.onActivityResult(1, Activity.RESULT_OK, new Intent().putExtras((Bundle) msg.obj));
            return true;
        }
        return false;
    }
}
