/*
 * Reads the Blackboard from the tapped view's tag and keeps the dialog in the fragment, so the
 * dialog's own button can reach it and close it.
 */
package com.lorvelix.ui.fragment.profile;

import android.view.View;

import com.lorvelix.db.model.Blackboard;
import com.lorvelix.ui.view.DialogUtils;

/**
 * Another user's blackboard post tapped: its whole text shows in a dialog.
 */
class BlackItemListener implements View.OnClickListener {
    final BlackShowFragment fragment;

    BlackItemListener(BlackShowFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Each clickable row must carry its Blackboard as the view tag.
        Blackboard blackboard = (Blackboard) v.getTag();
        fragment.dialog = DialogUtils.generateDialog(fragment.getActivity(), blackboard.content, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the field when clicked, so it closes the dialog stored most recently.
                fragment.dialog.dismiss();
            }
        });
        fragment.dialog.show();
    }
}
