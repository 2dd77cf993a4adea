package com.lorvelix.ui.fragment;

import android.view.View;

/**
 * The selection list's back button: closes it without a selection.
 */
class LeftButtonClickListener implements View.OnClickListener {
    final BaseUGCSelectFragment fragment;

    LeftButtonClickListener(BaseUGCSelectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.dismiss();
    }
}
