/*
 * Posted to the grid to rebuild the adapter's item list and the index column; it does nothing
 * until the adapter exists.
 */
package com.lorvelix.ui.dialog;

class NotifyDataRunnable implements Runnable{
    final UgcSelectTagDialog dialog;

    NotifyDataRunnable(UgcSelectTagDialog dialog){
        this.dialog =dialog;
    }

    @Override
    public void run() {
        if(dialog.adapter != null){
            dialog.adapter.notifyDataSetChanged();
            dialog.refreshIndexViews();
        }
    }
}
