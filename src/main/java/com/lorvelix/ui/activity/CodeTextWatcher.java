/*
 * Watches a code field for one of two screens; whichever constructor was used sets one activity
 * field and leaves the other null.
 */
package com.lorvelix.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Code field of ForgetPwdSecondActivity or of RegMobileActivity: the clear button shows while
 * there is text.
 */
class CodeTextWatcher implements TextWatcher {
    final ForgetPwdSecondActivity activity;
    final RegMobileActivity regActivity;

    CodeTextWatcher(ForgetPwdSecondActivity activity) {
        this.activity = activity;
        this.regActivity = null;
    }

    CodeTextWatcher(RegMobileActivity activity) {
        this.activity = null;
        this.regActivity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The non-null field picks the screen: activity is null only when the watcher was built
        // for RegMobileActivity.
        View clear = activity != null ? activity.clearButton : regActivity.clearButton;
        // Length decides, not trimmed text, so a single space still shows the clear button.
        clear.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
    }
}
