/*
 * Parses the response text as JSON into GetThemesRes and clears the old themes list. It then
 * points the activity at the parsed list and sends message 2, so GifAddLabelHandler refreshes the
 * themes on its own thread. Errors and cancellation are ignored.
 */
package com.lorvelix.ui.activity;

import com.lorvelix.callback.ResultCallback;
import com.lorvelix.model.gif.GetThemesRes;
import com.google.gson.Gson;

class GifThemesListener implements ResultCallback {
    final GifAddLabelActivity activity;

    GifThemesListener(GifAddLabelActivity activity) { this.activity = activity; }

    public void onResp(Object response) {
        System.out.println(response.toString());
        Gson gson = new Gson();
        GetThemesRes res = gson.fromJson(response.toString(), GetThemesRes.class);
        activity.themes.clear();
        activity.themes = res.themes;
        activity.handler.sendEmptyMessage(2);
    }

    public void onError(Object response) {

    }

    public void onCancel() {

    }
}
