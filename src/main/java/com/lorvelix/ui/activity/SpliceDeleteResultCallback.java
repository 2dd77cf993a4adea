package com.lorvelix.ui.activity;

import com.lorvelix.components.common.network.UICallBack;

/**
 * UI callback for a splice delete result.
 * Dismisses the progress dialog and removes the adapter item at the given position on success.
 */
class SpliceDeleteResultCallback extends UICallBack {

    final StorySpliceListActivity activity;
    final int position;

    SpliceDeleteResultCallback(StorySpliceListActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onUICallBack(Object obj) {
        applyDeleteResult((Boolean) obj);
    }

    public void applyDeleteResult(Boolean success) {
        // The progress dialog is dismissed for every result, including null or false.
        activity.dismissProgressDialog();
        // Only an explicit true removes the item; null or false leaves the list unchanged.
        if (success != null && success.booleanValue()) {
            activity.adapter.removeItem(position);
        }
    }
}
