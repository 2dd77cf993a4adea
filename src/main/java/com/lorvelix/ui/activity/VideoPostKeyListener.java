/*
 * Returns true only for a Back key press (ACTION_DOWN), marking it handled; the release and all
 * other keys return false so default handling continues.
 */
package com.lorvelix.ui.activity;

import android.content.DialogInterface;
import android.view.KeyEvent;

class VideoPostKeyListener implements DialogInterface.OnKeyListener {

    final VideoPostActivity activity;

    VideoPostKeyListener(final VideoPostActivity a) {
        this.activity = a;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            return true;
        }
        return false;
    }
}
