/*
 * Forwards any click on its view to EntranceActivity.onEnterClick, whichever view was clicked.
 */
package com.lorvelix.ui.activity;

import android.view.View;

class EntranceClickListener implements View.OnClickListener {
    final EntranceActivity activity;

    EntranceClickListener(EntranceActivity activity) { this.activity = activity; }

    @Override
    public void onClick(View v) {
        activity.onEnterClick();
    }
}
