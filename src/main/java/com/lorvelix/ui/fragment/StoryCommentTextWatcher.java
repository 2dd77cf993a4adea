/*
 * Enables the send button only while the comment text holds something other than spaces, and
 * checks after every edit; the before and during change callbacks do nothing.
 */
package com.lorvelix.ui.fragment;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

class StoryCommentTextWatcher implements TextWatcher {
    final StoryCommentFragment fragment;

    StoryCommentTextWatcher(StoryCommentFragment storycommentfragment) {
        super();
        fragment = storycommentfragment;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        boolean hasText;
        if (editable.length() > 0)
            hasText = true;
        else
            hasText = false;
        // Three spaces give a length of 3 but trim to an empty string, so the button stays
        // disabled.
        if (hasText && !TextUtils.isEmpty(editable.toString().trim()))
            fragment.sendBtn.setEnabled(true);
        else
            fragment.sendBtn.setEnabled(false);
    }

    @Override
    public void beforeTextChanged(CharSequence charsequence, int i, int j, int k) {
    }

    @Override
    public void onTextChanged(CharSequence charsequence, int i, int j, int k) {
    }
}
