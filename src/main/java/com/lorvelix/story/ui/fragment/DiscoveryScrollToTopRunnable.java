/*
 * Run later, it jumps the discovery fragment's RecyclerView straight to position 0 without a
 * smooth scroll.
 */
package com.lorvelix.story.ui.fragment;

class DiscoveryScrollToTopRunnable implements Runnable {
    final StoryDiscoveryFragment fragment;

    DiscoveryScrollToTopRunnable(StoryDiscoveryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.recyclerView.scrollToPosition(0);
    }
}
