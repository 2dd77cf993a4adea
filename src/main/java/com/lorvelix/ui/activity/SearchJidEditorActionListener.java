/*
 * Starts a search when the keyboard's search action is pressed, after hiding the soft keyboard.
 */
package com.lorvelix.ui.activity;

import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

class SearchJidEditorActionListener implements TextView.OnEditorActionListener {
    final SearchJidActivity activity;

    SearchJidEditorActionListener(final SearchJidActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(final TextView textView, final int n, final KeyEvent keyEvent) {
        // 3 is EditorInfo.IME_ACTION_SEARCH; other actions are ignored.
        if (n == 3) {
            ((InputMethodManager) activity.getSystemService("input_method")).hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 2);
            // The text is read after the keyboard is hidden and passed to search as typed.
            final String string = activity.searchInput.getText().toString();
            activity.search(string);
        }
        // Returning false leaves the event unconsumed, so the platform still applies its default
        // handling.
        return false;
    }
}
