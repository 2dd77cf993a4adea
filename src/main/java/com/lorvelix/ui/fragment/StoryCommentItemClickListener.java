/*
 * Turns a tap on a comment row into a reply. When the shifted adapter item is a CommentInfo it
 * becomes the reply target. Taps on the header, or on rows with no comment, do nothing, and every
 * path ends with the trace exit call.
 */
package com.lorvelix.ui.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.lorvelix.components.common.network.data.CommentInfo;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class StoryCommentItemClickListener implements AdapterView.OnItemClickListener {
    final StoryCommentFragment fragment;

    StoryCommentItemClickListener(StoryCommentFragment storycommentfragment) {
        super();
        fragment = storycommentfragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int i, long l) {
        NBSEventTraceEngine.onItemClickEnter(view, i, this);
        if (i > 0) {
            // position 0 is the list header
            i--;
            // For example, tapping list position 3 targets adapter item 2; true is passed to
            // setReplyTarget.
            if (fragment.headerAdapter.getItem(i) != null && (fragment.headerAdapter.getItem(i) instanceof CommentInfo))
                fragment.setReplyTarget((CommentInfo) fragment.headerAdapter.getItem(i), true);
            NBSEventTraceEngine.onItemClickExit();
            return;
        } else {
            NBSEventTraceEngine.onItemClickExit();
            return;
        }
    }
}
