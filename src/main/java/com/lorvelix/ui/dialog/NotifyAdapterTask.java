/*
 * Refreshes the paster grid; PasterLoadCallable posts it to the grid view so notifyDataSetChanged
 * runs on the UI thread.
 */
package com.lorvelix.ui.dialog;

class NotifyAdapterTask implements Runnable {
    final PasterLoadCallable callable;

    NotifyAdapterTask(PasterLoadCallable callable) {
        this.callable = callable;
    }

    @Override
    public void run() {
        callable.dialog.adapter.notifyDataSetChanged();
    }
}
