/*
 * Receives reverse-geocode results for PoiSelectDialog. The done path and the error path both
 * parse the body, and only a JSON body whose status is 0 is posted to the list view, so the list
 * changes on the UI thread.
 */
package com.lorvelix.ui.dialog;

import com.lorvelix.listener.NetworkListener;
import com.lorvelix.network.http.data.BaseRequest;

import org.json.JSONObject;

class PoiGeocodeCallback implements NetworkListener {
    final PoiSelectDialog dialog;

    PoiGeocodeCallback(PoiSelectDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onRequestError(BaseRequest baseRequest) {
        handleResponse(baseRequest);
    }

    private void handleResponse(BaseRequest baseRequest) {
        JSONObject response = baseRequest.getJsonData();
        if (response != null && response.optInt("status") == 0) {
            dialog.listView.post(new PoiGeocodeResultRunnable(this, response));
        }
    }

    @Override
    public void onRequestDone(BaseRequest baseRequest) {
        handleResponse(baseRequest);
    }
}
