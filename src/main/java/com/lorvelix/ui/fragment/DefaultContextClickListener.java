/*
 * Sends the default tab's about and first-click events to FunnyTips with the owner's activity;
 * member selection and close do nothing.
 */
package com.lorvelix.ui.fragment;

import com.lorvelix.listener.BindContextClickListener;

/** The default actions tab's first click: shows the tips once. */
class DefaultContextClickListener implements BindContextClickListener {
    final FunnyDefaultFragment owner;

    DefaultContextClickListener(FunnyDefaultFragment owner) {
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

    /**
     * This does the same as onAboutClick.
     */
    @Override
    public void onBindContextClick() {
        FunnyTips.show(owner.getActivity());
    }
}
