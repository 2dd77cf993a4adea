/*
 * Routes clicks on the three BurnShareDialog buttons, and the action of the red button depends on
 * the dialog's current BurnState.
 */
package com.lorvelix.ui.dialog;

import android.view.View;

import com.lorvelix.qdapp.R;

class DialogButtonClickListener implements View.OnClickListener {
    final BurnShareDialog owner;

    DialogButtonClickListener(BurnShareDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // In Login it starts sharing, and in Finish it hands off to another app. In Failed it
            // retries the burn with the stored data and callbacks, then shows loading. Any other
            // state ignores the click.
            case R.id.btn_red:
                if (owner.state == BurnShareDialog.BurnState.Login) {
                    owner.startShare();
                } else if (owner.state == BurnShareDialog.BurnState.Finish) {
                    owner.shareToApp();
                } else if (owner.state == BurnShareDialog.BurnState.Failed) {
                    owner.startBurn(owner.burnData, owner.onSuccess, owner.onFailure);
                    owner.startLoading();
                }
                break;
            case R.id.btn_green:
                owner.saveToAlbum();
                break;
            case R.id.btn_close:
                owner.dismiss();
                break;
            default:
                break;
        }
    }
}
