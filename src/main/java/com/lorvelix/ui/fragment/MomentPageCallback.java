/*
 * Response handler for pull-to-refresh and further pages. It picks the tab's list and adapter when
 * the reply arrives, merges the page according to the cursor it was sent with, and ends the
 * refresh indicator on success, error and cancel alike.
 */
package com.lorvelix.ui.fragment;

import com.lorvelix.callback.ResultCallback;
import com.lorvelix.entity.QdMoment;
import com.lorvelix.ui.adapter.ActionGridAdapter;

import java.util.List;

/**
 * A page of the current tab pulled in: from cursor 0 it replaces the tab's moments, else it is
 * added after them; the pull list's refresh ends either way.
 */
class MomentPageCallback implements ResultCallback {
    final NewIssueFragment fragment;
    final long current;
    final int mode;

    MomentPageCallback(NewIssueFragment fragment, long current) {
        this.fragment = fragment;
        this.current = current;
        // The tab is captured when the request starts, so switching tabs before the reply still
        // fills the tab that asked.
        this.mode = fragment.currentMode;
    }

    @Override
    public void onResp(Object result) {
        final List<QdMoment> list = (List<QdMoment>) result;
        fragment.handler.post(new Runnable() {
            @Override
            public void run() {
                int tab = mode;
                // Mode 1 picks the second tab and mode 2 the third; any other value picks the
                // first.
                List<QdMoment> moments = tab == 1 ? fragment.momentsTwo : tab == 2 ? fragment.momentsThree : fragment.momentsOne;
                ActionGridAdapter adapter = tab == 1 ? fragment.adapterTwo : tab == 2 ? fragment.adapterThree : fragment.adapterOne;
                if (current == 0) {
                    moments.clear();
                }
                moments.addAll(list);
                // An empty page leaves the cursor where it was, so the next request starts from
                // the same point.
                if (!list.isEmpty()) {
                    MomentLoadCallback.setLastId(fragment, tab, list.get(list.size() - 1).id);
                }
                adapter.notifyDataSetChanged();
                fragment.pullListView.onRefreshComplete();
            }
        });
    }

    @Override
    public void onError(Object error) {
        fragment.handler.post(new Runnable() {
            @Override
            public void run() {
                fragment.pullListView.onRefreshComplete();
            }
        });
    }

    @Override
    public void onCancel() {
        // A cancel is handled as an error, so the refresh indicator still stops.
        onError(null);
    }
}
