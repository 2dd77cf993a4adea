/*
 * Turns a tap in the share grid into a share. It looks up the target by position, starts the share
 * and then dismisses the sheet. The separate loading dialog shown by shareByOperation is not
 * closed by this dismiss.
 */
package com.lorvelix.ui.dialog;

import android.view.View;
import android.widget.AdapterView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class ShareItemClickListener implements AdapterView.OnItemClickListener {
    final ShareDialog shareDialog;
    ShareItemClickListener(ShareDialog dialog){
        this.shareDialog = dialog;
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NBSEventTraceEngine.onItemClickEnter(view, position, this);
        ShareDialog.ShareTarget target =  shareDialog.adapter.getTarget(position);
            shareDialog.shareTo(target);
            shareDialog.dismiss();
        NBSEventTraceEngine.onItemClickExit();
    }
}
