package com.lorvelix.ui.activity;

/**
 * The profile's video could not be fetched from the box by its key: as VcrAvatarFailCallback.
 */
class VcrFetchErrorCallback extends VcrAvatarFailCallback {

    VcrFetchErrorCallback(MyVCRActivity activity) {
        super(activity, null);
    }
}
