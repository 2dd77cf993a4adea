/*
 * Reads the rename dialog's text when OK is pressed and, for a real change, updates the shown name
 * and sends it through GroupEngine.
 */
package com.lorvelix.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.lorvelix.group.GroupEngine;
import com.lorvelix.qdapp.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

/**
 * Renames the group to the typed name; every member sees the new name.
 */
class NameDialogOkListener implements View.OnClickListener {
    final GroupDetailActivity activity;

    NameDialogOkListener(GroupDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The text is trimmed, so a name of only spaces counts as empty.
        String name = ((EditText) activity.nameDialogView.findViewById(R.id.id_room_name)).getText().toString().trim();
        // The dialog closes whatever was typed.
        activity.nameDialog.dismiss();
        // Nothing is sent for an empty name or for one equal to the current group name.
        if (!TextUtils.isEmpty(name) && !name.equals(activity.groupInfo.name)) {
            activity.groupNameView.setText(name);
            // The label changes before the request; the null callback means no reply is handled
            // here.
            GroupEngine.getInstance().updateGroupName(activity.groupId, name, null);
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
