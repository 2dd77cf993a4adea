package com.lorvelix.ui.tools;

/**
 * Remembers whether the video editor's average drawing speed has been logged in this run, so it
 * is logged once.
 */
public class FpsRecorder {

    private static FpsRecorder instance;
    private boolean reported;

    public static synchronized FpsRecorder getInstance() {
        if (instance == null) {
            instance = new FpsRecorder();
        }
        return instance;
    }

    public boolean isReported() {
        return reported;
    }

    public void markReported() {
        reported = true;
    }
}
