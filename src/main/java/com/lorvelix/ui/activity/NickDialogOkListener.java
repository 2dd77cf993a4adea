/*
 * Reads the typed nick, trims it and closes the dialog whatever was typed. A change is sent only
 * when the nick is non-empty and differs from myNick.
 */
package com.lorvelix.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.lorvelix.group.GroupEngine;
import com.lorvelix.model.CurrentUserHolder;
import com.lorvelix.qdapp.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

/**
 * Sets my nick in this group to the typed one.
 */
class NickDialogOkListener implements View.OnClickListener {
    final GroupDetailActivity activity;

    NickDialogOkListener(GroupDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        String nick = ((EditText) activity.nickDialogView.findViewById(R.id.id_room_name)).getText().toString().trim();
        activity.nickDialog.dismiss();
        // For example, " Bob " trims to "Bob"; if myNick is already "Bob", nothing is sent.
        if (!TextUtils.isEmpty(nick) && !nick.equals(activity.myNick)) {
            GroupEngine.getInstance().updateMemberNick(activity.groupId, nick, CurrentUserHolder.getCurUser().jid, activity.myNick, null);
            // myNick is replaced only after the call, so the call still gets the old nick.
            activity.myNick = nick;
            activity.nickView.setText(nick);
            activity.updateMyNick(nick);
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
