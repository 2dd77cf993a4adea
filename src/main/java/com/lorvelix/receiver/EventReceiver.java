/*
 * Registers itself in its constructor for screen-on, screen-off and system-dialog-close broadcasts
 * and turns each one into a call on a single listener, which either setter replaces. It stays
 * registered until unregister is called on the context it was built with.
 */
package com.lorvelix.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * Screen on/off and home-key events for a screen that reacts to them (a message that must not be
 * left open); registered when made, until unregister.
 */
public class EventReceiver extends BroadcastReceiver {

    public interface EventListener {
        void onScreenOn();

        void onScreenOff();

        void onHomePressed();
    }

    private final Context context;
    private EventListener listener;

    public EventReceiver(Context context) {
        this.context = context;
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        // Registration happens before any listener can be set, so broadcasts may arrive early;
        // onReceive drops them while the listener is null.
        context.registerReceiver(this, filter);
    }

    public void setEventListener(EventListener listener) {
        this.listener = listener;
    }

    public void setListener(EventListener listener) {
        this.listener = listener;
    }

    public void unregister() {
        context.unregisterReceiver(this);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (listener == null) {
            return;
        }
        String action = intent.getAction();
        if (Intent.ACTION_SCREEN_ON.equals(action)) {
            listener.onScreenOn();
        } else if (Intent.ACTION_SCREEN_OFF.equals(action)) {
            listener.onScreenOff();
        } else if (Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(action) && "homekey".equals(intent.getStringExtra("reason"))) {
            listener.onHomePressed();
        }
    }
}
