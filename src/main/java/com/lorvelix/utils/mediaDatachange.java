package com.lorvelix.utils;

import android.content.Context;
import android.database.ContentObserver;
import android.os.Handler;

/**
 * Watches the pictures on the device while a snap is shown: a new picture (a screenshot) is told
 * to the handler as message 272, the snap capture.
 */
public class mediaDatachange extends ContentObserver {

    private final Handler handler;

    public mediaDatachange(Context context, Handler handler) {
        super(handler);
        this.handler = handler;
    }

    @Override
    public void onChange(boolean selfChange) {
        super.onChange(selfChange);
        handler.sendEmptyMessage(272);
    }
}
