/*
 * Binds a nearby-school result to the list once the network layer delivers it through
 * onUICallBack.
 */
package com.lorvelix.ui.activity;

import android.view.View;

import com.lorvelix.components.common.network.UICallBack;
import com.lorvelix.network.http.data.result.SchoolResult;

class SchoolResultCallback extends UICallBack {

    final EditSchoolActivity activity;

    SchoolResultCallback(EditSchoolActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUICallBack(Object data) {
        bindResult((SchoolResult) data);
    }

    public void bindResult(final SchoolResult data) {
        activity.listView.setVisibility(View.VISIBLE);
        activity.footerView.setVisibility(View.VISIBLE);
        // The list and footer become visible before this check, so a null result or list still
        // shows them, just with no new rows.
        if (data == null || data.list == null)
            return;
        // New schools are appended to those already loaded; nothing here clears the list first.
        activity.schools.addAll(data.list);
        activity.adapter.notifyDataSetChanged();
    }
}
