/*
 * Filters each change to the overlay's edit text through acceptText while the keyboard is marked
 * visible. Accepted text becomes lastText. Rejected text is replaced with lastText, and the caret
 * is placed at its end.
 */
package com.lorvelix.ui.controller;

import android.text.Editable;
import android.text.TextWatcher;

import com.tencent.mm.sdk.platformtools.Log;

class TextInputWatcher implements TextWatcher {
    final TextInputOverlay owner;

    TextInputWatcher(TextInputOverlay owner) {
        this.owner = owner;
    }

    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence text, int start, int before, int count) {
        if (owner.keyboardVisible) {
            Log.i("ddddddd", "change:" + text+"\n--->"+owner.lastText);
            // The setText of lastText below fires this method again. Because that text equals
            // lastText, it is skipped instead of being checked a second time.
            if (text == null || !text.toString().equals(this.owner.lastText)) {
                if (this.owner.acceptText(text)) {
                    this.owner.lastText = text.toString();
                } else {
                    this.owner.editText.setText(this.owner.lastText);
                    // A null lastText puts the caret at 0.
                    this.owner.editText.setSelection(this.owner.lastText == null ? 0 : this.owner.lastText.length());
                }
            }
        }
    }

    public void afterTextChanged(Editable s) {
    }

}
