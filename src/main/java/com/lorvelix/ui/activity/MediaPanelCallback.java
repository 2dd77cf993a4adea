package com.lorvelix.ui.activity;

import android.view.ViewGroup;

import com.lorvelix.ui.controller.MediaPanel;

/**
 * Puts the edit screen's filter name over the media, in the view group that holds the media view
 * and the overlay container.
 */
class MediaPanelCallback implements MediaPanel.Callback {
    final UGCEditActivity activity;

    MediaPanelCallback(UGCEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public ViewGroup getContainer() {
        return (ViewGroup) activity.contentContainer.getParent();
    }
}
