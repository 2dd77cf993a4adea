/*
 * Applies a relatedness response to the detail screen on the UI thread. It fills the adapter with
 * the contacts, star, contact total and a combined care count. It then sets the title text,
 * scrolls the list and closes the progress dialog.
 */
package com.lorvelix.ui.activity;

import com.lorvelix.entity.QdContact;
import com.lorvelix.entity.UserRelatedness;
import qd.protocol.messages.qd_user_relatedness;
import com.lorvelix.qdapp.R;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
class RelatednessUpdater implements Runnable {
    final RelatednessRespListener owner;
    final qd_user_relatedness relatedness;

    RelatednessUpdater(RelatednessRespListener owner, qd_user_relatedness relatedness) {
        this.owner = owner;
        this.relatedness = relatedness;
    }

    @Override
    public void run() {
        List<QdContact> contacts = new ArrayList<>();
        // Null or empty contacts give the adapter an empty list rather than null.
        if (relatedness.contacts != null && !relatedness.contacts.isEmpty()) {
            contacts.addAll(new UserRelatedness(relatedness).contacts);
        }
        // The fourth argument adds care and care_from into a single count.
        owner.activity.relatednessAdapter.setData(contacts, relatedness.star, relatedness.contact_total, relatedness.care + relatedness.care_from, owner.activity.targetUser);
        String strFormat;
        // The "all" title is used only when every counted contact arrived and the total is
        // non-zero; e.g. a total of 5 with 5 contacts uses it, but 5 with 3 does not.
        if (relatedness.contacts != null && relatedness.contact_total == relatedness.contacts.size() && relatedness.contact_total != 0) {
            strFormat = String.format(owner.activity.getResources().getString(R.string.chat_detail_rela_all),
                    relatedness.contact_total);
        } else {
            strFormat = String.format(owner.activity.getResources().getString(R.string.chat_detail_rela),
                    relatedness.contact_total);
        }
        owner.activity.relationTitleView.setText(strFormat);
        // A star value outside 0 to 3 keeps position 0.
        int select = 0;
        switch (relatedness.star){
            case 0:
                // For star 0, e.g. a total of 10 with 3 contacts in the list gives 4 + 10 - 3 =
                // 11.
                select = 4 + relatedness.contact_total - contacts.size();
                break;
            case 1:
                select = 3;
                break;
            case 2:
                select = 2;
                break;
            case 3:
                select = 1;
                break;
        }
        owner.activity.relatednessListView.setSelection(select);

        owner.activity.dismissProgressDialog();
    }
}
