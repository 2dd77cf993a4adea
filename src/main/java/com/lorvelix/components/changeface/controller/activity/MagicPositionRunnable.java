/*
 * Opens MagicActivity with false for the picture in the extra.magic.pic.path extra, plus the x and
 * y extras, logging both coordinates first. Coordinates absent from the intent arrive as -1.
 */
package com.lorvelix.components.changeface.controller.activity;

import android.content.Intent;

import com.lorvelix.utils.Logger;

class MagicPositionRunnable implements Runnable {

    final HundredChangeActivity activity;
    final Intent intent;


    MagicPositionRunnable(HundredChangeActivity activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public void run() {
        String path = intent.getStringExtra("extra.magic.pic.path");
        float x = intent.getFloatExtra("extra.x", -1);
        float y = intent.getFloatExtra("extra.y", -1);
        Logger.debug("WTEST", "x:" + x);
        Logger.debug("WTEST", "y:" + y);
        MagicActivity.start(activity, path, false, x, y);
    }
}
