/*
 * Handles a choice in the menu popup for one gif from the search results. Row 0 saves the gif, row
 * 1 deletes it, and any other row does nothing.
 */
package com.lorvelix.ui.activity;

import android.view.View;
import android.widget.AdapterView;

import com.lorvelix.model.gif.QdGif;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class GifSearchPopupItemListener implements AdapterView.OnItemClickListener {
    final GifSearchResultActivity activity;
    final QdGif gif;

    GifSearchPopupItemListener(GifSearchResultActivity activity, QdGif gif) {
        this.activity = activity;
        this.gif = gif;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int i, long id) {
        NBSEventTraceEngine.onItemClickEnter(view, i, this);
        switch (i) {
            case 0:
                activity.saveGif(gif);
                break;
            case 1:
                activity.deleteGif(gif);
                break;
        }
        // Dismissal sits outside the switch, so every row, even an unmatched one, closes the menu.
        activity.menuPopup.dismiss();
        NBSEventTraceEngine.onItemClickExit();
    }
}
