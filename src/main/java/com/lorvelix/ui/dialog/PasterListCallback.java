/*
 * Receives the network paster list and stamps it with the current time. It makes the list the
 * dialog's own, registers it with the store, caches it for PasterLoadTask's next run and refreshes
 * the grid. A null result leaves the current list untouched.
 */
package com.lorvelix.ui.dialog;

import com.lorvelix.common.anim.ComponentCache;
import com.lorvelix.components.common.network.UICallBack;
import com.lorvelix.network.http.data.result.PasterList;

class PasterListCallback extends UICallBack {
    final PasterDialog dialog;

    PasterListCallback(PasterDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onUICallBack(Object object) {
        onPasterListLoaded((PasterList) object);
    }

    public void onPasterListLoaded(PasterList list) {
        if (list != null) {
            list.time = System.currentTimeMillis();
            dialog.pasters = list.pasterList;
            // Passes true here, whereas PasterLoadTask passes false for a cached list.
            dialog.store.updatePasters(dialog.pasters, true);
            ComponentCache.getInstance().saveObject(list);
            dialog.adapter.notifyDataSetChanged();
        }
    }
}
