package com.lorvelix.ui.fragment;

import android.widget.Toast;

import com.lorvelix.chat.ui.GroupMessageActivity;
import com.lorvelix.chat.ui.SingleMessageActivity;
import com.lorvelix.listener.InteractActionListener;

/**
 * The funny dialog's send button: the picked action goes to the buddy, or to the group with the
 * members it is done to, as a funny message; then the dialog closes.
 */
class FunnyInteractListener extends InteractActionListener {
    final FunnyFragment owner;

    FunnyInteractListener(FunnyFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onSend() {
        String json = owner.buildFunnyMessageJson();
        if (json == null) {
            return;
        }
        if (owner.getActivity() instanceof SingleMessageActivity) {
            ((SingleMessageActivity) owner.getActivity()).sendFunny(json, null);
        } else if (owner.getActivity() instanceof GroupMessageActivity) {
            if (owner.hasNoSelectedMembers()) {
                Toast.makeText(owner.getActivity(), "请选择群成员", Toast.LENGTH_SHORT).show();
                return;
            }
            ((GroupMessageActivity) owner.getActivity()).sendFunny(json, null);
        }
        owner.dismiss();
    }

    @Override
    public void onInteractStart() {
        owner.hideDialogView();
    }

    @Override
    public void onInteractEnd() {
        owner.showDialogView();
    }
}
