package com.lorvelix.ui.activity;

/**
 * The profile's video came down from the box by its key: as VcrAvatarSuccessCallback.
 */
class VcrFetchSuccessCallback extends VcrAvatarSuccessCallback {

    VcrFetchSuccessCallback(MyVCRActivity activity) {
        super(activity);
    }
}
