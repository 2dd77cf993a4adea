/*
 * Commits a tag change the server has confirmed.
 */
package com.lorvelix.ui.activity;

class ViewToggleSuccessRunnable implements Runnable {

    final ViewToggleResultCallback callback;

    ViewToggleSuccessRunnable(ViewToggleResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.activity.dismissProgressDialog();
        if (callback.remove) {
            callback.activity.tagContainer.removeView(callback.view);
        } else {
            // Inserting at childCount minus one places the new tag just before the last child:
            // with 3 children it lands at index 2 and the last child stays last.
            callback.activity.tagContainer.addView(callback.view, callback.activity.tagContainer.getChildCount() - 1);
        }
        // pendingTags replaces tags only here, so an error or cancel leaves tags as it was.
        callback.activity.tags = callback.activity.pendingTags;
    }
}
