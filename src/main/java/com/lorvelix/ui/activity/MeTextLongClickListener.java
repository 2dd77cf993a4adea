/*
 * Opens the profile copy menu for the text of a long-pressed view.
 */
package com.lorvelix.ui.activity;

import android.view.View;
import android.widget.TextView;

class MeTextLongClickListener implements View.OnLongClickListener {
    final MeActivity activity;

    MeTextLongClickListener(MeActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnLongClickListener
    public boolean onLongClick(View v) {
        // The listener must be attached only to TextViews, or this cast throws.
        TextView textView = (TextView) v;
        String text = textView.getText().toString();
        this.activity.showCopyMenu(text);
        // Returning true consumes the long press, so no ordinary click follows it.
        return true;
    }
}
