/*
 * Handles taps on a contact row's action button. It reads the ContactPerson that getContactView
 * stored in the button's tag. In mode 1 it toggles the person between state 0 and state 2, updates
 * the button to match, and notifies the adapter's handler. In other modes it shows the invite
 * dialog on the very first invite, then sends later invites directly.
 */
package com.lorvelix.ui.adapter;

import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.lorvelix.common.anim.PreferenceManager;
import com.lorvelix.entity.ContactPerson;
import com.lorvelix.qdapp.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class ContactActionClickListener implements View.OnClickListener {
    final ContactListAdapter adapter;

    ContactActionClickListener(ContactListAdapter contactlistadapter)
    {
        adapter = contactlistadapter;
    }

    public void onClick(View view)
    {
        NBSEventTraceEngine.onClickEventEnter(view,this);


        ContactPerson tag = (ContactPerson)view.getTag();
        // Mode 1 is the block list: state 2 means blocked and state 0 means not blocked, the same
        // values getContactView checks when it rebinds a recycled row.
        if(adapter.mode == 1)
        {
            if(tag.state == 0) {
                view.setBackgroundResource(R.drawable.add_friend_enable);
                ((TextView)view).setText(R.string.invite_contacts_blocked_btn);
                tag.state = 2;
            } else {
                view.setBackgroundResource(R.drawable.add_friend_normal);
                ((TextView)view).setText(R.string.invite_contacts_block_btn);
                tag.state = 0;
            }

            // Sends what=1 so the handler's owner learns that a block state changed; the new state
            // lives only on the shared ContactPerson object.
            Message msg = adapter.handler.obtainMessage();
            msg.what = 1;
            adapter.handler.sendMessage(msg);
        } else
        {
            // The flag is saved before the dialog opens, so the dialog appears once per
            // installation even if the user cancels it; every later tap goes straight to
            // sendInvite.
            if(!PreferenceManager.getInstance().getBoolean("first_invite")) {
                PreferenceManager.getInstance().putBoolean("first_invite", true);
                adapter.showInviteDialog(tag);
                
            } else
                adapter.sendInvite(tag);
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
