package com.lorvelix.ui.activity;

import android.view.View;

/**
 * A chosen tag tapped: asks whether to take it off the card.
 */
class NewTagClickListener implements View.OnClickListener {
    final TagCreatActivity activity;

    NewTagClickListener(TagCreatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.delDialog(v);
    }
}
