package com.lorvelix.ui.view;

import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * Turns touches on a shutter button into events: 1 on press; LONG_PRESS (2) once the press is
 * held; 3 when a held press slides off the button; on release LONG_PRESS_UP (4) over the button or
 * LONG_PRESS_CANCEL (5) off it after a long press, or 6 (a tap) before one; IDLE (0) when the touch
 * is taken away before a long press.
 */
public abstract class UGCGestureListener implements View.OnTouchListener {

    public static final byte IDLE = 0;
    public static final byte LONG_PRESS = 2;
    public static final byte LONG_PRESS_UP = 4;
    public static final byte LONG_PRESS_CANCEL = 5;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean longPressed;
    private boolean outside;

    private final Runnable longPressRunnable = new Runnable() {
        @Override
        public void run() {
            longPressed = true;
            onEvent(LONG_PRESS);
        }
    };

    public abstract void onEvent(byte event);

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                longPressed = false;
                outside = false;
                onEvent((byte) 1);
                handler.postDelayed(longPressRunnable, ViewConfiguration.getLongPressTimeout());
                return true;
            case MotionEvent.ACTION_MOVE:
                boolean out = event.getX() < 0 || event.getY() < 0 || event.getX() > v.getWidth()
                        || event.getY() > v.getHeight();
                if (longPressed && out && !outside) {
                    onEvent((byte) 3);
                }
                outside = out;
                return true;
            case MotionEvent.ACTION_UP:
                handler.removeCallbacks(longPressRunnable);
                if (longPressed) {
                    onEvent(outside ? LONG_PRESS_CANCEL : LONG_PRESS_UP);
                } else {
                    onEvent((byte) 6);
                }
                longPressed = false;
                return true;
            case MotionEvent.ACTION_CANCEL:
                handler.removeCallbacks(longPressRunnable);
                onEvent(longPressed ? LONG_PRESS_CANCEL : IDLE);
                longPressed = false;
                return true;
            default:
                return false;
        }
    }
}
