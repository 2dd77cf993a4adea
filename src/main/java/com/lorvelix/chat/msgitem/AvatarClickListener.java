/*
 * Opens the profile screen when a group member's avatar is tapped. The member's jid and avatar
 * come from the view tags that BaseMsgViewHolder.bindAvatar stores under tag_0 and tag_1.
 */
package com.lorvelix.chat.msgitem;

import android.content.Intent;
import android.view.View;

import com.lorvelix.qdapp.R;
import com.lorvelix.ui.activity.ProfileActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class AvatarClickListener implements View.OnClickListener {
    final BaseMsgViewHolder host;
    AvatarClickListener(BaseMsgViewHolder host1) {
        this.host = host1;
    }
    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        String jid = (String) v.getTag(R.id.tag_0);
        String avatar = (String) v.getTag(R.id.tag_1);
        // A view without a jid tag does nothing. The avatar tag may be null and is passed along as
        // is.
        if (jid != null) {
            Intent intent = new Intent();
            intent.setClass(this.host.context,
                    ProfileActivity.class);
            intent.putExtra("jid", jid);
            intent.putExtra("profile.avatar",
                    avatar);
            this.host.context.startActivity(intent);
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
