package com.lorvelix.ui.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.lorvelix.qdapp.ServerUrls;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import stubserver.StubServer;

/** Shared steps of the account tests: the stub servers, typing, and waiting for the next screen. */
class AccountScreens {

    static StubServer stub() {
        System.setProperty(ServerUrls.SETTING, StubServer.start());
        return StubServer.get();
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Runs the main looper until the activity starts another screen (or 20 s pass). */
    static Intent nextScreen(Activity a) throws InterruptedException {
        for (int i = 0; i < 400; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(a).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(50);
        }
        return null;
    }

    /** Runs the main looper for a while, for replies that show a dialog. */
    static void settle() throws InterruptedException {
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }
}
