package com.lorvelix.ui.activity;

import android.graphics.Bitmap;

import com.lorvelix.components.chance.util.FastBlur;
import com.nostra13.universalimageloader.core.process.BitmapProcessor;

/**
 * Runs FastBlur on every bitmap handed to this processor (the avatar behind the profile's header).
 * The activity field is never read.
 */
class BlurBitmapProcessor implements BitmapProcessor {

    private final ProfileActivity activity;

    BlurBitmapProcessor(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public Bitmap process(Bitmap input) {
        return FastBlur.doBlur(input, 5, false);
    }
}
