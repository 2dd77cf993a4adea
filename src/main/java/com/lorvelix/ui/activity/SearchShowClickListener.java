/*
 * Replaces the search hint with the search field, gives the field focus and asks the input method
 * to show the keyboard for it.
 */
package com.lorvelix.ui.activity;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class SearchShowClickListener implements View.OnClickListener {
    final InviteContactActivity activity;

    SearchShowClickListener(InviteContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.searchHintView.setVisibility(View.GONE);
        activity.searchEdit.setVisibility(View.VISIBLE);
        // Focus comes before showSoftInput because the input method opens for the view that holds
        // focus.
        activity.searchEdit.requestFocus();
        InputMethodManager imm = (InputMethodManager) activity.searchEdit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_FORCED keeps the keyboard up until it is explicitly hidden.
        imm.showSoftInput(activity.searchEdit, InputMethodManager.SHOW_FORCED);
    }
}
