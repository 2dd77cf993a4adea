/*
 * Reports a tap on an album thumbnail to the adapter's listener with the position captured when
 * the cell was bound, and does nothing if no listener is set.
 */
package com.lorvelix.ui.adapter;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class FriendAlbumClickListener implements View.OnClickListener {
    final FriendAlbumAdapter owner;
    final int position;

    FriendAlbumClickListener(FriendAlbumAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        if(owner.listener!=null){
            owner.listener.onItemClick(view,position);
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
