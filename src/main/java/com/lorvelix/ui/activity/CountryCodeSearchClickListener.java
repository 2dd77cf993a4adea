/*
 * Switches the country-code screen from its title to search mode: it hides the title, shows the
 * search box, focuses it and raises the soft keyboard.
 */
package com.lorvelix.ui.activity;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class CountryCodeSearchClickListener implements View.OnClickListener {
    final CountryCodeActivity activity;

    CountryCodeSearchClickListener(CountryCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        activity.titleView.setVisibility(View.GONE);
        activity.searchEditText.setVisibility(View.VISIBLE);
        // Focus must come before showSoftInput, because the input method only opens for the
        // focused view. SHOW_FORCED keeps the keyboard up even though no tap on the field opened
        // it.
        activity.searchEditText.requestFocus();
        InputMethodManager imm = (InputMethodManager)activity.searchEditText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(activity.searchEditText, InputMethodManager.SHOW_FORCED);
        NBSEventTraceEngine.onClickEventExit();
    }
}
