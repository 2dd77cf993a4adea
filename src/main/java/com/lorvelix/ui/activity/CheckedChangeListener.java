/*
 * Shows a short toast each time the send screen's check box changes, with one message for on and
 * another for off; the box's state is only reported here.
 */
package com.lorvelix.ui.activity;

import android.widget.CompoundButton;
import android.widget.Toast;

import com.lorvelix.qdapp.R;

/**
 * Tells what the send screen's self-destroy box now means for the picture.
 */
class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    final SendUGCImageActivity activity;

    CheckedChangeListener(SendUGCImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        Toast.makeText(activity, isChecked ? R.string.read_destroy_on_message : R.string.read_destroy_off_message,
                Toast.LENGTH_SHORT).show();
    }
}
