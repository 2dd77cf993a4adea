/*
 * Reveals a styled description one character at a time: each animator frame supplies a length, and
 * the text is shown cut to that length.
 */
package com.lorvelix.components.facetest.ui.activity;

import android.animation.ValueAnimator;
import android.text.SpannableString;

class DescribeTextUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final FaceMasterShowResultActivity activity;
    final SpannableString content;

    DescribeTextUpdateListener(FaceMasterShowResultActivity activity, SpannableString content) {
        this.activity = activity;
        this.content = content;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        Integer value = (Integer) animator.getAnimatedValue();
        // Redraws only when the length grows past lastTextValue, the previous frame's value; a
        // stale larger value would hold the text back.
        if (value > this.activity.lastTextValue)
            this.activity.setDescribeContent((SpannableString) this.content.subSequence(0, value.intValue()));
        this.activity.lastTextValue = value.intValue();
    }
}
