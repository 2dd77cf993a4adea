/*
 * Keeps the change-password form in step with its three fields: after each edit it re-evaluates
 * whether submit is enabled and which clear buttons show. All the work is in onTextChanged; the
 * other two callbacks are empty.
 */
package com.lorvelix.ui.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

class PwdInputWatcher implements TextWatcher {
    final SettingAlterPwdActivity activity;

    PwdInputWatcher(SettingAlterPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // All three fields are read on every change, whichever one fired, since the button state
        // depends on all of them.
        boolean oldPassword = activity.oldPwdEdit.getText().length() > 0;
        boolean newPassword = activity.newPwdEdit.getText().length() > 0;
        boolean confirmPassword = activity.confirmPwdEdit.getText().length() > 0;
        // Submit is enabled only when all three fields hold at least one character; old and new
        // filled with confirm empty leaves it disabled.
        if (oldPassword && newPassword && confirmPassword
                && !TextUtils.isEmpty(activity.oldPwdEdit.getText().toString())
                && !TextUtils.isEmpty(activity.newPwdEdit.getText().toString())
                && !TextUtils.isEmpty(activity.confirmPwdEdit.getText().toString())) {
            activity.submitButton.setEnabled(true);
        } else {
            activity.submitButton.setEnabled(false);
        }
        // Each clear button shows only while its own field is non-empty, and GONE also frees its
        // layout space.
        if (oldPassword) {
            activity.oldPwdClear.setVisibility(View.VISIBLE);

        } else {
            activity.oldPwdClear.setVisibility(View.GONE);
        }

        if (newPassword) {
            activity.newPwdClear.setVisibility(View.VISIBLE);

        } else {
            activity.newPwdClear.setVisibility(View.GONE);
        }

        if (confirmPassword) {
            activity.confirmPwdClear.setVisibility(View.VISIBLE);

        } else {
            activity.confirmPwdClear.setVisibility(View.GONE);
        }
    }
}
