/*
 * Runs on the main looper and starts a new tag load when EventCenter sends its tag event.
 */
package com.lorvelix.ui.fragment.profile;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.lorvelix.event.EventCenter;

/**
 * The cards' tags changed: the tag page builds its list again.
 */
class LogoHandler extends Handler {
    final LogoShowFragment fragment;

    LogoHandler(LogoShowFragment fragment) {
        super(Looper.getMainLooper());
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        // Other message codes are ignored; a fragment with no activity is detached, so it does not
        // reload.
        if (msg.what == EventCenter.EVENT_TAG && fragment.getActivity() != null) {
            fragment.loadTags();
        }
    }
}
