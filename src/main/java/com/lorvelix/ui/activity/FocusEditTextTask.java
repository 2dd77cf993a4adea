/*
 * Runnable that moves focus to a field of RegMobileAndPwdActivity and opens the soft keyboard if
 * it is not already shown. It then shows only the clear button that belongs to that field.
 */
package com.lorvelix.ui.activity;

import android.view.View;
import android.widget.EditText;

import com.lorvelix.ui.tools.KeyboardUtils;

class FocusEditTextTask implements Runnable {
    final EditText editText;
    final RegMobileAndPwdActivity activity;

    FocusEditTextTask(RegMobileAndPwdActivity regMobileAndPwdActivity, EditText editText) {
        this.activity = regMobileAndPwdActivity;
        this.editText = editText;
    }

    public void run() {
        this.editText.requestFocus();
        if (!KeyboardUtils.isSoftInputShowing(this.editText)) {
            KeyboardUtils.showSoftInput(this.editText);
        }
        // Fields are matched by view id. The mobile field shows its own clear button and hides the
        // password one, and any other field gets the reverse.
        if (this.editText.getId() == this.activity.mobileEdit.getId()) {
            this.activity.pwdClearView.setVisibility(View.GONE);
            this.activity.mobileClearView.setVisibility(View.VISIBLE);
            return;
        }
        this.activity.pwdClearView.setVisibility(View.VISIBLE);
        this.activity.mobileClearView.setVisibility(View.GONE);
    }
}
