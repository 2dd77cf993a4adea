package com.lorvelix.ui.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.lorvelix.components.common.network.data.CommentInfo;

class StoryCommentItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final StoryCommentFragment fragment;

    StoryCommentItemLongClickListener(StoryCommentFragment storycommentfragment) {
        super();
        fragment = storycommentfragment;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> adapterview, View view, int i, long l) {
        // One is subtracted for the header row: list position 1 deletes adapter item 0. Rows that
        // hold no comment, such as the loading footer, are skipped, as in the tap listener. The long
        // press is always consumed.
        Object item = fragment.headerAdapter.getItem(i - 1);
        if (item instanceof CommentInfo) {
            fragment.commentAdapter.delete((CommentInfo) item);
        }
        return true;
    }
}
