/*
 * Handles the confirm button of the blacklist dialog: it sends an add or remove request for the
 * profile user and then closes the dialog.
 */
package com.lorvelix.ui.controller;

import android.view.View;

import com.lorvelix.qdapp.R;
import com.lorvelix.ui.activity.ProfileActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.ArrayList;
import java.util.List;

 class BlacklistConfirmListener implements View.OnClickListener {

    final ProfileMenuController owner;

    BlacklistConfirmListener(ProfileMenuController parent) {
        super();
        owner = parent;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
            ((ProfileActivity) owner.context).showProgressDialog(R.string.settting_blist_dialog_in);
            // The manager calls take a list, and here it holds one id, the profile user's jid.
            List<String> ids = new ArrayList<String>();
            ids.add(owner.user.jid);
            // blacklisted picks the direction, with false adding and true removing; the progress
            // dialog shown above is closed by the matching callback's task.
            if (!owner.blacklisted) {
                owner.addToBlacklist(ids);
            } else {
                owner.removeFromBlacklist(ids);
            }
            // Null-guarded, although showBlacklistDialog stores the dialog before showing it.
            if(owner.blacklistDialog != null) {
                owner.blacklistDialog.dismiss();
            }
        NBSEventTraceEngine.onClickEventExit();
    }
}
