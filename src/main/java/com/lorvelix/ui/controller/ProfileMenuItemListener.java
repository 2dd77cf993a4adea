/*
 * Maps a tap on the profile popup to a controller action, using one position table for strangers
 * and another for buddies, then closes the popup. The positions must match the order of the string
 * arrays chosen in showMenu.
 */
package com.lorvelix.ui.controller;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

 class ProfileMenuItemListener implements AdapterView.OnItemClickListener {

    final ProfileMenuController owner;

    ProfileMenuItemListener(ProfileMenuController parent) {
        super();
        owner = parent;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NBSEventTraceEngine.onItemClickEnter(view, position, this);
        // is_relation 0 uses the stranger table: 0 sends the card, 1 opens the blacklist dialog
        // and 2 opens the report menu.
        if (0 == owner.user.is_relation) {//未建立好友关系
            switch (position) {
                case 0:
                    owner.sendUserCard();
                    break;
                case 1:
                    owner.showBlacklistDialog();
                    break;
                case 2:
                        owner.showReportDialog();
                    break;
                default:
                    break;
            }
        } else {
            // Any other is_relation uses the buddy table: 0 edits the remark, 1 sends the card, 2
            // opens the delete dialog and 3 opens the blacklist dialog.
            switch (position) {
                case 0:
                    // The remark dialog starts from the alias, or from the nickname when the alias
                    // is null or empty.
                    owner.showRemarkDialog( TextUtils.isEmpty(owner.user.alias)?owner.user.nickname:owner.user.alias);
                    break;
                case 1:
                    owner.sendUserCard();
                    break;
                case 2:
                    owner.showDeleteBuddyDialog();
                    break;
                case 3:
                    owner.showBlacklistDialog();
                    break;
                default:
                    break;
            }
        }
        // The popup closes after every tap, including positions that have no action.
        owner.getPopupWindow().dismiss();

        NBSEventTraceEngine.onItemClickExit();
    }
}
