/*
 * Reacts to session-level messages sent to the activity's handler. Most cases act only while the
 * window is active and otherwise just finish the activity. Message 4114 always finishes it, and
 * 4133 only dismisses the kickout dialog.
 */
package com.lorvelix.ui.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.lorvelix.protocol.model.QdError;
import com.lorvelix.utils.CacheCleaner;
import com.lorvelix.utils.Logger;

class QDActivityHandler extends Handler {

    private final QDActivity activity;

    QDActivityHandler(QDActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        Logger.log(QDActivity.QDTAG, "msg.what:" + msg.what);

        switch (msg.what) {
            case 256:
                // The cache is cleared before the window check, so it happens whether the dialog
                // is shown or the activity finishes.
                CacheCleaner.getInstance().clearCache();
                if (activity.getWindow().isActive()) {
                    activity.showKickoutDialog();
                } else {
                    activity.finish();
                }
                break;
            case 272:
                // msg.obj must be a QdError or null. A null error with an active window leaves the
                // activity open and shows nothing.
                QdError error = (QdError) msg.obj;
                if (activity.getWindow().isActive()) {
                    if (error != null) {
                        activity.showVersionDialog(error);
                    }
                } else {
                    activity.finish();
                }
                break;
            case 275:
                if (activity.getWindow().isActive()) {
                    Intent intent = new Intent(activity, NewLoginActivity.class);
                    intent.putExtra("type_out", 1);
                    activity.startActivity(intent);
                    activity.finish();
                } else {
                    activity.finish();
                }
                break;
            case 276:
                // This case also requires isShow. msg.obj must be an Integer, and it is passed to
                // the ban dialog with logout set.
                if (activity.getWindow().isActive() && activity.isShow) {
                    activity.showBanDialog((Integer) msg.obj, true);
                } else {
                    activity.finish();
                }
                break;
            case 4114:
                activity.finish();
                break;
            case 4133:
                activity.dismissKickoutDialog();
                break;
        }
    }
}
