package com.lorvelix.ui.fragment;

import android.view.View;
import android.widget.AdapterView;

class StoryCommentItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final StoryCommentFragment fragment;

    StoryCommentItemLongClickListener(StoryCommentFragment storycommentfragment) {
        super();
        fragment = storycommentfragment;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> adapterview, View view, int i, long l) {
        // One is subtracted for the header row: list position 1 deletes adapter item 0. The long
        // press is always consumed.
        fragment.commentAdapter.delete(fragment.commentAdapter.getItem(i - 1));
        return true;
    }
}
