/*
 * Handles the confirm button of the tip-style invite dialog. It sends the invite for the contact
 * captured when the dialog was built, then dismisses the adapter's current dialog if one exists.
 */
package com.lorvelix.ui.adapter;

import android.view.View;

import com.lorvelix.entity.ContactPerson;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class InviteSecondaryClickListener implements View.OnClickListener {
    final ContactListAdapter adapter;
    final ContactPerson contact;

    InviteSecondaryClickListener(ContactListAdapter contactlistadapter, ContactPerson contactperson)
    {
        adapter = contactlistadapter;
        contact = contactperson;
    }

    public void onClick(View view)
    {
        NBSEventTraceEngine.onClickEventEnter(view,this);
        adapter.sendInvite(contact);
        if(adapter.inviteDialog != null)
            adapter.inviteDialog.dismiss();
        NBSEventTraceEngine.onClickEventExit();
    }
}
