/*
 * Drives AudioViewForMsg through two gestures on a bare voice button in a Robolectric activity.
 * Pressing and releasing in place must hand the callback a path to a file that exists. Pressing,
 * dragging to 50 px above the button and releasing must hand it nothing. The test relies on
 * AudioViewForMsg reacting to the view with id voice_img inside the layout it is given.
 */
package com.lorvelix.ui.view;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.lorvelix.qdapp.R;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Holding the voice button records; releasing sends the file, releasing above the button drops it. */
@RunWith(RobolectricTestRunner.class)
public class HoldToTalkTest {

    @Test
    public void releaseSendsAndSlideUpCancels() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout layout = new FrameLayout(activity);
        View voice = new View(activity);
        voice.setId(R.id.voice_img);
        layout.addView(voice);
        activity.setContentView(layout);
        // A one-element array, so the anonymous callback can write back the path it receives.
        final String[] sent = new String[1];
        AudioViewForMsg audio = new AudioViewForMsg(activity, layout);
        audio.setAudioCallBack(new IAudioCallBack() {
            public void handleSendAudio(String path) { sent[0] = path; }
        });
        press(voice, MotionEvent.ACTION_DOWN, 10);
        press(voice, MotionEvent.ACTION_UP, 10);
        assertTrue(new File(sent[0]).exists());
        // Cleared so that the later null check proves the second gesture sent nothing, rather than
        // still seeing the first path.
        sent[0] = null;
        press(voice, MotionEvent.ACTION_DOWN, 10);
        press(voice, MotionEvent.ACTION_MOVE, -50);
        press(voice, MotionEvent.ACTION_UP, -50);
        assertNull(sent[0]);
    }

    private static void press(View v, int action, float y) {
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 10, y, 0));
        // Runs the main looper's queued work after each event, so anything the view posts on one
        // event happens before the next event arrives.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
