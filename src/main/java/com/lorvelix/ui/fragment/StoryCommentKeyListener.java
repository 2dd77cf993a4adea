package com.lorvelix.ui.fragment;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.lorvelix.utils.Logger;

class StoryCommentKeyListener implements DialogInterface.OnKeyListener {
    final StoryCommentFragment fragment;

    StoryCommentKeyListener(StoryCommentFragment storycommentfragment) {
        super();
        fragment = storycommentfragment;
    }

    @Override
    public boolean onKey(DialogInterface dialoginterface, int i, KeyEvent keyevent) {
        // Acts on key 4 (back) only on action 1 (up), so the down event passes through and
        // closeComment runs once per press.
        if (i == 4 && keyevent.getAction() == 1) {
            Logger.log("WTEST", "KEYCODE_BACK comment");
            fragment.closeComment();
            return true;
        } else {
            return false;
        }
    }
}
