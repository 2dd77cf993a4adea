/*
 * Receives the result of a ugc delete request for ImagePagerActivity, casts it to Boolean and
 * passes it to DeleteUgcResultTask on the UI thread.
 */
package com.lorvelix.ui.activity;

import com.lorvelix.components.common.network.UICallBack;

class DeleteUgcCallBack extends UICallBack {
    final ImagePagerActivity activity;

    DeleteUgcCallBack(ImagePagerActivity imagePagerActivity) {
        this.activity = imagePagerActivity;
    }

    @Override // com.lorvelix.components.common.network.UICallBack
    public void onUICallBack(Object result) {
        handleDeleteResult((Boolean) result);
    }

    /**
     * Can also be called directly with a Boolean; the result is always handled on the UI thread.
     */
    public void handleDeleteResult(Boolean result) {
        this.activity.runOnUiThread(new DeleteUgcResultTask(this, result));
    }
}
