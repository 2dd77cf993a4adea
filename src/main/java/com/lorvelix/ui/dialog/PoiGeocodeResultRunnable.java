/*
 * Puts the reverse-geocoded city and district at the top of the place list, replacing earlier
 * values, then tells the adapter to redraw.
 */
package com.lorvelix.ui.dialog;

import android.text.TextUtils;

import org.json.JSONObject;

class PoiGeocodeResultRunnable implements Runnable {
    final PoiGeocodeCallback parent;
    final JSONObject json;

    PoiGeocodeResultRunnable(PoiGeocodeCallback parent, JSONObject json) {
        this.parent = parent;
        this.json = json;
    }

    @Override
    public void run() {
        JSONObject result = json.optJSONObject("result");
        JSONObject addressComponent = result.optJSONObject("addressComponent");
        String city = addressComponent.optString("city");
        String district = addressComponent.optString("district");

        // The district is inserted at index 0 before the city, so the city ends up above it. For
        // example, ["A"] with district "D" and city "C市" becomes ["C", "D", "A"].
        if (!TextUtils.isEmpty(district)) {
            if (parent.dialog.district != null) {
                // remove(Object) drops the first entry equal to the old value, so a search result
                // with the same text could be removed instead.
                parent.dialog.poiList.remove(parent.dialog.district);
            }
            parent.dialog.district = district;
            parent.dialog.poiList.add(0, parent.dialog.district);
        }

        if (!TextUtils.isEmpty(city)) {
            // Removes every 市 character, the same way the constructor treats the cached city.
            city = city.replace("市", "");
            if (parent.dialog.city != null) {
                parent.dialog.poiList.remove(parent.dialog.city);
            }
            parent.dialog.city = city;
            parent.dialog.poiList.add(0, parent.dialog.city);
        }

        parent.dialog.adapter.notifyDataSetChanged();
    }
}
