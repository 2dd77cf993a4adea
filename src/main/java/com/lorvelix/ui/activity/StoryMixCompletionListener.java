/*
 * Completion handler that StoryMixCallback passes to a_2.a, holding both the input path and the
 * target path.
 */
package com.lorvelix.ui.activity;

import java.io.File;

class StoryMixCompletionListener implements org.wysaid.f.a_2.a_3 {
    final StoryMixCallback parent;
    final String path;
    final String mixedPath;

    StoryMixCompletionListener(StoryMixCallback parent, String path, String mixedPath) {
        this.parent = parent;
        this.path = path;
        this.mixedPath = mixedPath;
    }

    @Override
    public void onCompletion(int errorCode) {
        // A non-negative errorCode counts as success and sends the target path to
        // SendStoryActivity through StoryMixDoneRunnable. A negative code goes to
        // StoryMixCallback.onError, which shows the failure toast.
        if(errorCode >= 0) {
            // The unmixed file is deleted once the mix has succeeded.
            new File(path).delete();
            parent.parent.activity.runOnUiThread(new StoryMixDoneRunnable(this));
        } else {
            parent.onError("");
        }
    }
}
