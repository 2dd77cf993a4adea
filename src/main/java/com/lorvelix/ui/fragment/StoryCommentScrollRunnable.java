/*
 * Scrolls to the comment at the given adapter index, which is one row further in the list because
 * of the header (index 0 goes to row 1), and makes that comment the reply target with false.
 */
package com.lorvelix.ui.fragment;

class StoryCommentScrollRunnable implements Runnable {
    final StoryCommentFragment fragment;
    final int position;

    StoryCommentScrollRunnable(StoryCommentFragment storycommentfragment, int i) {
        super();
        fragment = storycommentfragment;
        position = i;
    }

    @Override
    public void run() {
        fragment.commentList.smoothScrollToPosition(position + 1);
        fragment.setReplyTarget(fragment.commentAdapter.getData().get(position), false);
    }
}
