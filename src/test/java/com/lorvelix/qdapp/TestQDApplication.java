/*
 * Tracks the activities created in the test application through lifecycle callbacks, and after
 * each test takes the ones not yet destroyed through pause, stop and destroy. That stops their
 * listeners from running into the next test. afterTest is reached through the
 * TestLifecycleApplication hooks Robolectric calls; closeScreens can also be called directly.
 */
package com.lorvelix.qdapp;

import android.app.Activity;
import android.app.Instrumentation;
import android.os.Bundle;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.TestLifecycleApplication;
import org.robolectric.shadows.ShadowInstrumentation;

/**
 * The app as the tests run it: after each test the screens it left open are closed, as a user
 * leaves them, so none of them hears the next test's account or database.
 */
public class TestQDApplication extends QDApplication implements TestLifecycleApplication {
    /**
     * Added on creation and removed on destruction, so it holds the activities not yet destroyed,
     * oldest first.
     */
    private final List<Activity> open = new ArrayList<Activity>();

    @Override
    public void onCreate() {
        super.onCreate();
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            public void onActivityCreated(Activity activity, Bundle state) { open.add(activity); }
            public void onActivityDestroyed(Activity activity) { open.remove(activity); }
            public void onActivityStarted(Activity activity) { }
            public void onActivityResumed(Activity activity) { }
            public void onActivityPaused(Activity activity) { }
            public void onActivityStopped(Activity activity) { }
            public void onActivitySaveInstanceState(Activity activity, Bundle state) { }
        });
    }

    @Override
    public void beforeTest(Method method) {
    }

    @Override
    public void prepareTest(Object test) {
    }

    @Override
    public void afterTest(Method method) {
        closeScreens();
    }

    /** Closes the screens left open, as logging out does. */
    public void closeScreens() {
        Instrumentation instrumentation = ShadowInstrumentation.getInstrumentation();
        // Walks newest to oldest, so screens opened on top are torn down before the ones beneath
        // them.
        for (int i = open.size() - 1; i >= 0; i--) {
            Activity activity = open.get(i);
            try {
                // Removes the decor view only while it is still attached, since the window manager
                // rejects removing a view it does not hold.
                if (activity.getWindow().getDecorView().isAttachedToWindow()) {
                    activity.getWindowManager().removeViewImmediate(activity.getWindow().getDecorView());
                }
                instrumentation.callActivityOnPause(activity);
                instrumentation.callActivityOnStop(activity);
                instrumentation.callActivityOnDestroy(activity);
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
        open.clear();
    }
}
