/*
 * When run, jumps the cover fragment's list straight to position zero without a smooth scroll.
 */
package com.lorvelix.story.ui.fragment;

class ScrollToTopRunnable implements Runnable {
    final StoryCoverFragment fragment;

    ScrollToTopRunnable(StoryCoverFragment story) {
        fragment = story;
    }

    @Override
    public void run() {
        fragment.recyclerView.scrollToPosition(0);
    }
}
