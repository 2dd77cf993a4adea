package com.lorvelix.ui.activity;

/**
 * After the added animation: the add button has done its work and leaves the end screen.
 */
class DelayedViewShowTask implements Runnable {
    final StoryFinalFragment fragment;

    DelayedViewShowTask(StoryFinalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.isAdded()) {
            fragment.makeFriendView.clearAnimation();
            fragment.hideView(fragment.makeFriendView);
        }
    }
}
