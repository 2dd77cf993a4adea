package com.lorvelix.ui.fragment;

/**
 * Jumps the list to its first item without animation.
 */
class ScrollToTopRunnable2 implements Runnable {
    final MeFragment fragment;

    ScrollToTopRunnable2(MeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.recyclerView.scrollToPosition(0);
    }
}
