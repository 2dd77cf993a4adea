/*
 * When run, smoothly scrolls the play fragment's list back to its first row.
 */
package com.lorvelix.ui.fragment;

class PlayScrollRunnable implements Runnable {
    final PlayFragment fragment;

    PlayScrollRunnable(PlayFragment playfragment) {
        super();
        fragment = playfragment;
    }

    @Override
    public void run() {
        fragment.listView.smoothScrollToPosition(0);
    }
}
