package com.lorvelix.ui.fragment;

import com.lorvelix.listener.BindContextClickListener;

/** The custom actions tab's first click on the dice: shows the tips once. */
class ContextClickListener implements BindContextClickListener {
    final FunnyCustomFragment owner;

    ContextClickListener(FunnyCustomFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onAboutClick() {
        FunnyTips.show(owner.getActivity());
    }

    @Override
    public void onSelectMembersClick(boolean fromMore) {
    }

    @Override
    public void onClose() {
    }

    @Override
    public void onBindContextClick() {
        FunnyTips.show(owner.getActivity());
    }
}
