/*
 * On a tab bar change, tells the profile content view whether the newly chosen index equals the
 * activity's current tab, and prints the index to standard output.
 */
package com.lorvelix.ui.activity;

import com.lorvelix.ui.view.NativBarLayout;

class NativeBarChangeListener implements NativBarLayout.onNatiBarChangeListener {

    private final ProfileActivity activity;

    NativeBarChangeListener(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNatiBarChange(int index) {
        activity.contentView.setTabSelected(activity.currentTab == index);
        System.out.println("========onNatiBarChange:" + index);
    }
}
