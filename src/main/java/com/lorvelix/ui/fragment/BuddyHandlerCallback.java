/*
 * Handler callback that calls BuddyFragment.updateBuddies for message code 259 and ignores every
 * other code.
 */
package com.lorvelix.ui.fragment;

import android.os.Handler;
import android.os.Message;

class BuddyHandlerCallback implements Handler.Callback {

    final BuddyFragment fragment;

    BuddyHandlerCallback(BuddyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 259:
                fragment.updateBuddies();
                break;

        }

        // Returning false lets the Handler also run its own handleMessage.
        return false;
    }
}
