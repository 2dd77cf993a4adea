/*
 * Turns on the profile content view's refreshing indicator when run, so that step can be posted
 * for later.
 */
package com.lorvelix.ui.activity;

class ProfileLoadingRunnable implements Runnable {

    private final ProfileActivity activity;

    ProfileLoadingRunnable(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.contentView.setRefreshing(true);
    }
}
