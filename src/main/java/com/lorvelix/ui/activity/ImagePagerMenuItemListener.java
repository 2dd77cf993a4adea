/*
 * Runs the action chosen in the image viewer's menu popup, with the row-to-action map depending on
 * page.from. When from is 5, the four rows are save, handleAction(0), delete and QR handling.
 * Otherwise there are three rows, gated by isMySelf. The QR row acts only when a decoded zxing
 * Result is present: it passes the result's text to handleQrcode, notifies the money handler and
 * finishes the activity. The popup is dismissed after any row.
 */
package com.lorvelix.ui.activity;

import android.view.View;
import android.widget.AdapterView;

import com.lorvelix.data.ProtocolHandlers;
import com.lorvelix.entity.FinalPage;
import com.google.zxing.Result;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class ImagePagerMenuItemListener implements AdapterView.OnItemClickListener {
    final ImagePagerActivity activity;
    final FinalPage page;
    final Result result;

    ImagePagerMenuItemListener(ImagePagerActivity activity, FinalPage page, Result result) {
        this.activity = activity;
        this.page = page;
        this.result = result;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NBSEventTraceEngine.onItemClickEnter(view, position, this);
        if (page.from == 5) {
            switch (position) {
                case 0:
                    activity.saveImage();
                    break;
                case 1:
                    activity.handleAction(0);
                    break;
                case 2:
                    activity.deleteImage();
                    break;
                case 3:
                    // Without a decoded result, the QR row does nothing but the popup still
                    // closes.
                    if (result != null) {
                        activity.handleQrcode(true, result.toString());
                        ProtocolHandlers.getInstance().moneyHandler.sendNotify();
                        activity.finish();
                    }
                    break;
            }
        } else {
            switch (position) {
                case 0:
                    // For other sources, row 0 calls handleAction(0) only when isMySelf is
                    // nonzero.
                    if (page.isMySelf != 0) {
                        activity.handleAction(0);
                    } else if (page.from != 2 && page.from == 1) {

                    }
                    break;
                case 1:
                    // Row 1 deletes when isMySelf is nonzero, otherwise calls handleAction(0) when
                    // from is 1 or 2. For example, isMySelf 0 with from 3 does nothing.
                    if (page.isMySelf != 0) {
                        activity.deleteImage();
                    } else if (page.from == 2 || page.from == 1) {
                        activity.handleAction(0);
                    }
                    break;
                case 2:
                    if (result != null) {
                        activity.handleQrcode(true, result.toString());
                        ProtocolHandlers.getInstance().moneyHandler.sendNotify();
                        activity.finish();
                    }
                    break;
            }
        }
        activity.menuPopup.dismiss();
        NBSEventTraceEngine.onItemClickExit();
    }
}
