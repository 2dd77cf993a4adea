/*
 * Handles a dialog button press. It logs the user out, opens the error's download URL with an
 * ACTION_VIEW intent, and finishes the activity.
 */
package com.lorvelix.ui.activity;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.lorvelix.model.CurrentUserHolder;
import com.lorvelix.protocol.model.QdError;

class UpgradeClickListener implements DialogInterface.OnClickListener {

    private final QDActivity activity;
    private final QdError error;

    UpgradeClickListener(QDActivity activity, QdError error) {
        this.activity = activity;
        this.error = error;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {
            // Logout runs before the intent is tried, so the user is signed out even when no app
            // can open the URL. An ActivityNotFoundException then skips finish, and the activity
            // stays open.
            CurrentUserHolder.logout();
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(error.downloadUrl));
            activity.startActivity(intent);
            activity.finish();
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}
