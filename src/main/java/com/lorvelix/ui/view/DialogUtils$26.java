package com.lorvelix.ui.view;

import android.view.View;

/**
 * This focus listener does nothing, and setting it replaces any earlier focus listener.
 */
final class DialogUtils$26 implements View.OnFocusChangeListener {
    DialogUtils$26() {
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
    }
}
