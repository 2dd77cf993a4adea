/*
 * Runs the action chosen in a two-row image viewer popup. Row 0 calls handleAction(2), row 1
 * deletes the image only when isMySelf is nonzero, and the popup is dismissed in every case.
 */
package com.lorvelix.ui.activity;

import android.view.View;
import android.widget.AdapterView;

import com.lorvelix.entity.FinalPage;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class ImagePagerSimpleItemListener implements AdapterView.OnItemClickListener {
    final ImagePagerActivity activity;
    final FinalPage page;

    ImagePagerSimpleItemListener(ImagePagerActivity activity, FinalPage page) {
        this.activity = activity;
        this.page = page;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NBSEventTraceEngine.onItemClickEnter(view, position, this);
        switch (position) {
            case 0:
                activity.handleAction(2);
                break;
            case 1:
                // With isMySelf 0, row 1 only closes the popup.
                if (page.isMySelf != 0) {
                    activity.deleteImage();
                }
                break;
        }
        activity.menuPopup.dismiss();
        NBSEventTraceEngine.onItemClickExit();
    }
}
