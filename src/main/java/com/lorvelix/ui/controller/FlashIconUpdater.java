/*
 * Posted to the settings view by FlashSettingController.setFlashMode so that the flash button's
 * top drawable matches flashMode once the view exists. "auto", "torch" and "off" each pick their
 * own selector. Any other value, including null, falls through to the same icon as "off".
 */
package com.lorvelix.ui.controller;

import android.widget.TextView;

import com.lorvelix.qdapp.R;

class FlashIconUpdater implements Runnable {
    final FlashSettingController owner;

    FlashIconUpdater(FlashSettingController _controller) {
        this.owner = _controller;
    }

    @Override
    public void run() {
        // Comparing against the literal first means a null flashMode does not throw and simply
        // reaches the final branch.
        if ("auto".equals(this.owner.flashMode)) {
            ((TextView) this.owner.flashButton).setCompoundDrawablesWithIntrinsicBounds(null, this.owner.context.getResources().getDrawable(R.drawable.qrcode_scan_flash_a_selector), null, null);
        } else if ("torch".equals(this.owner.flashMode)) {
            ((TextView) this.owner.flashButton).setCompoundDrawablesWithIntrinsicBounds(null, this.owner.context.getResources().getDrawable(R.drawable.qrcode_scan_flash_o_selector), null, null);
        } else if ("off".equals(this.owner.flashMode)) {
            ((TextView) this.owner.flashButton).setCompoundDrawablesWithIntrinsicBounds(null, this.owner.context.getResources().getDrawable(R.drawable.qrcode_scan_flash_c_selector), null, null);
        } else {
            ((TextView) this.owner.flashButton).setCompoundDrawablesWithIntrinsicBounds(null, this.owner.context.getResources().getDrawable(R.drawable.qrcode_scan_flash_c_selector), null, null);
        }
    }
}
