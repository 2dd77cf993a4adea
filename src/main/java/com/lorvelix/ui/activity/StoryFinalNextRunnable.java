/*
 * Posted step that moves the fragment to its next story, unless the fragment is paused or no
 * longer added when the runnable fires.
 */
package com.lorvelix.ui.activity;

import com.lorvelix.utils.Logger;

class StoryFinalNextRunnable implements Runnable {
    final StoryFinalFragment fragment;

    StoryFinalNextRunnable(StoryFinalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        Logger.debug(StoryFinalFragment.TAG, "Runnable : NEXT");
        if (!fragment.paused && fragment.isAdded())
            fragment.next();
    }
}
