package com.lorvelix.ui.fragment;

import com.lorvelix.db.model.DotaCache;
import com.lorvelix.ui.tools.UiThreadHelper;

/**
 * Reads my funny actions kept on the phone off the main thread and hands them to the custom tab
 * as its action list (request 0), so they show before the server's list arrives.
 */
class ArgumentLoadThread extends Thread {
    final FunnyCustomFragment owner;

    ArgumentLoadThread(FunnyCustomFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        final String kept = DotaCache.queryAll();
        if (kept == null) {
            return;
        }
        UiThreadHelper.post(new Runnable() {
            @Override
            public void run() {
                if (owner.isAdded()) {
                    owner.onSuccess(0, kept, null);
                }
            }
        });
    }
}
