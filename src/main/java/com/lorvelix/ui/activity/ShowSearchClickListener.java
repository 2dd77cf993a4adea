/*
 * Opens the blacklist search: the hint view is hidden, and the search field is shown, focused and
 * given the soft keyboard.
 */
package com.lorvelix.ui.activity;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class ShowSearchClickListener implements View.OnClickListener {
    final SettingBlackListActivity activity;

    ShowSearchClickListener(SettingBlackListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        activity.searchHint.setVisibility(View.GONE);
        activity.searchEdit.setVisibility(View.VISIBLE);
        // Focus comes first because InputMethodManager.showSoftInput only acts for the focused
        // view, so without it no keyboard appears.
        activity.searchEdit.requestFocus();
        InputMethodManager imm = (InputMethodManager) activity.searchEdit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_FORCED keeps the keyboard up until it is explicitly hidden.
        imm.showSoftInput(activity.searchEdit, InputMethodManager.SHOW_FORCED);
        NBSEventTraceEngine.onClickEventExit();
    }
}
