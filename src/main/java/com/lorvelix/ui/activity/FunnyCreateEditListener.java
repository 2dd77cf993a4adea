package com.lorvelix.ui.activity;

import com.lorvelix.ui.view.interact.FunnyCreateEditView;

/**
 * The funny action form: close leaves; done keeps the two texts as the result and creates the
 * action, or in edit mode updates it.
 */
class FunnyCreateEditListener implements FunnyCreateEditView.FunnyCreateEditViewListener {
    final FunnyCreateEditActivity owner;

    FunnyCreateEditListener(FunnyCreateEditActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClose() {
        owner.finish();
    }

    @Override
    public void onComplete(String action1, String action2) {
        owner.resultMsg = action1;
        owner.resultMsg2 = action2;
        if (owner.isCreateMode) {
            owner.submitCreate(action1, action2);
        } else {
            owner.submitUpdate(action1, action2);
        }
    }
}
