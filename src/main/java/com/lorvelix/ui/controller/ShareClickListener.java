/*
 * Share button handler for the filter menu. If AppInstallChecker.isWechatInstalled returns false,
 * it only shows a long toast asking the user to install that app. Otherwise it shows a loading
 * dialog and asks ShareManager to build the share template from the anchor view's root view at
 * full screen width. ShareCallbackHandler later closes that dialog and shares the image or reports
 * the failure.
 */
package com.lorvelix.ui.controller;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.lorvelix.group.ShareManager;
import com.lorvelix.ui.tools.AppInstallChecker;
import com.lorvelix.ui.view.QdProgressDialog;
import com.lorvelix.utils.DensityUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class ShareClickListener implements View.OnClickListener {
    final CameraFilterMenu owner;

    ShareClickListener(CameraFilterMenu cameraFilterMenu) {
        this.owner = cameraFilterMenu;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        if (AppInstallChecker.isWechatInstalled()) {
            // The dialog must be stored in the menu before loadTemplate runs, because
            // ShareCallbackHandler reads owner.dialog to dismiss it.
            this.owner.dialog = QdProgressDialog.createLoadingDialog(this.owner.getContext2(), "请稍候");
            this.owner.dialog.show();
            ShareManager.getInstance().loadTemplate(this.owner.getContext2(), (ViewGroup) this.owner.anchorView.getRootView(), DensityUtils.getScreenWidth(this.owner.getContext2()), new ShareCallbackHandler(this));
        } else {
            Toast.makeText(this.owner.getContext2(), "请安装微信", Toast.LENGTH_LONG).show();
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
