/*
 * Shows the comment input keyboard through the fragment's input controller, passing the current
 * activity.
 */
package com.lorvelix.ui.fragment;

class ShowKeyboardRunnable implements Runnable {
        final StoryCommentFragment fragment;

        ShowKeyboardRunnable(StoryCommentFragment f) {
            fragment = f;
        }

        @Override
        public void run() {
            fragment.inputController.showInputKeyboard(fragment.getActivity());
        }
    }
