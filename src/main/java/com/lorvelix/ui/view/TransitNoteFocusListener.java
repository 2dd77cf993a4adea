/*
 * Focus change listener for the transit note that ignores every focus change.
 */
package com.lorvelix.ui.view;

import android.view.View;

final class TransitNoteFocusListener implements View.OnFocusChangeListener {
    TransitNoteFocusListener() {
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
    }
}
