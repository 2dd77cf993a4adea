/*
 * Reports a tap on the header cell to the adapter's listener as position 0, and does nothing if no
 * listener is set.
 */
package com.lorvelix.ui.adapter;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class FriendHeaderClickListener implements View.OnClickListener {
    final FriendAlbumAdapter owner;

    FriendHeaderClickListener(FriendAlbumAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        if(owner.listener!=null){
            owner.listener.onItemClick(view,0);
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
