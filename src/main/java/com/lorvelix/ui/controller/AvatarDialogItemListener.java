/*
 * Handles a tap on a row of the avatar options list built by
 * ProfileHeaderController.showAvatarDialog. Row 0 starts picking from the album, and row 1 opens
 * the full-size viewer.
 */
package com.lorvelix.ui.controller;

import android.view.View;
import android.widget.AdapterView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class AvatarDialogItemListener implements AdapterView.OnItemClickListener {
    final ProfileHeaderController profile;

    AvatarDialogItemListener(ProfileHeaderController profile) {
        this.profile = profile;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NBSEventTraceEngine.onItemClickEnter(view, position, this);
        switch (position) {
            case 0:
                profile.pickAvatarFromAlbum();
                break;
            case 1:
                profile.openAvatarViewer();
                break;
            default:
                break;
        }
        // This runs after the switch for every row, including rows beyond 1, so any tap closes the
        // list stored in the controller's shared dialog field.
        profile.dialog.dismiss();
        NBSEventTraceEngine.onItemClickExit();
    }
}
