/*
 * Parses the response's string form as JSON and, when a results array exists, rebuilds the place
 * list as city, district, then each result's name.
 */
package com.lorvelix.ui.dialog;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class PoiSearchResultRunnable implements Runnable {
    final PoiSearchCallback callback;
    final Object response;

    PoiSearchResultRunnable(PoiSearchCallback callback, Object response) {
        this.callback = callback;
        this.response = response;
    }

    @Override
    public void run() {
        try {
            JSONObject jsonObject = NBSJSONObjectInstrumentation.init(response.toString());
            JSONArray jsonArray = jsonObject.optJSONArray("results");
            // Without a results array the list is kept; a parse error is printed and the list is
            // also kept. The adapter is notified in every case.
            if (jsonArray != null) {
                callback.dialog.poiList.clear();
                if (callback.dialog.city != null) {
                    callback.dialog.poiList.add(callback.dialog.city);
                }
                if (callback.dialog.district != null) {
                    callback.dialog.poiList.add(callback.dialog.district);
                }
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject obj = jsonArray.getJSONObject(i);
                    // optString yields "" for a result without a name, which shows as a blank row.
                    // For example, city "C", no district and results [{"name":"A"},{}] give ["C",
                    // "A", ""].
                    callback.dialog.poiList.add(obj.optString("name"));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        callback.dialog.adapter.notifyDataSetChanged();
    }
}
