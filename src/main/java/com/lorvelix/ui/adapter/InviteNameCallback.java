/*
 * Saves the message chosen in the jid invite dialog as the adapter's inviteMessage, which
 * sendInvite passes to inviteFriend.
 */
package com.lorvelix.ui.adapter;

class InviteNameCallback implements RecommendAdapter.ResultCallback {
    final ContactListAdapter adapter;

    InviteNameCallback(ContactListAdapter contactlistadapter)
    {
        adapter = contactlistadapter;
    }

    public void onResult(String s)
    {
        adapter.inviteMessage = s;
    }
}
