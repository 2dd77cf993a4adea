package com.lorvelix.ui.activity;

import android.view.View;

/**
 * Discard the chosen tags: the screen closes without saving.
 */
class TagExitConfirmListener implements View.OnClickListener {
    final TagCreatActivity activity;

    TagExitConfirmListener(TagCreatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.exitDialog.dismiss();
        activity.finish();
    }
}
