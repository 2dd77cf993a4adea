/*
 * When run, asks the fragment's input controller to show the input keyboard, passing the
 * fragment's current activity.
 */
package com.lorvelix.ui.fragment;

class StoryCommentShowKeyboardRunnable implements Runnable {
    final StoryCommentFragment fragment;

    StoryCommentShowKeyboardRunnable(StoryCommentFragment storycommentfragment) {
        super();
        fragment = storycommentfragment;
    }

    @Override
    public void run() {
        fragment.inputController.showInputKeyboard(fragment.getActivity());
    }
}
