/*
 * On a cancelled search, only closes the progress dialog; unlike error and result, it does not
 * save the query.
 */
package com.lorvelix.ui.activity;

class SearchJidCancelRunnable implements Runnable {
    final SearchJidCallback callback;

    SearchJidCancelRunnable(final SearchJidCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.activity.dismissProgressDialog();
    }
}
