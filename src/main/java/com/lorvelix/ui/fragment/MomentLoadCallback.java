/*
 * Response handler for a tab's first page. The moment list and adapter it fills are fixed when it
 * is made, and the update runs through the fragment's handler, so the list and adapter change
 * together on that thread.
 */
package com.lorvelix.ui.fragment;

import com.lorvelix.callback.ResultCallback;
import com.lorvelix.entity.QdMoment;
import com.lorvelix.ui.adapter.ActionGridAdapter;

import java.util.List;

/**
 * The first page of a tab: its moments replace the tab's list and the tab's cursor moves to the
 * last one.
 */
class MomentLoadCallback implements ResultCallback {
    final NewIssueFragment fragment;
    final List<QdMoment> moments;
    final int tabIndex;
    final ActionGridAdapter adapter;

    MomentLoadCallback(NewIssueFragment fragment, List<QdMoment> moments, int tabIndex, ActionGridAdapter adapter) {
        this.fragment = fragment;
        this.moments = moments;
        this.tabIndex = tabIndex;
        this.adapter = adapter;
    }

    @Override
    public void onResp(Object result) {
        final List<QdMoment> list = (List<QdMoment>) result;
        fragment.handler.post(new Runnable() {
            @Override
            public void run() {
                moments.clear();
                moments.addAll(list);
                // An empty page resets the cursor to 0; a page with ids 30, 25, 20 leaves it at
                // 20.
                setLastId(fragment, tabIndex, list.isEmpty() ? 0 : list.get(list.size() - 1).id);
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onError(Object error) {
    }

    @Override
    public void onCancel() {
    }

    /**
     * The paging cursor of the tab (0 to 2).
     */
    static void setLastId(NewIssueFragment fragment, int tab, long id) {
        // Any tab other than 0 or 1 writes lastIdThree.
        if (tab == 0) {
            fragment.lastIdOne = id;
        } else if (tab == 1) {
            fragment.lastIdTwo = id;
        } else {
            fragment.lastIdThree = id;
        }
    }
}
