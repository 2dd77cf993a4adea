/*
 * Scrolls the list to the top over 3000 ms and clears viewReady, but only while the fragment is
 * attached; otherwise it does nothing.
 */
package com.lorvelix.ui.fragment;

class PlayScrollTopRunnable implements Runnable {
    final PlayFragment fragment;

    PlayScrollTopRunnable(PlayFragment playfragment) {
        super();
        fragment = playfragment;
    }

    @Override
    public void run() {
        if (fragment.isAdded()) {
            fragment.listView.smoothScrollToPositionFromTop(0, 0, 3000);
            fragment.viewReady = false;
        }
    }
}
