/*
 * Handles one album page request. On success the page is merged by moment id into both the album
 * and grid lists on the UI thread. On success, failure or cancel, the load state is reset and both
 * scrollers' pull state is cleared.
 */
package com.lorvelix.ui.fragment.profile;

import com.lorvelix.callback.ResultCallback;
import com.lorvelix.entity.QdMoment;
import com.lorvelix.model.BitmapCache;
import com.lorvelix.model.CardStore;

import java.util.List;

/**
 * A page of the album from the server: newer moments go in front, older ones after those shown,
 * in the store of the profile; the album is then redrawn and the loading row hidden.
 */
class LoadCallback implements ResultCallback {
    final AlbumShowFragment fragment;
    /**
     * true for a load of newer moments, which go in at the front; false appends older ones.
     */
    final boolean latest;

    LoadCallback(AlbumShowFragment fragment, boolean latest) {
        this.fragment = fragment;
        this.latest = latest;
    }

    @Override
    public void onResp(Object result) {
        final List<QdMoment> list = (List<QdMoment>) result;
        fragment.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                CardStore store = fragment.isMyself ? BitmapCache.getInstance() : CardStore.getInstance();
                add(store.getAlbumMoments(), list);
                add(store.getGridMoments(), list);
                fragment.refreshData();
                done();
            }
        });
    }

    private void add(List<QdMoment> moments, List<QdMoment> page) {
        // at moves past each inserted moment, which keeps the page's order: page [A,B] with latest
        // true into [C] gives [A,B,C].
        int at = latest ? 0 : moments.size();
        for (QdMoment moment : page) {
            boolean known = false;
            for (QdMoment shown : moments) {
                // A moment whose id is already listed is skipped, so an overlapping page adds no
                // duplicates; null entries in the list are passed over.
                if (shown != null && shown.id == moment.id) {
                    known = true;
                    break;
                }
            }
            if (!known) {
                moments.add(at++, moment);
            }
        }
    }

    private void done() {
        // Resets the load state to 0 for the direction this callback was created for.
        fragment.setLoadState((byte) 0, latest);
        fragment.pageScroller.clearState();
        fragment.gridScroller.clearState();
    }

    @Override
    public void onError(Object error) {
        fragment.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                done();
            }
        });
    }

    @Override
    public void onCancel() {
        // A cancel runs the same reset as a failure and leaves the lists unchanged.
        onError(null);
    }
}
