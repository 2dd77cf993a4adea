/*
 * Handles a dialog button press. It sends the room notice notification, opens the login screen
 * with type_out set to 1, and finishes the current activity.
 */
package com.lorvelix.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;

import com.lorvelix.data.ProtocolHandlers;

class KickoutLoginClickListener implements DialogInterface.OnClickListener {

    private final QDActivity activity;

    KickoutLoginClickListener(QDActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ProtocolHandlers.getInstance().roomNoticeHandler.sendNotify();
        Intent intent = new Intent(activity, NewLoginActivity.class);
        intent.putExtra("type_out", 1);
        activity.startActivity(intent);
        activity.finish();
    }
}
