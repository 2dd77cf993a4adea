/*
 * Runs the action chosen in the image viewer's "more" popup, where row meanings shift with
 * isMySelf. Row 0 always calls handleAction(0). With isMySelf nonzero, row 1 deletes and row 2
 * handles the QR code; with isMySelf 0, row 1 handles the QR code. QR handling needs a non-null
 * Result and ends by finishing the activity.
 */
package com.lorvelix.ui.activity;

import android.view.View;
import android.widget.AdapterView;

import com.lorvelix.data.ProtocolHandlers;
import com.lorvelix.entity.FinalPage;
import com.google.zxing.Result;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class ImagePagerMoreItemListener implements AdapterView.OnItemClickListener {
    final ImagePagerActivity activity;
    final FinalPage page;
    final Result result;

    ImagePagerMoreItemListener(ImagePagerActivity activity, FinalPage page, Result result) {
        this.activity = activity;
        this.page = page;
        this.result = result;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NBSEventTraceEngine.onItemClickEnter(view, position, this);
        switch (position) {
            case 0:
                activity.handleAction(0);
                break;
            case 1:
                if (page.isMySelf != 0) {
                    activity.deleteImage();
                } else {
                    if (result != null) {
                        activity.handleQrcode(true, result.toString());
                        ProtocolHandlers.getInstance().moneyHandler.sendNotify();
                        activity.finish();
                    }
                }
                break;
            case 2:
                // With isMySelf 0 this row does nothing even if a result exists, since that case
                // is handled on row 1.
                if (result != null && page.isMySelf != 0) {
                    activity.handleQrcode(true, result.toString());
                    ProtocolHandlers.getInstance().moneyHandler.sendNotify();
                    activity.finish();
                }
                break;
        }
        activity.menuPopup.dismiss();
        NBSEventTraceEngine.onItemClickExit();
    }
}
