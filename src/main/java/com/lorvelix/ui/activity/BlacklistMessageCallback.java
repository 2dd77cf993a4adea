/*
 * Handler callback for the blacklist screen: message 0, sent after filtering, rebinds the adapter
 * to filteredList.
 */
package com.lorvelix.ui.activity;

import android.os.Handler;
import android.os.Message;

class BlacklistMessageCallback implements Handler.Callback {
    final SettingBlackListActivity activity;

    BlacklistMessageCallback(SettingBlackListActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean handleMessage(Message message) {
        switch (message.what) {
            case 0:
                activity.adapter.setData(activity.filteredList);
                break;
        }
        // Returning false lets the Handler's own handleMessage run as well; other what values pass
        // through untouched.
        return false;
    }
}
