/*
 * On a failed search, shows the error tip and closes the progress dialog, and still records the
 * query in the history and refreshes the list, so failed queries appear there too.
 */
package com.lorvelix.ui.activity;

import com.lorvelix.qdapp.R;

class SearchJidErrorRunnable implements Runnable {
    final SearchJidCallback callback;

    SearchJidErrorRunnable(final SearchJidCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.activity.showTipDialog(R.string.buddy_search_erro_title, R.string.buddy_search_erro_content, false);
        callback.activity.dismissProgressDialog();
        callback.activity.saveHistory(callback.query);
        callback.activity.refreshHistory();
    }
}
