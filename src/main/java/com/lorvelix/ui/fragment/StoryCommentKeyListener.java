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
    public boolean onKey(DialogInterface dialoginterface, int keyCode, KeyEvent keyevent) {
        // Acts on the back key only as it goes up, so the down event passes through and
        // closeComment runs once per press.
        if (keyCode == KeyEvent.KEYCODE_BACK && keyevent.getAction() == KeyEvent.ACTION_UP) {
            Logger.log("WTEST", "KEYCODE_BACK comment");
            fragment.closeComment();
            return true;
        } else {
            return false;
        }
    }
}
