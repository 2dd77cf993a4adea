/*
 * Opens a profile through the holder's openProfile for the jid in the view's tag_0, which
 * bindAvatar sets on one-to-one avatars. A null jid or the fixed jid 10000001 does nothing.
 */
package com.lorvelix.chat.msgitem;

import android.view.View;

import com.lorvelix.qdapp.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class NameClickListener implements View.OnClickListener {
    final BaseMsgViewHolder host;
    NameClickListener(BaseMsgViewHolder host1){
        this.host = host1;
    }
    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        String jid = (String) v.getTag(R.id.tag_0);
        if (!"10000001".equals(jid)) {
            if (jid != null)
                this.host.openProfile(jid);
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
