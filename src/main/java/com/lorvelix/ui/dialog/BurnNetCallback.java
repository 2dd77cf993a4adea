/*
 * Network callback for a burn request that stores the returned share URL on the BurnData and
 * reports success or failure to the BurnRequest.
 */
package com.lorvelix.ui.dialog;

import com.lorvelix.components.common.network.NetCallback;
import com.lorvelix.components.common.network.data.BurnResult;
import com.lorvelix.entity.BurnData;

class BurnNetCallback implements NetCallback<BurnResult, String> {
    final BurnShareDialog.BurnRequest owner;
    final BurnData data;

    BurnNetCallback(BurnShareDialog.BurnRequest owner, BurnData data) {
        this.owner = owner;
        this.data = data;
    }

    @Override
    public void onSuccess(BurnResult burnResult) {
        onBurnResult(burnResult);
    }

    @Override
    public void onFailed(String errorMsg) {
        onBurnFailed(errorMsg);
    }

    public void onBurnResult(BurnResult result) {
        // A null result counts as failure even though onSuccess was called, and both failure paths
        // pass the same fixed message instead of the server's error text.
        if (result != null) {
            // The URL is stored before finish runs, so the owner can read it once it learns of the
            // success.
            data.url = result.shareUrl;
            owner.finish(true, null);
        } else {
            owner.finish(false, "GetBurnTask failed!");
        }
    }

    public void onBurnFailed(String error) {
        owner.finish(false, "GetBurnTask failed!");
    }
}
