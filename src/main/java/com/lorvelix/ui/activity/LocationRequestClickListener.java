/*
 * Starts a location lookup on click: shows a progress dialog, then initializes and requests a
 * location from the shared LocationCache singleton.
 */
package com.lorvelix.ui.activity;

import android.view.View;

import com.lorvelix.group.LocationCache;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class LocationRequestClickListener implements View.OnClickListener {

    final EditInfoListActivity activity;

    LocationRequestClickListener(EditInfoListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        activity.showProgressDialog("正在定位");
        // initLocation runs before requestLocation on every click, so the cache is set up before
        // each request; the location arrives later, not from this method.
        LocationCache.getInstance().initLocation();
        LocationCache.getInstance().requestLocation();
        NBSEventTraceEngine.onClickEventExit();
    }
}
