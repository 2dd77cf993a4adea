/*
 * Runnable that scrolls BuddyFragment's list back to its first item with setSelection(0).
 */
package com.lorvelix.ui.fragment;

class ScrollToTopRunnable implements Runnable {

    final BuddyFragment fragment;

    ScrollToTopRunnable(BuddyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.listView.setSelection(0);
    }
}
