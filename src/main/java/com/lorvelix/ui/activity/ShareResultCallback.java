/*
 * Completes a share export. The progress dialog is hidden in both outcomes; a non-empty URL is
 * shown and offered in a share dialog, and an error shows a retry toast.
 */
package com.lorvelix.ui.activity;

import android.text.TextUtils;
import android.widget.Toast;

import com.lorvelix.ui.controller.FilterController;
import com.lorvelix.ui.dialog.ShareDialog;

class ShareResultCallback implements FilterController.ResultCallback {

    final UGCEditToolbarClickListener parent;

    ShareResultCallback(UGCEditToolbarClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess(String url) {
        parent.activity.dismissProgressDialog();
        // An empty or null URL is treated as neither success nor error, so nothing is shown.
        if (!TextUtils.isEmpty(url)) {
            parent.activity.showMessage(url);
            ShareDialog dialog = new ShareDialog(parent.activity);
            dialog.setShareUrl(url);
            dialog.show();
        }
    }

    @Override
    public void onError(String name) {
        parent.activity.dismissProgressDialog();
        Toast.makeText(parent.activity.getContext(), "请重试", Toast.LENGTH_LONG).show();
    }
}
