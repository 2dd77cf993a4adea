/*
 * Calls notifyDataSetChanged on the holder field of the given AlbumScanClickListener, so that
 * refresh can be run as a Runnable.
 */
package com.lorvelix.ui.adapter;

class NotifyDataSetRunnable implements Runnable {
    final AlbumScanClickListener target;

    NotifyDataSetRunnable(AlbumScanClickListener target) {
        this.target = target;
    }

    @Override
    public void run() {
        target.holder.notifyDataSetChanged();
    }
}
