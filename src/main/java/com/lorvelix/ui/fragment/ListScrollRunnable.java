/*
 * Scrolls MessageFragment's list to its first item when run.
 */
package com.lorvelix.ui.fragment;

class ListScrollRunnable implements Runnable {
    final MessageFragment fragment;

    ListScrollRunnable(MessageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.listView.setSelection(0);
    }
}
