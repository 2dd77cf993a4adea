/*
 * Scrolls MeFragment's RecyclerView back to position 0 when run.
 */
package com.lorvelix.ui.fragment;

class MeScrollToTopRunnable implements Runnable {
    final MeFragment fragment;

    MeScrollToTopRunnable(MeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.recyclerView.scrollToPosition(0);
    }
}
