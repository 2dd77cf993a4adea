/*
 * Saves the message reported by the tip-style invite dialog as the adapter's inviteMessage, which
 * sendInvite later passes on.
 */
package com.lorvelix.ui.adapter;

class InviteTipCallback implements RecommendAdapter.ResultCallback {
    final ContactListAdapter adapter;

    InviteTipCallback(ContactListAdapter contactlistadapter)
    {
        adapter = contactlistadapter;
    }

    public void onResult(String s)
    {
        adapter.inviteMessage = s;
    }
}
