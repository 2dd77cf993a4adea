/*
 * Confirms the deletion of one video group. It removes the group at the stored position from
 * videoGroups, passes the removed group to deleteGroup and closes the confirm dialog. The position
 * must still be in range when the click comes.
 */
package com.lorvelix.ui.fragment;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class MusicMVDeleteClickListener implements View.OnClickListener {
    final MusicMVFragment fragment;
    final int position;

    MusicMVDeleteClickListener(MusicMVFragment musicmvfragment, int i) {
        super();
        fragment = musicmvfragment;
        position = i;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        fragment.deleteGroup(fragment.videoGroups.remove(position));
        fragment.confirmDialog.dismiss();
        NBSEventTraceEngine.onClickEventExit();
    }
}
