package com.lorvelix.ui.fragment;

import android.content.Intent;

import com.lorvelix.entity.interact.CustomActionModel;
import com.lorvelix.request.FunnyRequestManager;
import com.lorvelix.ui.activity.FunnyCreateEditActivity;
import com.lorvelix.ui.view.interact.FunnyCustomView;

/**
 * The custom tab's clicks: the first cell makes a new action of my own (request 2); an action's
 * menu edits it (request 1) or deletes it on the server (request 1 of the tab's callback).
 */
class GlobalItemClickListener implements FunnyCustomView.OnGlobalItemViewClickListener {
    final FunnyCustomFragment owner;

    GlobalItemClickListener(FunnyCustomFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onFlowItemViewClickFirst() {
        owner.startActivityForResult(new Intent(owner.getActivity(), FunnyCreateEditActivity.class)
                .putExtra("isCreateOrEdit", true), 2);
    }

    @Override
    public void onFlowItemViewClick(CustomActionModel.ActionEntity customActionEntry, boolean isAdd) {
        owner.selectedEntity = customActionEntry;
        if (isAdd) {
            FunnyRequestManager.getInstance().delete(1, customActionEntry.dotaid, owner);
        } else {
            owner.startActivityForResult(new Intent(owner.getActivity(), FunnyCreateEditActivity.class)
                    .putExtra("isCreateOrEdit", false).putExtra("dotaid", customActionEntry.dotaid)
                    .putExtra("msg", customActionEntry.msg).putExtra("msg2", customActionEntry.msg2), 1);
        }
    }
}
