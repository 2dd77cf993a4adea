/*
 * Feeds raw touch events straight to a UGCGestureListener and collects each reported event byte as
 * decimal digits. A quick tap must report 1 then 6. A press held across one second of main-looper
 * time must report 1, 2, then 4.
 */
package com.lorvelix.ui.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** On the shutter, a tap takes a picture (6) and a held press records until released (2, then 4). */
@RunWith(RobolectricTestRunner.class)
public class ShutterGestureTest {

    @Test
    public void tapAndHold() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View shutter = new View(activity);
        // Gives the view a 100 by 100 px size, so the touch at (50, 50) lies inside it.
        shutter.layout(0, 0, 100, 100);
        final StringBuilder events = new StringBuilder();
        UGCGestureListener listener = new UGCGestureListener() {
            @Override
            public void onEvent(byte event) {
                // Appending a byte adds its decimal text, so events 1 and 6 build the string "16".
                events.append(event);
            }
        };
        listener.onTouch(shutter, MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 50, 50, 0));
        listener.onTouch(shutter, MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 50, 50, 0));
        assertEquals("16", events.toString());
        events.setLength(0);
        listener.onTouch(shutter, MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 50, 50, 0));
        // Advances the main looper's clock by one second between down and up. The first pair of
        // events is sent with no time passing, so this elapsed time alone turns the tap into a
        // hold.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        listener.onTouch(shutter, MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 50, 50, 0));
        assertEquals("124", events.toString());
    }
}
