/*
 * Posts any non-null nearby-search response to the list view for parsing on the UI thread. Errors,
 * cancels and null responses leave the list as it is.
 */
package com.lorvelix.ui.dialog;

import com.lorvelix.callback.ResultCallback;

class PoiSearchCallback implements ResultCallback {
    final PoiSelectDialog dialog;

    PoiSearchCallback(PoiSelectDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onResp(final Object response) {
        if (response != null) {
            dialog.listView.post(new PoiSearchResultRunnable(this, response));
        }
    }

    @Override
    public void onError(Object response) {
    }

    @Override
    public void onCancel() {
    }
}
