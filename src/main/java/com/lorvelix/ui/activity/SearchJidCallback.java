/*
 * Receives the outcome of a jid search and posts a matching runnable to the UI thread for each of
 * response, error and cancel. The query is kept so the result and error runnables can save it to
 * the search history.
 */
package com.lorvelix.ui.activity;

import com.lorvelix.callback.ResultCallback;

class SearchJidCallback implements ResultCallback {
    final SearchJidActivity activity;
    final String query;

    SearchJidCallback(final SearchJidActivity activity, final String query) {
        this.activity = activity;
        this.query = query;
    }

    @Override
    public void onResp(final Object o) {
        activity.postRunOnUiThread(new SearchJidResultRunnable(this, o));
    }

    @Override
    public void onError(final Object o) {
        activity.postRunOnUiThread(new SearchJidErrorRunnable(this));
    }

    @Override
    public void onCancel() {
        activity.postRunOnUiThread(new SearchJidCancelRunnable(this));
    }
}
