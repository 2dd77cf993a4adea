/*
 * Is registered as an observer by PoiSelectDialog when no city is cached; message code 4116
 * triggers a refresh, and every other code is ignored.
 */
package com.lorvelix.ui.dialog;

import android.os.Handler;
import android.os.Message;

class PoiDialogHandler extends Handler {
    final PoiSelectDialog dialog;

    PoiDialogHandler(PoiSelectDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 4116:
                dialog.refresh();
                break;
        }
    }
}
